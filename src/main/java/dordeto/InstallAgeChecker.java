/*
 * Reports whether more than a given number of days have passed since the first start stored in the
 * "install.start" setting, by counting one-day steps from that start up to now.
 */
package dordeto;

import java.util.Calendar;
import java.util.Date;

import dordeto.fromTemplate.DateParser;
import dordeto.fromTemplate.DateShifter;

public final class InstallAgeChecker {

    public static boolean hasBeenInstalledFor(Controller ctrl, int expireDays) {

        String installSetting = ctrl.getSetting("install.start");

        Date dateFirstStart = DateParser.parse(installSetting,
                "yyyy.MM.dd HH:mm:ss");
        
        Date maxDate = new Date();
        
        // A stored start at or after the current time counts as too young and skips the loop.
        if (!dateFirstStart.before(maxDate)) {
            return false;
        }
        
        int daysCount = 0;
        // Counts started days, rounding up: a start 2.5 days ago steps at 0, 1 and 2 days, giving
        // 3.
        for (Date d = dateFirstStart; d.before(maxDate);
                d = DateShifter.add(d, Calendar.DAY_OF_MONTH,
                        1)) {
            ++daysCount;
        }
        
        // Prüfung: Anzahl Tage ab dem ersten Start des Programms
        if (daysCount > expireDays) {
            return true;
        }
        
        return false;
    }
}
