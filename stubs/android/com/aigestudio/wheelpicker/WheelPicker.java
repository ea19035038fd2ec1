// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a vertical wheel of items, dragged to pick one.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected item in the middle, darker, with neighbours above and below; a vertical
 * drag moves the selection one item per item height.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<?> data = new ArrayList<>();
    private int selected;
    private float lastY;
    private float dragged;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library reads item text size, visible count and other wheel settings from the layout
        // attributes; this stub ignores them and always uses 20sp text and five rows.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2;
    }

    public void setData(List<?> data) {
        this.data = data;
        setSelectedItemPosition(selected);
        requestLayout();
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : data) {
            width = Math.max(width, paint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(
                resolveSize((int) (width + itemHeight * 2) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = (paint.descent() + paint.ascent()) / 2;
        for (int i = selected - VISIBLE_ITEMS / 2 - 1; i <= selected + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= data.size() || (Math.abs(i - selected) + 0.5f) * itemHeight > centerY) continue; // only whole rows
            float y = centerY + (i - selected) * itemHeight + dragged;
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(i)), centerX, y - baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // dragging down brings earlier items to the middle
                while (dragged > itemHeight / 2 && selected > 0) {
                    selected--;
                    dragged -= itemHeight;
                }
                while (dragged < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    dragged += itemHeight;
                }
                dragged = Math.max(-itemHeight / 2, Math.min(dragged, itemHeight / 2));
                invalidate();
                return true;
            // On release the selection simply snaps to the current row. The library tracks the
            // drag velocity and flings the wheel before it settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
