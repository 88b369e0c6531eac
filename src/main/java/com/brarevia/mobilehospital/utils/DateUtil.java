/*
 * Formats dates with a pattern in the device's default locale and shifts dates by whole days.
 */
package com.brarevia.mobilehospital.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil
{
    public static String DATE_PATTERN = "yyyy-MM-dd";
    public static String TIME_PATTERN = "HH:mm:ss";
    
    public DateUtil()
    {
    }
    
    public static String format2(Date date, String aMask)
    {
        // A new formatter is built on each call. The mask parameter is reused to hold the
        // formatted text.
        aMask = new SimpleDateFormat(aMask, Locale.getDefault()).format(date);
        return aMask;
    }
    
    public static Date addDays(Date date, int iDay)
    {
        Calendar calendar = Calendar.getInstance();
        // A zero offset returns the same Date object. Any other offset returns a new Date, and
        // Calendar handles month and year rollover, such as adding one day to the last day of a
        // month.
        if(iDay != 0)
        {
            calendar.setTime(date);
            calendar.add(Calendar.DATE, iDay);
            date = calendar.getTime();
            return date;
        }else
        {
            return date;
        }
    }
}
