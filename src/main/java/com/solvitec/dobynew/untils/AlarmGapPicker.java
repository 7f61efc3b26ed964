/*
 * Reuses SdManagerLigheTimePicker unchanged and passes on the result handler and the start and end
 * bounds, so only the type name tells the alarm-gap picker apart.
 */
package com.solvitec.dobynew.untils;

import android.content.Context;

import com.solvitec.dobynew.introduction.SdManagerLigheTimePicker;

/**
 * The picker of the PIR alarm gap: the same two-wheel picker as the schedule times, its result
 * "date MM:SS" read as minutes and seconds.
 */
public class AlarmGapPicker extends SdManagerLigheTimePicker {

    public AlarmGapPicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, resultHandler, startDate, endDate);
    }
}
