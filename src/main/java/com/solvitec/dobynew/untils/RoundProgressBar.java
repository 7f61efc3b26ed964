/*
 * Draws a grey full ring and a blue arc whose sweep is the progress share of 360 degrees, starting
 * at the top. setProgress clamps the value and invalidates, and onDraw fits the ring inside the
 * padding.
 */
package com.solvitec.dobynew.untils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as the progress goes from 0 to 100 (the add-device
 * progress; the percentage text is a TextView beside it).
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 shows a full ring and -3 an empty one.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval follows the padded bounds, so a non-square view draws an ellipse. Insetting by
        // half the stroke keeps the centred stroke inside the padding.
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        mPaint.setColor(0xFFE0E0E0);
        canvas.drawOval(mOval, mPaint);
        mPaint.setColor(0xFF2196F3);
        // Progress 25 sweeps 90 degrees clockwise from -90, the top.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);
    }
}
