/*
 * Maps time to x around a centred cursor: xOf places mCurrentTime at the view's centre and spaces
 * other times by mPixelsPerSecond, so changing the time scrolls the whole ruler. onDraw paints
 * both part lists as bars in the lower half, then the hour ticks and labels above them, then the
 * red cursor on top. A drag moves mCurrentTime against the finger, clamped to the day, and reports
 * each step and the final value to the listener.
 */
package com.solvitec.dobynew.untils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Horizontal ruler over one day (0 to 86399 seconds): the centre line marks the current time, the
 * recorded parts show as blue bars and the green parts as green bars. Dragging moves the time,
 * telling the listener on each move and once more when the finger lifts.
 */
public class TimeRuleView extends View {
    /**
     * 86400. The time is kept below it, so the last position is 86399, shown as 23:59:59.
     */
    private static final int DAY_SECONDS = 24 * 3600;

    /** One stretch of the day, in seconds since midnight. */
    public static class TimePart {
        public int startTime;
        public int endTime;
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int newTimeValue);

        /**
         * Called once when the finger lifts or the gesture is cancelled, with the time the drag
         * ended on.
         */
        void onTimefinished(int newTimeValue);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is 120 dp per hour. At density 2 that is 240 px per hour, or 1/15 px per second, so a
     * 1080 px wide view shows 4.5 hours.
     */
    private final float mPixelsPerSecond;
    private List<TimePart> mTimeParts = new ArrayList<>();
    private List<TimePart> mGreenTimeParts = new ArrayList<>();
    private OnTimeChangedListener mListener;
    /**
     * A float, so drags of less than a second add up instead of being lost; listeners get it
     * truncated to int.
     */
    private float mCurrentTime;
    /**
     * The finger's x at the previous event, so each move adds only the distance since the last
     * one.
     */
    private float mLastX;

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPixelsPerSecond = 120 * density / 3600;
        mPaint.setTextSize(11 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static String formatTimeHHmmss(int timeValue) {
        // For example, 3725 gives 01:02:05. No bound is applied, so 90000 gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d",
                timeValue / 3600, timeValue / 60 % 60, timeValue % 60);
    }

    public void setCurrentTime(int currentTime) {
        mCurrentTime = Math.max(0, Math.min(DAY_SECONDS - 1, currentTime));
        invalidate();
    }

    public void setTimePartList(List<TimePart> timeParts) {
        // The list is kept by reference, so later changes to it show at the next redraw.
        mTimeParts = timeParts;
        invalidate();
    }

    public void setGreenTimePartList(List<TimePart> timeParts) {
        mGreenTimeParts = timeParts;
        invalidate();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    private float xOf(float time) {
        // With width 1080, the time at 36000 (10:00) and 1/15 px per second, 11:00 lands at 540 +
        // 3600/15 = 780.
        return getWidth() / 2f + (time - mCurrentTime) * mPixelsPerSecond;
    }

    private void drawParts(Canvas canvas, List<TimePart> parts, int color, float top) {
        mPaint.setColor(color);
        for (TimePart part : parts) {
            canvas.drawRect(xOf(part.startTime), top, xOf(part.endTime), getHeight(), mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barTop = getHeight() / 2f;
        drawParts(canvas, mTimeParts, 0xFF64B5F6, barTop);
        // Green parts are drawn after the recorded ones, so where they overlap the green shows on
        // top.
        drawParts(canvas, mGreenTimeParts, 0xFF66BB6A, barTop);
        mPaint.setColor(0xFF616161);
        for (int hour = 0; hour <= 24; hour++) {
            float x = xOf(hour * 3600);
            // Hours more than 50 px past either edge are skipped. The margin keeps a label that
            // straddles an edge.
            if (x < -50 || x > getWidth() + 50) {
                continue;
            }
            // Ticks rise a third of the half-height above the bars. Labels have their baseline at
            // a quarter of the view's height.
            canvas.drawLine(x, barTop - barTop / 3, x, barTop, mPaint);
            canvas.drawText(String.format(Locale.US, "%02d:00", hour), x, barTop / 2, mPaint);
        }
        mPaint.setColor(0xFFE53935);
        // Drawn last, so the 2 px cursor stays above the bars and ticks.
        canvas.drawRect(getWidth() / 2f - 1, 0, getWidth() / 2f + 1, getHeight(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Stops a parent from taking the drag over once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left moves to later times. At 1/15 px per second, a 30 px move
                // to the left adds 450 seconds.
                float moved = (mLastX - event.getX()) / mPixelsPerSecond;
                mLastX = event.getX();
                // The clamp keeps the time within 0..86399 however far the finger goes.
                mCurrentTime = Math.max(0, Math.min(DAY_SECONDS - 1, mCurrentTime + moved));
                invalidate();
                if (mListener != null) {
                    mListener.onTimeChanged((int) mCurrentTime);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift, so the listener gets a final value whenever a
            // gesture ends.
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onTimefinished((int) mCurrentTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
