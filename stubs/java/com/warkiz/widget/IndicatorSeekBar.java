/*
 * Built on the platform SeekBar, whereas the library's widget is its own View, so the SeekBar
 * methods are open to callers here.
 */
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.SeekBar;

/**
 * Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget), which is not served: a SeekBar built
 * through the same Builder, between min and max, in the given thumb and track colours, with the
 * tick texts drawn evenly under the track. The floating indicator and the sizes are not drawn.
 */
public class IndicatorSeekBar extends SeekBar {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence[] mTickTexts;

    IndicatorSeekBar(Context context) {
        super(context);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTickTexts == null || mTickTexts.length < 2) {
            return;
        }
        float left = getPaddingLeft();
        float step = (getWidth() - left - getPaddingRight()) / (mTickTexts.length - 1);
        float y = getHeight() - mTextPaint.descent();
        for (int i = 0; i < mTickTexts.length; i++) {
            canvas.drawText(mTickTexts[i].toString(), left + i * step, y, mTextPaint);
        }
    }

    /** Stand-in for IndicatorSeekBar 2.x's Builder. */
    public static class Builder {
        private final Context mContext;
        private float mMax = 100;
        private float mMin;
        private float mProgress;
        private int mTickCount;
        private boolean mShowTickTexts;
        private int mTickTextsArray;
        private Integer mThumbColor;
        private Integer mTrackProgressColor;
        private Integer mTrackBackgroundColor;

        Builder(Context context) {
            mContext = context;
        }

        public Builder max(float max) {
            mMax = max;
            return this;
        }

        public Builder min(float min) {
            mMin = min;
            return this;
        }

        public Builder progress(float progress) {
            mProgress = progress;
            return this;
        }

        public Builder tickCount(int tickCount) {
            mTickCount = tickCount;
            return this;
        }

        /**
         * No tick marks are drawn whatever the type, whereas the library draws them in the chosen
         * shape.
         */
        public Builder showTickMarksType(int type) {
            return this;
        }

        public Builder showTickTexts(boolean show) {
            mShowTickTexts = show;
            return this;
        }

        public Builder tickTextsArray(int arrayRes) {
            mTickTextsArray = arrayRes;
            return this;
        }

        public Builder indicatorColor(int color) {
            return this;
        }

        public Builder indicatorTextColor(int color) {
            return this;
        }

        public Builder showIndicatorType(int type) {
            return this;
        }

        public Builder thumbColor(int color) {
            mThumbColor = color;
            return this;
        }

        public Builder thumbSize(int dp) {
            return this;
        }

        public Builder trackProgressColor(int color) {
            mTrackProgressColor = color;
            return this;
        }

        public Builder trackProgressSize(int dp) {
            return this;
        }

        public Builder trackBackgroundColor(int color) {
            mTrackBackgroundColor = color;
            return this;
        }

        public Builder trackBackgroundSize(int dp) {
            return this;
        }

        public IndicatorSeekBar build() {
            IndicatorSeekBar bar = new IndicatorSeekBar(mContext);
            // Rounding turns a float range into whole steps (max 1.5 becomes 2), where the library
            // keeps float values.
            bar.setMin(Math.round(mMin));
            bar.setMax(Math.round(mMax));
            bar.setProgress(Math.round(mProgress));
            if (mThumbColor != null) {
                bar.setThumbTintList(ColorStateList.valueOf(mThumbColor));
            }
            if (mTrackProgressColor != null) {
                bar.setProgressTintList(ColorStateList.valueOf(mTrackProgressColor));
            }
            if (mTrackBackgroundColor != null) {
                bar.setProgressBackgroundTintList(ColorStateList.valueOf(mTrackBackgroundColor));
            }
            if (mShowTickTexts && mTickTextsArray != 0) {
                CharSequence[] texts = mContext.getResources().getTextArray(mTickTextsArray);
                int count = mTickCount > 1 ? Math.min(mTickCount, texts.length) : texts.length;
                bar.mTickTexts = java.util.Arrays.copyOf(texts, count);
                int textRoom = Math.round(bar.mTextPaint.getTextSize() * 1.5f);
                bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop(), bar.getPaddingRight(),
                        bar.getPaddingBottom() + textRoom);
                bar.setMinimumHeight(3 * textRoom);
            }
            return bar;
        }
    }
}
