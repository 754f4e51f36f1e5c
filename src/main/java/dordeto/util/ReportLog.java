/*
 * Writes a plain-text log file in the data directory. logSystemInfo starts the file anew with a
 * version tag, the current date and the JVM name, build and info, creating the directory first.
 * appendLog then adds text to the end. Every write ends with the platform line separator. An
 * IOException only prints its stack trace.
 */
package dordeto.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import dordeto.DordeTo;

public final class ReportLog {

    public static void logSystemInfo() {
        String vmInfo = System.getProperty("java.vm.name") + " (build " + System.getProperty("java.vm.version") + ", " + System.getProperty("java.vm.info") + ")";
        writeLog("V2.10.75 " + new Date() + System.getProperty("line.separator") + vmInfo, false);
    }

    public static void appendLog(String text) {
        writeLog(text, true);
    }

    private static void writeLog(String text, boolean append) {
        if (!append) {
            try {
                (new File(DordeTo.dataDir)).mkdirs();
            } catch (Exception ignored) {
            }
        }

        File logFile = new File(DordeTo.dataDir + File.separator + "DATA024");

        try {
            FileWriter writer;
            (writer = new FileWriter(logFile, append)).write(text);
            writer.write(System.getProperty("line.separator"));
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
