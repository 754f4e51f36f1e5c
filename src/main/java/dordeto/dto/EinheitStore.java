/*
 * Keeps the unit list stored under the XmlStorage key "DATA035", starting empty when that file is
 * not found. add and remove change only memory. save sorts with EinheitComparator and writes the
 * whole list, and ensureEinheit is the one method that saves on its own.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

public final class EinheitStore {
    private List einheiten;
    Controller app;

	public EinheitStore(Controller app) {
            this.app = app;
		ReportLog.appendLog("DATA035 loading...");
		try
		{
			einheiten = (List)XmlStorage.load("DATA035");
		}
		catch(FileNotFoundException e)
		{
			einheiten = new ArrayList();
		}
	}

	public final void save()
	{
		Collections.sort(einheiten, new EinheitComparator(this));
		XmlStorage.save("DATA035", einheiten);
	}

	public final void add(EinheitDto dto)
	{
		einheiten.add(dto);
	}

	public final void remove(EinheitDto dto)
	{
		einheiten.remove(dto);
	}

	/**
	 * Exact, case-sensitive match on the unit text; entries with a null unit are skipped and the
	 * first match wins.
	 */
	public final EinheitDto findByEinheit(String bez)
	{
		EinheitDto dto;
		for(Iterator iterator = einheiten.iterator(); iterator.hasNext();)
		{
			if((dto = (EinheitDto)iterator.next()).getEinheit() != null && dto.getEinheit().equals(bez))
				return dto;
		}

		return null;
	}

	public final List<EinheitDto> getEinheiten()
	{
		return einheiten;
	}

	/**
	 * An empty name is ignored and a null one throws NullPointerException. A missing unit is
	 * created, added and saved at once.
	 */
	public final void ensureEinheit(String bez)
	{
		if(bez.isEmpty())
			return;
		EinheitDto dto = findByEinheit(bez);
		if(dto == null)
		{
			dto = new EinheitDto();
			dto.setEinheit(bez);
			add(dto);
			save();
		}
	}

  // the names callers use for the methods above
  public final List<EinheitDto> getAll() { return getEinheiten(); }
}
