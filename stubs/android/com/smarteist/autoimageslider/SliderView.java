// Stand-in for Android Auto Image Slider (com.smarteist.autoimageslider): shows one adapter page at a time, cycling or swiped.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one view holder per page, shows the current page's view, and while auto cycling moves to
 * the next page (after the last, the first) every few seconds. A horizontal swipe moves one page.
 */
public class SliderView extends FrameLayout {
    private static final long CYCLE_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<SliderViewAdapter.ViewHolder> holders = new SparseArray<>();
    private final int touchSlop;
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private int current;
    private float downX;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            holders.clear();
            show(current);
        }
    };

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            handler.postDelayed(this, CYCLE_MILLIS);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<? extends SliderViewAdapter.ViewHolder> sliderAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) sliderAdapter;
        adapter.registerDataSetObserver(observer);
        holders.clear();
        show(0);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, CYCLE_MILLIS);
    }

    public void stopAutoCycle() {
        handler.removeCallbacks(cycle);
    }

    /**
     * Only the current page's view is swapped in, with no slide animation or indicator dots. The
     * library pages through a pager and draws indicators.
     */
    private void show(int position) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        current = (position % count + count) % count;
        SliderViewAdapter.ViewHolder holder = holders.get(current);
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, current);
            holders.put(current, holder);
        }
        addView(holder.itemView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) show(dx < 0 ? current + 1 : current - 1);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
