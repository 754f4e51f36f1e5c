package dordeto;

import dordeto.util.ReportLog;

public final class VersionChecker {

    /**
     * Prüfung der Version: Abgleich ob bereits ein Datenbank Eintrag existiert
     * wenn nein, wird die Programmversion eingetragen
     */
    public static void checkDbVersion(Controller ctrl) {
        // Version: Datenbank muss aktuell bleiben
        String version = ctrl.getSetting("db.version");
        // The program version this build writes to the database setting and compares against.
        String version2 = "V2.10.75";

        // new, leave program version
        if (version == null) {
            ctrl.putSetting("db.version", version2);
            return;
        }

        // Versions are compared as plain integers with the letter V and the dots removed, for
        // example "V2.10.75" becomes 21075.
        int versionV1 = parseVersion(version);
        int versionV2 = parseVersion(version2);

        // A database newer than the program shows an error and ends the process, so no further
        // code runs.
        if (versionV1 > versionV2) {
            // falls Datenbank neuer ist als Programm
            ReportLog.appendLog("V1: " + versionV1 + ", V2: " + versionV2);
            ctrl.showErrorWithDetail(ctrl.getText(1284) + "\n" +
                    ctrl.getText(464));
            System.exit(0);
        } else if (versionV1 < versionV2) {
            // Datenbank auf neue Version setzen
            ctrl.putSetting("db.version", version2);
        }
    }

    /**
     * Any text that is still not an integer after stripping parses to 0, which is lower than every
     * real version.
     */
    private static int parseVersion(String v) {
        int result = 0;
        v = v.replace("V", "");
        v = v.replace(".", "");
        try {
            result = Integer.parseInt(v);
        } catch (Exception e) {
            // ungültige Version ergibt 0
        }
        return result;
    }

}
