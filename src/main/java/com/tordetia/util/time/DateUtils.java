/*
 * Converts between epoch milliseconds, numeric strings and pattern-formatted date strings.
 * parseTime tries a plain millisecond number first and then the pattern, and returns -1 for empty
 * or unparseable input. formatMillis turns any negative value into an empty string, so a failed
 * parse prints as nothing. The string formatters take their pattern from resources and their
 * locale and zone from LocaleUtil.
 */
package com.tordetia.util.time;

import android.content.Context;
import android.text.TextUtils;

import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static String format(TimeStamp time, OutputTime outputTime) {
        long timestamps = time.getMillis();
        return outputTime.format(timestamps);
    }

    /**
     * 更具毫秒来获得时间
     */
    public static String formatDate(Context c, long timeInMillis) {
        String pattern = c.getString(R.string.date_format2);

        // No time zone is set here, so the device default applies, unlike formatTime. The long is
        // boxed, and DateFormat formats a Number as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, LocaleUtil.getLocale());
        String time = sdf.format(timeInMillis);
        return time;
    }


    public static String formatDateLong(Context c, long time) {
        return formatTime(time + "", c.getString(R.string.date_format2));
    }

    public static String formatDateShort(Context c, long time) {
        return formatTime(time + "", c.getString(R.string.date_format));
    }

    /**
     * A non-numeric string is read as yyyy-MM-dd HH:mm:ss in the default locale and zone, but the
     * result is printed in LocaleUtil's zone.
     */
    public static String formatTime(String timeMillis, String outputFormat) {
        long time;
        try {
            time = Long.parseLong(timeMillis);
        } catch (NumberFormatException e) {
            time = parseTime(timeMillis, "yyyy-MM-dd HH:mm:ss");
        }
        return formatMillis(time, outputFormat, LocaleUtil.getLocale(), LocaleUtil.getTimeZone2());
    }

    public static SimpleDateFormat createFormat(String outputFormat, Locale locale, TimeZone timeZone) {
        SimpleDateFormat format;
        // A null locale or zone falls back to the JVM defaults.
        if (locale != null) {
            format = new SimpleDateFormat(outputFormat, locale);
        } else {
            format = new SimpleDateFormat(outputFormat);
        }
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format;
    }

    public static long parseTime(String timeStamp, String inputFormat) {
        return parseTime(timeStamp, inputFormat, null, null);
    }

    public static long parseTime(String timeStamp, String inputFormat, Locale locale, TimeZone timeZone) {
        long time;
        if (TextUtils.isEmpty(timeStamp)) {
            time = -1l;
        } else {
            // A string such as "0" gives 0 here and still falls through to the pattern, where
            // parsing fails and yields -1.
            time = parseMillis(timeStamp);
            if (time <= 0) {
                final SimpleDateFormat format = createFormat(inputFormat, locale, timeZone);
                try {
                    time = format.parse(timeStamp).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    time = -1l;
                }
            }
        }
        return time;
    }

    public static long parseMillis(String timeMillis) {
        long time = -1l;
        try {
            time = Long.parseLong(timeMillis);
        } catch (NumberFormatException e) {

        }
        return time;
    }


    public static final String formatMillis(long time, String format, Locale locale, TimeZone timeZone) {
        String str;
        if (time < 0) {
            str = "";
        } else {
            SimpleDateFormat simpleDateFormat = createFormat(format, locale, timeZone);
            str = simpleDateFormat.format(time);
        }
        return str;
    }

    public static TimeZone getGmtTimeZone() {
        return TimeZone.getTimeZone("GMT +000");
    }

}
