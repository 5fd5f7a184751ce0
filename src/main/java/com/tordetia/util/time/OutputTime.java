/*
 * Holds a date pattern chosen by OutputType and an optional time zone, and formats epoch
 * milliseconds with them. create reads the pattern from string resources and takes LocaleUtil's
 * zone unless a zone is given. format builds a new SimpleDateFormat with the app locale on every
 * call.
 */
package com.tordetia.util.time;

import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;
import com.tordetia.util.ResHelper;
import com.lab.app.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OutputTime {

    private TimeZone timeZone;
    String pattern;

    public static OutputTime create(OutputType type) {
        return create(type, LocaleUtil.getTimeZone2());
    }

    public static OutputTime create(OutputType type, TimeZone timeZone) {
        OutputTime output = new OutputTime();
        switch (type) {
            case Type_Minute: {
                output.pattern = AppContextHolder.context.getString(R.string.date_format_ymdhm);
                break;
            }
            case Type_DAY: {
                output.pattern = AppContextHolder.context.getString(R.string.date_format_ymd);
                break;
            }
            case TYPE_COMMON_DAY: {
                output.pattern = ResHelper.getString(R.string.COMMON_DAY_FORMAT);
                break;
            }
            case TYPE_COMMON_ENGLISH: {
                output.pattern = ResHelper.getString(R.string.COMMON_ENGLISH_DAY_FORMAT);
                break;
            }
            case TYPE_MONTH: {
                output.pattern = ResHelper.getString(R.string.date_format_ym);
                break;
            }
            // Any type without a case here fails when the object is created rather than when it
            // formats.
            default:
                throw new RuntimeException(type.name() + " is not support ");
        }
        output.timeZone = timeZone;
        return output;
    }

    public String format(long timestamps) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, LocaleUtil.getLocale());
        // A null zone leaves the formatter on the device default zone.
        if (timeZone != null) {
            sdf.setTimeZone(timeZone);
        }
        String result = null;
        try {
            Date date = new Date(timestamps);
            result = sdf.format(date);
        } catch (Exception ex) {
        }
        return result;
    }

    public enum OutputType {
        Type_DAY,
        Type_Minute,
        TYPE_COMMON_DAY, TYPE_MONTH, TYPE_COMMON_ENGLISH
    }
}
