/*
 * Formats epoch milliseconds as a clock time in the default time zone; type 2 appends a
 * milliseconds field, and any other type gives HH:mm:ss.
 */
package com.galtalio.module_control_time.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String getTime(long timeMills, int type) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        if (type == 1) {
            formatter = new SimpleDateFormat("HH:mm:ss");
        } else if (type == 2) {
            formatter = new SimpleDateFormat("HH:mm:ss:S");
        }

        return formatter.format(new Date(timeMills));
    }
}
