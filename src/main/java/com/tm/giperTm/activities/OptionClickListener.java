/*
 * Callback interface that reports which OptVal option was clicked.
 */
package com.tm.giperTm.activities;

import com.tm.giperTm.models.OptVal;

public interface OptionClickListener {
    void onOptionClick(OptVal optVal);
}
