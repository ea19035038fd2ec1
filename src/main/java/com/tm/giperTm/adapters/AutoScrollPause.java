package com.tm.giperTm.adapters;

import android.os.Handler;
import android.view.View;

/**
 * Pauses an adapter's self-reposting auto-scroll task while its list is off the window, and posts
 * it again one interval after the list is back, if the auto-scroll was started.
 */
abstract class AutoScrollPause implements View.OnAttachStateChangeListener {
    private final Handler handler;
    private final Runnable task;

    AutoScrollPause(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    abstract boolean started();

    /** The adapter's current delay between steps, in milliseconds. */
    abstract long interval();

    @Override
    public void onViewAttachedToWindow(View v) {
        if (started()) {
            handler.removeCallbacks(task);
            handler.postDelayed(task, interval());
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        handler.removeCallbacks(task);
    }
}
