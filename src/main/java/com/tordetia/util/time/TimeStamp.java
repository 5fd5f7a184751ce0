/*
 * Wraps epoch milliseconds built from a long or a numeric string, and moves an instant's
 * wall-clock hour from one zone to another. Non-numeric strings become -1.
 */
package com.tordetia.util.time;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeStamp {

    private long millis;

    public long getMillis() {
        return millis;
    }

    public static TimeStamp parse(String s) {
        long milis = -1l;
        try {
            milis = Long.valueOf(s);
        } catch (NumberFormatException ex) {

        }
        return of(milis);
    }

    public static TimeStamp of(long s) {
        TimeStamp input = new TimeStamp();
        input.millis = s;
        return input;
    }

    public static TimeStamp of(long t,TimeZone timeZone) {
        // The zone changes only the Calendar's fields, so the millis read back equal t.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(t);
        Date d=calendar.getTime();
        long tmp = d.getTime();
        return of(tmp);
    }

    public static TimeStamp parse(String s, TimeZone timeZone) {
        long milis = -1l;
        try {
            milis = Long.valueOf(s);
        } catch (NumberFormatException ex) {

        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(milis);
        Date d=calendar.getTime();
        long tmp = d.getTime();
        return of(tmp);
    }

    /**
     * Reads year, month, day and hour as seen in the input zone and builds the same wall-clock
     * hour in the output zone, dropping minutes and smaller units. Example: 10:35 in UTC+8 becomes
     * the instant 10:00 UTC when output is UTC. Setting the zone after the millis keeps the
     * instant and only recomputes the fields.
     */
    public static long convertTimeZone(long time,TimeZone input,TimeZone output) {
        Calendar orgCalendar = Calendar.getInstance();
        orgCalendar.setTimeInMillis(time);
        orgCalendar.setTimeZone(input);

        Calendar parse = Calendar.getInstance();
        parse.setTimeZone(output);
        parse.set(Calendar.YEAR, orgCalendar.get(Calendar.YEAR));
        parse.set(Calendar.MONTH, orgCalendar.get(Calendar.MONTH));
        parse.set(Calendar.DATE, orgCalendar.get(Calendar.DATE));
        parse.set(Calendar.HOUR_OF_DAY, orgCalendar.get(Calendar.HOUR_OF_DAY));
        parse.set(Calendar.MINUTE, 0);
        parse.set(Calendar.SECOND, 0);
        parse.set(Calendar.MILLISECOND, 0);
        return parse.getTimeInMillis();
    }
}
