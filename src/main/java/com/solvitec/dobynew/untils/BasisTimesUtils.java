/*
 * Wraps the platform DatePickerDialog so callers work with months 1 to 12 while the dialog uses 0
 * to 11. The month is lowered by one on the way in and raised by one before onConfirm. Cancelling
 * calls onCancel, and a null listener makes both silent.
 */
package com.solvitec.dobynew.untils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;

/**
 * Date picker dialog with a 1-based month in and out.
 */
public class BasisTimesUtils {
    public static final int THEME_HOLO_DARK = AlertDialog.THEME_HOLO_DARK;

    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int dayOfMonth);

        void onCancel();
    }

    public static DatePickerDialog showDatePickerDialog(Context context, int themeId, String title, int year, int month, int day,
                                                        final OnDatePickerListener onDateTimePickerListener) {
        // Example: month 3 opens the dialog at index 2, and confirming that date reports month 3
        // again.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, themeId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (onDateTimePickerListener != null) {
                    onDateTimePickerListener.onConfirm(year, month + 1, dayOfMonth);
                }
            }
        }, year, month - 1, day);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onDateTimePickerListener != null) {
                    onDateTimePickerListener.onCancel();
                }
            }
        });
        // A null or empty title leaves the dialog's default title.
        if (!TextUtils.isEmpty(title)) {
            datePickerDialog.setTitle(title);
        }
        // The dialog is already showing when it is returned; the caller can keep it to dismiss it
        // later.
        datePickerDialog.show();
        return datePickerDialog;
    }
}
