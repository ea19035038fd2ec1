/*
 * Draws the normal text first, then a diagonal line over it inside the padding box. The line takes
 * the current text colour and is one density-independent pixel wide.
 */
package com.tm.giperTm.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView (an old price) struck through by a line from its bottom-left to its top-right
 * corner, in the text colour.
 */
public class ObliqueStrikeTextview extends AppCompatTextView {
    private final Paint strikePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ObliqueStrikeTextview(Context context) {
        super(context);
    }

    public ObliqueStrikeTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObliqueStrikeTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty text gets no line.
        if (getText().length() > 0) {
            // The colour is read on each draw, so changes to the text colour, such as pressed or
            // disabled states, are followed.
            strikePaint.setColor(getCurrentTextColor());
            strikePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
            // From (paddingLeft, height − paddingBottom) to (width − paddingRight, paddingTop);
            // e.g. a 100×40 view with 4 px padding gets a line from (4, 36) to (96, 4).
            canvas.drawLine(getPaddingLeft(), getHeight() - getPaddingBottom(),
                    getWidth() - getPaddingRight(), getPaddingTop(), strikePaint);
        }
    }
}
