package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * The yearly income-surplus statements (EÜR, EuerDto), kept in the XML store "DATA046" in the
 * order they were created.
 */
public final class EuerRegister {

    private List entries;

    public EuerRegister(Controller context) {
        ReportLog.appendLog("DATA046 loading...");
        try {
            // Only FileNotFoundException is caught, and then the register starts empty and stays
            // unsaved until save().
            entries = (List) XmlStorage.load("DATA046");
        } catch (FileNotFoundException e) {
            entries = new ArrayList();
        }
    }

    /**
     * Returns the live list, not a copy, so changes through it are written by the next save().
     */
    public List getEntries() {
        return entries;
    }

    /**
     * Appends at the end with no duplicate check, which keeps creation order; nothing is written
     * until save().
     */
    public void add(EuerDto dto) {
        entries.add(dto);
    }

    public void save() {
        XmlStorage.save("DATA046", entries);
    }
}
