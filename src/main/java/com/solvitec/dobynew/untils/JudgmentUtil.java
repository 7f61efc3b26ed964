/*
 * Checks account text with anchored regular expressions and the platform digit test; every method
 * returns false for null.
 */
package com.solvitec.dobynew.untils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed as an account.
 */
public class JudgmentUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^[0-9]{5,15}$");

    /** Digits only (what decides whether the country code row shows). */
    public static boolean isNumeric(String str) {
        // Unlike isNumber there is no length limit: "12" passes here but fails isNumber.
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }

    public static boolean isEmailAddress(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /** A phone number: 5 to 15 digits. */
    public static boolean isNumber(String str) {
        return str != null && PHONE.matcher(str).matches();
    }
}
