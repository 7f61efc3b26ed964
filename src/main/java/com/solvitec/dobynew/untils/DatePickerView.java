/*
 * A plain View with only the two constructors, so it can be inflated from XML but draws nothing of
 * its own.
 */
package com.solvitec.dobynew.untils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The hour and minute wheels of dialog_alarm_gap_picker. The dialog's only code casts them and
 * gives them no items, so the view holds none yet.
 */
public class DatePickerView extends View {

    public DatePickerView(Context context) {
        super(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
