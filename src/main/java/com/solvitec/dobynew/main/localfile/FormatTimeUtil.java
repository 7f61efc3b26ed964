/*
 * Converts a millisecond count into a "MM:SS" string, zero-padding each part to two characters.
 */
package com.solvitec.dobynew.main.localfile;

public class FormatTimeUtil {

    /**
     * 将毫秒数转化为时间格式的字符串
     */
    public static String formatLongToTimeStr(int str) {
        int minute = 0;  // 分钟
        int second = 0;  // 秒
        // Whole seconds are split into minutes and leftover seconds, and minutes are not wrapped
        // at 60: 125000 ms gives second 125, minute 2, second 5, so the result is "02:05".
        second = str / 1000;
        minute = second / 60;  // 获取分钟，除以60取整数，得到整数分钟
        // 获取秒数，秒数取佘，得到整数秒数
        second = second % 60;
        String result = "";
        if (String.valueOf(minute).length() == 2) {
            result += "" + minute + ":";
        } else {
            result += "0" + minute + ":";
        }
        if (String.valueOf(second).length() == 2) {
            result += "" + second;
        } else {
            result += "0" + second;
        }
        return result;
    }
}
