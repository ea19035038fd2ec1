package com.tm.giperTm.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that lays out one more screen of rows on each side, so rows just off
 * screen are bound (and start loading) before they are scrolled in.
 */
public class PrefetchLinearLayoutManager extends LinearLayoutManager {

    public PrefetchLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        int space = getOrientation() == VERTICAL ? getHeight() : getWidth();
        extraLayoutSpace[0] = space;
        extraLayoutSpace[1] = space;
    }
}
