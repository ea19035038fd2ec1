/*
 * Callback that is called with the variant option value that was chosen.
 */
package com.tm.giperTm.v2.interfaces;

import com.tm.giperTm.v2.models.VariantOptVal;

public interface OptValSelectedListener {
    void onSelectOptVal(final VariantOptVal variantOptVal);
}
