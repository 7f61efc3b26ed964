/*
 * Draws a month as an 8-row, 7-column grid. Row 0 holds the back arrow, the month title and the
 * forward arrow, row 1 the weekday names, and rows 2 to 7 the days; a day with a recording is
 * drawn on a filled circle. The shown month lives in mMonth, kept on its first day, and the
 * recorded entries live in mRecorded. setRenwu and monthChange replace both and redraw.
 * onTouchEvent maps a tap back onto the same cells that onDraw uses and only reports it; it never
 * changes the month itself.
 */
package com.solvitec.dobynew.cloud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar of the cloud screen: a title row with the month between two arrows, a weekday
 * row, then the days, those with a cloud recording marked. Taps go to the listener; the arrows
 * only report, and the screen answers with monthChange.
 */
public class CustomCalendar extends View {
    private static final String MONTH_FORMAT = "yyyy年M月";
    private static final String[] WEEK = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /**
     * Two header rows plus six week rows fit any month. A 31-day month that starts on Saturday
     * fills cells 6 to 36, which are rows 2 to 7.
     */
    private static final int ROWS = 8;

    public interface onClickListener {
        void onLeftRowClick();

        void onRightRowClick();

        void onTitleClick(String monthStr, Date month);

        void onWeekClick(int weekIndex, String weekStr);

        /** playType is 1 for a day with a recording (bean is its entry), else 0 (bean null). */
        void onDayClick(int playType, String dayStr, CloudActivity.RecordedDate bean);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Preferred row height, 40 dp in pixels. Only onMeasure uses it; drawing and touch split the
     * actual height into ROWS equal rows.
     */
    private final float mRowHeight;
    /**
     * Kept on day 1 so that DAY_OF_WEEK gives the weekday of the first day, which firstCell relies
     * on.
     */
    private final Calendar mMonth = Calendar.getInstance();
    /**
     * The list is replaced by reference, not copied, in setRenwu and monthChange. It is searched
     * linearly for every day drawn and every tap.
     */
    private List<CloudActivity.RecordedDate> mRecorded = new ArrayList<>();
    private onClickListener mListener;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRowHeight = 40 * density;
        mPaint.setTextSize(14 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Starts on the first day of the current month until setRenwu or monthChange picks another
        // month.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    public static String getMonthStr(Date month) {
        return new SimpleDateFormat(MONTH_FORMAT, Locale.CHINA).format(month);
    }

    /** Shows the month given as getMonthStr writes it and marks the recorded days. */
    public void setRenwu(String monthStr, List<CloudActivity.RecordedDate> recorded) {
        try {
            // If the string does not parse, the previous month stays shown; the reset to day 1
            // below runs either way.
            mMonth.setTime(new SimpleDateFormat(MONTH_FORMAT, Locale.CHINA).parse(monthStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mRecorded = recorded;
        invalidate();
    }

    /** Moves the shown month by change (-1 back, 1 forward) and marks the recorded days. */
    public void monthChange(int change, List<CloudActivity.RecordedDate> recorded) {
        // Calendar.add carries into the year, so -1 from January gives December of the previous
        // year.
        mMonth.add(Calendar.MONTH, change);
        mRecorded = recorded;
        invalidate();
    }

    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    /**
     * Finds the entry for a day of the shown month by year, one-based month and day. Among
     * duplicates the first match wins; returns null if none matches.
     */
    private CloudActivity.RecordedDate recordedOn(int day) {
        for (CloudActivity.RecordedDate date : mRecorded) {
            if (date.year == mMonth.get(Calendar.YEAR) && date.month == mMonth.get(Calendar.MONTH) + 1
                    && date.day == day) {
                return date;
            }
        }
        return null;
    }

    /**
     * Column of day 1, from 0 for Sunday to 6 for Saturday, because Calendar numbers SUNDAY as 1.
     * A month that starts on a Wednesday (4) gives 3.
     */
    private int firstCell() {
        return mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Takes all the offered width. For height it asks for ROWS times mRowHeight, which is 320
        // dp, and resolveSize lets an exact or smaller parent limit win.
        setMeasuredDimension(width, resolveSize((int) (ROWS * mRowHeight), heightMeasureSpec));
    }

    private void drawText(Canvas canvas, String text, int column, int row) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = getHeight() / (float) ROWS;
        // Centres the text vertically in its row. ascent is negative and descent positive, so
        // subtracting their mean moves the baseline below the row middle by half the text height.
        float baseline = row * rowHeight + rowHeight / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
        canvas.drawText(text, column * cellWidth + cellWidth / 2, baseline, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = getHeight() / (float) ROWS;
        mPaint.setColor(0xFF212121);
        drawText(canvas, "<", 0, 0);
        drawText(canvas, getMonthStr(mMonth.getTime()), 3, 0);
        drawText(canvas, ">", 6, 0);
        mPaint.setColor(0xFF757575);
        for (int i = 0; i < 7; i++) {
            drawText(canvas, WEEK[i], i, 1);
        }
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // Cells are counted from the first day row. With day 1 on a Wednesday (firstCell 3),
            // day 10 is cell 12, which is column 5 and row 3.
            int cell = firstCell() + day - 1;
            int column = cell % 7;
            int row = 2 + cell / 7;
            // A recorded day gets a circle 40% of the smaller cell side with white text, and other
            // days get dark text. The colour is set for every day because a circle leaves the
            // paint white.
            if (recordedOn(day) != null) {
                mPaint.setColor(0xFF1E88E5);
                canvas.drawCircle(column * cellWidth + cellWidth / 2, row * rowHeight + rowHeight / 2,
                        Math.min(cellWidth, rowHeight) * 0.4f, mPaint);
                mPaint.setColor(0xFFFFFFFF);
            } else {
                mPaint.setColor(0xFF212121);
            }
            drawText(canvas, String.valueOf(day), column, row);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims the press so that the ACTION_UP of the same gesture comes to this view.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Other actions, and every tap while no listener is set, go to View's default handling.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || mListener == null) {
            return super.onTouchEvent(event);
        }
        // Clamped because a touch at the right edge, where x equals the width, would give column
        // 7.
        int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
        // Not clamped. A row past the grid falls into the day branch and gives a day past the
        // month end, which the range check drops.
        int row = (int) (event.getY() * ROWS / getHeight());
        if (row == 0) {
            if (column == 0) {
                mListener.onLeftRowClick();
            } else if (column == 6) {
                mListener.onRightRowClick();
            } else {
                mListener.onTitleClick(getMonthStr(mMonth.getTime()), mMonth.getTime());
            }
        } else if (row == 1) {
            mListener.onWeekClick(column, WEEK[column]);
        } else {
            // Inverts the cell mapping in onDraw. Row 3, column 5 with firstCell 3 gives 7 + 5 - 3
            // + 1 = 10. Cells before day 1 or after the last day fall out of range and report
            // nothing.
            int day = (row - 2) * 7 + column - firstCell() + 1;
            if (day >= 1 && day <= mMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                CloudActivity.RecordedDate bean = recordedOn(day);
                // The day text is year, 年, month, 月, day, 日, with no padding, built by hand rather
                // than through getMonthStr.
                mListener.onDayClick(bean != null ? 1 : 0, mMonth.get(Calendar.YEAR) + "年"
                        + (mMonth.get(Calendar.MONTH) + 1) + "月" + day + "日", bean);
            }
        }
        return true;
    }
}
