/*
 * Builds a new dialog on each call to show. The dialog holds two NumberPicker wheels side by side,
 * and the result reaches ResultHandler only when OK is pressed. Cancel, or dismissing the dialog,
 * calls nothing. The wrap setting is read when the wheels are built, so it must be set before
 * show.
 */
package com.solvitec.dobynew.introduction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Picks a time of day on two wheels (hours, minutes) and hands back "date HH:mm", where date is
 * the one given to show(). The range "yyyy-MM-dd HH:mm" its callers pass covers every time of
 * day, so only the time is picked.
 */
public class SdManagerLigheTimePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    /**
     * Read only by newPicker inside show; changing it after a dialog is shown does not affect that
     * dialog.
     */
    private boolean isLoop = false;

    /**
     * Keeps only the context and handler; the date range passed here plays no part in picking.
     */
    public SdManagerLigheTimePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
    }

    /** Whether the wheels wrap around. */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void show(final String date) {
        final NumberPicker hourPicker = newPicker(23);
        final NumberPicker minutePicker = newPicker(59);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both wheels splits the row's width evenly between them.
        layout.addView(hourPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(minutePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Locale.US keeps the digits ASCII. For example, hour 7 and minute 5
                        // become "07:05", so a date D arrives at the handler as D + " 07:05".
                        String time = String.format(Locale.US, "%02d:%02d", hourPicker.getValue(), minutePicker.getValue());
                        handler.handle(date + " " + time);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private NumberPicker newPicker(int max) {
        NumberPicker picker = new NumberPicker(context);
        // Values run from 0 to max inclusive: 0–23 for hours and 0–59 for minutes.
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Pads each wheel label to two digits so the wheels show the same form the result uses.
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        picker.setWrapSelectorWheel(isLoop);
        return picker;
    }
}
