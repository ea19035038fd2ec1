/*
 * Draws a count badge over another icon. setCount stores the text and decides once whether
 * anything will be drawn, and draw then places a circle with the centred text in the upper-right
 * corner of the bounds. Both paints are set up once in the constructor and reused on every draw.
 */
package com.tm.giperTm.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tm.giperTm.R;

/**
 * The cart count badge of the cart icon's layer list: a red circle with the count in white in
 * the icon's top-right corner. Nothing is drawn for an empty count or "0".
 */
public class CountDrawable extends Drawable {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textRect = new Rect();
    private String count = "";
    private boolean willDraw;

    public CountDrawable(Context context) {
        badgePaint.setColor(ContextCompat.getColor(context, R.color.red_700));
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 10 sp converted to pixels, so the text follows the user's font size setting.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        this.count = count;
        // null, empty and "0" hide the badge; any other text, such as "00", is drawn.
        willDraw = count != null && !count.isEmpty() && !count.equals("0");
        // Asks the host to redraw, so a new count shows without the caller invalidating the view.
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is a third of the smaller side; e.g. 24×24 px bounds give radius 8 and centre
        // (right−8, top+8), so the circle touches the top and right edges.
        float radius = Math.min(bounds.width(), bounds.height()) / 3f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textRect);
        // drawText takes a baseline, so adding half the measured text height moves the glyphs down
        // to sit centred on the circle.
        canvas.drawText(count, centerX, centerY + textRect.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
