/*
 * Callback that receives the Region that was chosen from a list.
 */
package com.tm.giperTm.v2.interfaces;

import com.tm.giperTm.v2.realmModels.Region;

public interface RegionSelectedListener {
    void onRegionSelected(Region region);
}
