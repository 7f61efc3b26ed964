/*
 * Draws a grey full ring with an orange arc over it that covers mPercent of the circle clockwise
 * from the top, and the rounded percent centred inside. animatToPercent runs an 800 ms animation
 * from the percent now shown to the new one. Each animation frame stores its value in mPercent and
 * invalidates, so onDraw always paints the value the animation last reached.
 */
package com.solvitec.dobynew.untils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows how full the SD card is: animatToPercent moves the filled arc from where it is
 * to the given percent (0 to 100), with the percent written in the middle.
 */
public class RingPercentView extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Changed only by animation frames; it starts at 0, so the first call animates up from an
     * empty ring.
     */
    private float mPercent;
    private ValueAnimator mAnimator;

    public RingPercentView(Context context) {
        this(context, null);
    }

    public RingPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(20 * density);
        mTextPaint.setColor(0xFF212121);
    }

    public void animatToPercent(float percent) {
        // Cancelling stops the old animation's frames. The new one starts from wherever mPercent
        // was left, so a call made mid-way continues from the shown value instead of jumping.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The target is clamped to 0..100, so 130 animates to 100 and -5 to 0.
        mAnimator = ValueAnimator.ofFloat(mPercent, Math.max(0f, Math.min(100f, percent)));
        mAnimator.setDuration(800);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half of it keeps the ring
        // inside the largest centred square. For example, a 300x200 view at density 2 has a 24 px
        // stroke, size 200 and inset 12, so the oval spans 62..238 by 12..188.
        float inset = mRingPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        mOval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        mRingPaint.setColor(0xFFE0E0E0);
        canvas.drawOval(mOval, mRingPaint);
        mRingPaint.setColor(0xFFFF9800);
        // -90 degrees starts the sweep at the top, and 3.6 degrees per percent makes 100 a full
        // 360-degree circle.
        canvas.drawArc(mOval, -90, 3.6f * mPercent, false, mRingPaint);
        // Shifting by half of ascent plus descent centres the glyphs on the view's middle instead
        // of putting the baseline there.
        float baseline = getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        canvas.drawText(Math.round(mPercent) + "%", getWidth() / 2f, baseline, mTextPaint);
    }
}
