/*
 * Keeps delivery types in a list read from and written to the XML data file DATA060. Additions and
 * removals change only memory, and save sorts the whole list and then writes it back.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

public final class LieferungsartStore
{
	// Constructor
	public LieferungsartStore( Controller app )
	{
		this.app = app;
		
		// Read data-file DATA060
		ReportLog.appendLog( "DATA060 loading..." );
		try
		{
			lieferungsarten = (List) XmlStorage.load( "DATA060" );
		} catch( FileNotFoundException e )
		{
			// If the data file is missing, the store starts with an empty list, and the file is
			// created at the first save.
			lieferungsarten = new ArrayList();
		}
	}

	// add LieferungsartDto entity
	public final void addLieferungsart( LieferungsartDto lieferungsart )
	{
		lieferungsarten.add( lieferungsart );
	}

	// save data to file
	public final void save( )
	{
		// Sorting happens only on save, so the list can be unsorted between changes and the next
		// save.
		Collections.sort( lieferungsarten, new LieferungsartComparator( this ) );
		XmlStorage.save( "DATA060", lieferungsarten );
	}
	
	// get a List of all LieferungsartDto entities
	public final List<LieferungsartDto> getLieferungsarten( )
	{
		return lieferungsarten;
	}
	
	// remove LieferungsartDto entity
	public final void removeLieferungsart( LieferungsartDto lieferungsart )
	{
		lieferungsarten.remove( lieferungsart );
	}
	
	private List lieferungsarten;
	Controller app;
  public final List<LieferungsartDto> getList() { return getLieferungsarten(); }
}
