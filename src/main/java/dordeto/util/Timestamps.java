/*
 * Formats the current time as yyyy-MM-dd HH:mm:ss.S; a single S prints milliseconds unpadded, so 7
 * ms gives ".7".
 */
package dordeto.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class Timestamps {

    public static String currentTimestamp() {
        Date date = new Date();
        SimpleDateFormat dateFormat;
        return (dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")).format(date);
    }
}
