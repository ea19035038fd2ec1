// Stand-in for Loader View (com.elyeproj.loaderviewlibrary): a TextView that shows a grey loading bar until it has text.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LoaderTextView extends AppCompatTextView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoaderTextView(Context context) {
        this(context, null);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is one fixed light grey that fills the view. The library's gradient and size
        // attributes are not read.
        barPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getText().length() == 0) {
            float radius = getHeight() / 4f;
            canvas.drawRoundRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom(), radius, radius, barPaint);
        }
    }
}
