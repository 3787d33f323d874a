/*
 * Turns millisecond timestamps held as strings into display text: a caller-given or fixed date
 * pattern, the day of month, a month name from string resources, and a one-hour age check. All
 * methods except formatTimestamp swallow parse errors and return a default.
 */
package com.pelrirex.ihaicang.util;

import android.annotation.SuppressLint;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.listgroup.log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * Surrounding whitespace is trimmed, but unlike the other methods a non-numeric timestamp or a
     * bad pattern throws here.
     */
    public static String formatTimestamp(String format, String timeStamp) {
        long time = Long.parseLong(timeStamp.trim());
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date(time));
    }

    /**
     * Gives the two-digit day in the device time zone, e.g. "05", or an empty string when the
     * timestamp is not a plain number, since it is not trimmed here.
     */
    public static String getDayOfMonth(String timeStamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        String result = "";
        try {
            result = dateFormat.format(new Date(Long.valueOf(timeStamp).longValue()));
        } catch (Exception e) {
        }
        return result;
    }

    public static String getMonthName(String timeStamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        String result = "";
        try {
            String month = dateFormat.format(new Date(Long.valueOf(timeStamp).longValue()));
            LogUtil.d(DateUtil.class.getSimpleName(), "" + month);
            // Compares the two-digit month with each value in turn; anything not matched above,
            // which for a real month is only "12", falls through to December.
            if (month.equals("01")) {
                result = AppContext.getInstance().getString(R.string.January);
            } else if (month.equals("02")) {
                result = AppContext.getInstance().getString(R.string.February);
            } else if (month.equals("03")) {
                result = AppContext.getInstance().getString(R.string.March);
            } else if (month.equals("04")) {
                result = AppContext.getInstance().getString(R.string.April);
            } else if (month.equals("05")) {
                result = AppContext.getInstance().getString(R.string.May);
            } else if (month.equals("06")) {
                result = AppContext.getInstance().getString(R.string.June);
            } else if (month.equals("07")) {
                result = AppContext.getInstance().getString(R.string.July);
            } else if (month.equals("08")) {
                result = AppContext.getInstance().getString(R.string.August);
            } else if (month.equals("09")) {
                result = AppContext.getInstance().getString(R.string.September);
            } else if (month.equals("10")) {
                result = AppContext.getInstance().getString(R.string.October);
            } else if (month.equals("11")) {
                result = AppContext.getInstance().getString(R.string.November);
            } else {
                result = AppContext.getInstance().getString(R.string.December);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Integer division of the millisecond gap by 3,600,000 truncates toward zero, so a gap of
     * 5,400,000 ms gives 1 and true, while any gap under an hour or negative gives 0 or less and
     * false; an unparsable timestamp keeps the default true.
     */
    public static boolean isOverOneHour(String nowTimeStamp, String oldTimeStamp) {
        boolean result = true;
        try {
            long hourDiff = (Long.valueOf(nowTimeStamp) - Long.valueOf(oldTimeStamp)) / (1000 * 60 * 60);
            if (hourDiff < 1) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
        }

        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatShortDateTime(String timeStamp) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("MM-dd HH:mm");
        String result = "";
        try {
            long time = Long.parseLong(timeStamp.trim());
            result = simpleDate.format(new Date(time));
        } catch (Exception e) {

        }
        return result;
    }
}
