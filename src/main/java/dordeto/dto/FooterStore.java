/*
 * Keeps the footer list stored under the XmlStorage key "DATA006" and offers lookups by name and
 * by the default flag "J". When that file is not found, the constructor builds one default footer
 * from app.getText texts and holds it in memory only. It reaches storage with the next save, which
 * sorts with FooterComparator and writes the whole list; add and remove change only memory.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

public final class FooterStore {
    private List footers;
    Controller app;
        
    public FooterStore(Controller app) {
        this.app = app;
        ReportLog.appendLog("DATA006 loading...");
        try {
            footers = (List) XmlStorage.load("DATA006");
        } catch(FileNotFoundException e) {
            footers = new ArrayList();
            FooterDto standard = new FooterDto();
            standard.setName(app.getText(896));
            standard.setIsDefault("J");
            // Each column joins its texts with line breaks. Columns 2 to 4 start with a heading
            // text followed by a colon, while column 1 has none.
            standard.setCol1((new StringBuilder()).append(app.getText(897)).append("\n").append(app.getText(898)).append("\n").append(app.getText(899)).append("\n").append(app.getText(900)).toString());
            standard.setCol2((new StringBuilder()).append(app.getText(146)).append(":\n").append(app.getText(897)).append("\n").append(app.getText(901)).append("\n").append(app.getText(104)).append("\n").append(app.getText(105)).toString());
            standard.setCol3((new StringBuilder()).append(app.getText(150)).append(":\n").append(app.getText(902)).append("\n").append(app.getText(903)).append("\n").append(app.getText(904)).append("\n").append(app.getText(905)).toString());
            standard.setCol4((new StringBuilder()).append(app.getText(152)).append(":\n").append(app.getText(897)).append("\n").append(app.getText(906)).append("\n").append(app.getText(907)).append("\n").append(app.getText(908)).toString());
            standard.setAnz(4);
            footers.add(standard);
        }
    }

    public final void save() {
        Collections.sort(footers, new FooterComparator(this));
        XmlStorage.save("DATA006", footers);
    }

    public final void add(FooterDto dto) {
        footers.add(dto);
    }

    public final void remove(FooterDto dto) {
        footers.remove(dto);
    }

    /**
     * Exact, case-sensitive name match; entries with a null name are skipped and the first match
     * wins.
     */
    public final FooterDto findByName(String name) {
        FooterDto dto;
        for(Iterator iterator = footers.iterator(); iterator.hasNext();) {
            if((dto = (FooterDto)iterator.next()).getName() != null && dto.getName().equals(name))
                return dto;
        }

        return null;
    }

    public final List<FooterDto> getFooters() {
        return footers;
    } 


    /**
     * Returns the first entry in list order whose flag equals "J" exactly, or null. A lower-case
     * "j" does not count, and a null flag throws NullPointerException.
     */
    public final FooterDto findDefault() {
        FooterDto dto;
        for(Iterator iterator = footers.iterator(); iterator.hasNext();) {
            if((dto = (FooterDto)iterator.next()).getIsDefault().equals("J"))
                return dto;
        }
        return null;
    }

  // the names callers use for the methods above
  public final List<FooterDto> getAll() { return getFooters(); }
  /**
   * find and getDefault delegate unchanged, so they share the matching rules of findByName and
   * findDefault.
   */
  public final FooterDto find(String name) { return findByName(name); }
  public final FooterDto getDefault() { return findDefault(); }
}
