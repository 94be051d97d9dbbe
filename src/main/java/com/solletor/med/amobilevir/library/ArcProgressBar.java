/*
 * Draws a 270-degree open arc in two passes: first a light gray track, then a green arc whose
 * sweep is progress out of max value. Each setter stores its value and calls invalidate. The next
 * onDraw then rebuilds the oval from the view's current size.
 */
package com.solletor.med.amobilevir.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress bar drawn as an open arc of 270 degrees, filled by progress out of max value.
 */
public class ArcProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxValue = 100;
    private int progress;

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 12 is in dp and is scaled to pixels by the screen density.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        // Pulling the oval in by half the stroke width keeps the whole stroke inside the view's
        // bounds.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        // Android measures angles clockwise from 3 o'clock, so a 270 sweep starting at 135 ends at
        // 45 and leaves the gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        // For example, progress 50 of 100 gives a sweep of 270 * 50 / 100 = 135 degrees.
        canvas.drawArc(oval, 135, 270f * progress / maxValue, false, paint);
    }
}
