/*
 * Turns a millisecond timestamp into display text: either a dd/MM/yyyy-style date string or a
 * short "time ago" label. The constructor fixes the timestamp and a Type code, and formatByType
 * maps that code to one of the format methods. The date patterns use the device's default time
 * zone with an English locale. The elapsed label goes through secondsSince, which measures from
 * the timestamp with its milliseconds dropped by toUtcMillis, and reads its unit text from the
 * Context's string resources.
 */
package com.syvonix.util;

import android.content.Context;

import androidx.annotation.StringDef;

import com.syvonix.monitor.exception.MonitorWrapperUtil;

import java.util.TimeZone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimpleTimeConversion {

    public final long timestamp;
    public final String type;
    /**
     * Read only by formatElapsed, to fetch the unit strings.
     */
    public final Context context;

    public SimpleTimeConversion(Context context, long timestamp, @Type String type) {
        this.context = context;
        this.timestamp = timestamp;
        this.type = type;
    }

    /**
     * A null type throws NullPointerException at the switch, and any string outside the seven Type
     * codes falls through to an empty result.
     */
    public String formatByType() {
        switch (type) {
            case Type.SIMPLE:
                return formatElapsed();
            case Type.COMPLETE:
                return formatDateTimeMinutesSpaced();
            case Type.SIMPLE_DAY:
                return formatDateOnly();
            case Type.SIMPLE_DAYS:
                return formatDateTimeComma();
            case Type.SIMPLE_DAYS_WITH_LINE:
                return formatDateTimePipe();
            case Type.SIMPLE_DAYS_WITH_HMS:
                return formatDateTimeSeconds();
            case Type.SIMPLE_DAYS_WITH_HM:
                return formatDateTimeMinutes();
        }
        return "";
    }

    public final String formatDateOnly() {
        Locale locale = new Locale("en");
        Date date = new Date(timestamp);
        // Each format method builds a new SimpleDateFormat on every call. Several patterns, this
        // one included, keep a trailing space in their output.
        return new SimpleDateFormat("dd/MM/yyyy ", locale).format(date);
    }

    public final String formatDateTimeSeconds() {
        Locale locale = new Locale("en");
        Date date = new Date(timestamp);
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale).format(date);
    }

    public final String formatDateTimeMinutes() {
        Locale locale = new Locale("en");
        Date date = new Date(timestamp);
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", locale).format(date);
    }

    public final String formatDateTimeMinutesSpaced() {
        Locale locale = new Locale("en");
        Date date = new Date(timestamp);
        return new SimpleDateFormat("dd/MM/yyyy HH:mm ", locale).format(date);
    }

    public final String formatDateTimeComma() {
        Locale locale = new Locale("en");
        Date date = new Date(timestamp);
        return new SimpleDateFormat("dd/MM/yyyy,HH:mm ", locale).format(date);
    }

    public final String formatDateTimePipe() {
        Locale locale = new Locale("en");
        Date date = new Date(timestamp);
        return new SimpleDateFormat("dd/MM/yyyy | HH:mm ", locale).format(date);
    }


    public final int secondsSince() {
        Date curDate = new Date();
        // Milliseconds from the seconds-truncated timestamp up to now. A timestamp in the future
        // gives a negative count.
        float millisecond = curDate.getTime() - toUtcMillis(timestamp);
        return Math.round(millisecond / 1000f);
    }

    /**
     * Formats the instant in UTC at second precision and parses it back with the same UTC
     * formatter, which returns the same instant minus its millisecond part; for example, 12345 ms
     * comes back as 12000 ms.
     */
    public final long toUtcMillis(final long timestamp) {
        Date oldDate = new Date(timestamp);
        String pattern = "yyyy-MM-dd'T'HH:mm:ss";
        final DateFormat df = new SimpleDateFormat(pattern, LocaleUtil.INSTANCE.getEnglishLocale());
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        String utcString = df.format(oldDate);
        Date utcDate = oldDate;

        try {
            // If parsing fails, the exception is reported and the original Date is kept, with its
            // milliseconds intact.
            utcDate = df.parse(utcString);
        } catch (ParseException e) {
            MonitorWrapperUtil.recordExceptionMap("util_getMillis_exception", e, null);
            e.printStackTrace();
        }

        return (utcDate != null) ? utcDate.getTime() : 0;
    }


    /**
     * Counts below 60, negative ones included, stay in seconds. From 60 up, the value is rounded
     * to minutes, and above 3600 it is rounded to hours. Above a day, a 30-day month or 360 days,
     * it is divided down with truncation. Examples: 90 s rounds 1.5 up to 2 minutes, exactly 3600
     * s shows 60 minutes, and 100000 s gives 1 day.
     */
    public final String formatElapsed() {
        int second = secondsSince();
        String unitStr = context.getString(R.string.mini_second);

        if (second >= 60) {
            unitStr = context.getString(R.string.mini_minute);

            float temp = second;
            int value = Math.round(temp / (1.0f * 60));

            // thresholds are compared against the elapsed seconds
            if (second > 60 * 60) {
                unitStr = context.getString(R.string.mini_hours);
                value = Math.round(temp / (1.0f * 60 * 60));

                if (second > 60 * 60 * 24) {
                    unitStr = context.getString(R.string.mini_day);
                    value = second / (60 * 60 * 24);

                    if (second > 60 * 60 * 24 * 30) {
                        unitStr = context.getString(R.string.mini_month);
                        value = second / (60 * 60 * 24 * 30);

                        if (second > 60 * 60 * 24 * 30 * 12) {
                            unitStr = context.getString(R.string.mini_year);
                            value = second / (60 * 60 * 24 * 30 * 12);
                        }
                    }
                }
            }
            second = value;
        }

        // The number and the unit text are joined with no space between them.
        return second + unitStr;
    }

    /**
     * The annotation has source retention, so only lint checks arguments against these codes, and
     * at run time any string can still reach formatByType.
     */
    @StringDef({
            Type.SIMPLE,
            Type.COMPLETE,
            Type.SIMPLE_DAY,
            Type.SIMPLE_DAYS,
            Type.SIMPLE_DAYS_WITH_LINE,
            Type.SIMPLE_DAYS_WITH_HMS,
            Type.SIMPLE_DAYS_WITH_HM
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String SIMPLE = "0";
        String COMPLETE = "1";
        String SIMPLE_DAY = "2";
        String SIMPLE_DAYS = "3";
        String SIMPLE_DAYS_WITH_LINE = "4";
        String SIMPLE_DAYS_WITH_HMS = "5";
        String SIMPLE_DAYS_WITH_HM = "6";
    }
}
