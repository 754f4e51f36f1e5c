/*
 * Keeps the customer-country list stored under the XmlStorage key "DATA041", starting empty when
 * that file is not found. add and remove change only memory, and save sorts with
 * KundenlandComparator and writes the list. ensureKundenland adds a missing country and saves at
 * once.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

// Referenced classes of package dordeto.dto:
//            KundenlandDto, XmlStorage

public final class KundenlandStore
{
    private List kundenlaender;
    Controller app;

	public KundenlandStore(Controller app) {
		this.app = app;
		ReportLog.appendLog("DATA041 loading...");
		try
		{
			kundenlaender = (List)XmlStorage.load("DATA041");
		}
		catch(FileNotFoundException e)
		{
			kundenlaender = new ArrayList();
		}
	}

    public final void save()
    {
        Collections.sort(kundenlaender, new KundenlandComparator(this));
        XmlStorage.save("DATA041", kundenlaender);
    }

    public final void add(KundenlandDto dto)
    {
        kundenlaender.add(dto);
    }

    public final void remove(KundenlandDto dto)
    {
        kundenlaender.remove(dto);
    }

    /**
     * Exact, case-sensitive match that skips null names, unlike the loop in ensureKundenland.
     */
    public final KundenlandDto findByBezeichnung(String bez)
    {
        for(Iterator iterator = kundenlaender.iterator(); iterator.hasNext();)
        {
            KundenlandDto dto = (KundenlandDto)iterator.next();
            if(dto.getBezeichnung() != null && dto.getBezeichnung().equals(bez))
                return dto;
        }

        return null;
    }

    public final List<KundenlandDto> getKundenlaender()
    {
        return kundenlaender;
    }

	/**
	 * Blank names are ignored and null throws NullPointerException. The existing-name check
	 * ignores case and surrounding spaces and runs on the list of the store that app_param's data
	 * store returns, which need not be this one; for example, " Xy " is skipped when "XY" exists.
	 * Only when no match exists does standard=true clear every standard flag there; the trimmed
	 * name is then added here and saved. An entry with a null name throws in the first loop.
	 */
	public final void ensureKundenland(Controller app_param, String bez, boolean standard) {
		if(bez.trim().isEmpty()) return;
        for(Iterator iterator = app_param.getDataStore().getKundenlandStore().kundenlaender.iterator(); iterator.hasNext();)
        {
            KundenlandDto dto = (KundenlandDto)iterator.next();
            if(dto.getBezeichnung().toUpperCase().equals(bez.trim().toUpperCase()))
                return;
        }
		if(standard) {
	        for(Iterator iterator = app_param.getDataStore().getKundenlandStore().kundenlaender.iterator(); iterator.hasNext();)
	        {
	            KundenlandDto dto = (KundenlandDto)iterator.next();
	            if(dto.isStandard()) dto.setStandard(false);
	        }
		}
		if(findByBezeichnung(bez.trim()) == null)
        {
            KundenlandDto dto = new KundenlandDto();
            dto.setBezeichnung(bez.trim());
            dto.setStandard(standard);
            add(dto);
            save();
        }
    }

  // the names callers use for the methods above
  public final List<KundenlandDto> getAll() { return getKundenlaender(); }
  public final List<KundenlandDto> getList() { return getKundenlaender(); }
  /**
   * The aliases delegate unchanged; addIfMissing takes the same Controller argument as
   * ensureKundenland.
   */
  public final void addIfMissing(Controller app_param, String bez, boolean standard) { ensureKundenland(app_param, bez, standard); }
}
