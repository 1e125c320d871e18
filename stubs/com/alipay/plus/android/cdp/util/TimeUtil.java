// Stand-in for the Alipay+ CDP SDK's time helpers (com.alipay.plus.android.cdp.util).
package com.alipay.plus.android.cdp.util;

import java.util.Calendar;

/**
 * Whether two times (ms) fall in the same local hour, day or week.
 */
public class TimeUtil {

    public static boolean isThisHour(long time, long now) {
        return same(time, now, Calendar.DAY_OF_YEAR) && same(time, now, Calendar.HOUR_OF_DAY);
    }

    public static boolean isThisDay(long time, long now) {
        return same(time, now, Calendar.DAY_OF_YEAR);
    }

    public static boolean isThisWeek(long time, long now) {
        Calendar a = calendar(time);
        Calendar b = calendar(now);
        return a.getWeekYear() == b.getWeekYear() && a.get(Calendar.WEEK_OF_YEAR) == b.get(Calendar.WEEK_OF_YEAR);
    }

    private static boolean same(long time, long now, int field) {
        Calendar a = calendar(time);
        Calendar b = calendar(now);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(field) == b.get(field);
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
