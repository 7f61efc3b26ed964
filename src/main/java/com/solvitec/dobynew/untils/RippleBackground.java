/*
 * Paints three expanding, fading blue circles under the layout's children for as long as mAnimator
 * is set. startRippleAnimation creates one endlessly repeating linear 0-to-1 animation whose
 * frames store the phase and invalidate. dispatchDraw paints the circles before the children.
 * stopRippleAnimation cancels the animation and clears the field, so the next draw paints no
 * circles, and detaching from the window stops it as well.
 */
package com.solvitec.dobynew.untils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Container that, while its ripple animation runs, draws rings that grow from its centre and fade
 * out behind its children (the talk button, the add-device progress).
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION_MS = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setColor(0xFF2196F3);
    }

    public void startRippleAnimation() {
        // A second start while running returns at once, so repeated calls never stack animators.
        // The null check on this field is also how dispatchDraw decides whether to draw.
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION_MS);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopRippleAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Clearing the field is what hides the ripples, and the invalidate redraws once to
            // erase the last frame.
            mAnimator = null;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mAnimator != null) {
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // The circles are a third of a cycle apart and wrap with % 1. At phase 0.5 they
                // sit at 0.5, 0.833 and 0.167 of maxRadius.
                float grown = (mPhase + (float) i / RIPPLE_COUNT) % 1f;
                // Alpha falls linearly from 160 at the centre to 0 at full radius, so each circle
                // fades out as it reaches half the smaller side.
                mPaint.setAlpha((int) (160 * (1f - grown)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * grown, mPaint);
            }
        }
        // Calling super after the circles puts the children on top of them.
        super.dispatchDraw(canvas);
    }
}
