package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * Keeps mail accounts in a file-backed list under key DATA017, written only by save.
 */
public final class MailkontoStore
{
	// Constructor
	public MailkontoStore( Controller app )
	{
		this.app = app;
		
		// Read data-file DATA017
		ReportLog.appendLog( "DATA017 loading..." );
		try
		{
			mailkonten = (List) XmlStorage.load( "DATA017" );
		} catch( FileNotFoundException e )
		{
			// no file found -> use dummy
			MailkontoDto mailkontoDto = new MailkontoDto();
			mailkonten = new ArrayList();
			mailkonten.add( mailkontoDto );
		}
	}
	
	// save data to file
	public final void save( )
	{
		// Sorting happens only on save, so list order before saving is the load or insertion
		// order.
		Collections.sort( mailkonten, new MailkontoComparator( this ) );
		XmlStorage.save( "DATA017", mailkonten );
	}
	
	// get a List of mailkonten
	public final List<MailkontoDto> getMailkonten( )
	{
		return mailkonten;
	}
	
	private List mailkonten;
	Controller app;

  // the names callers use for the methods above
  public final List<MailkontoDto> getAll() { return getMailkonten(); }
  public final List<MailkontoDto> getData() { return getMailkonten(); }
  public final List<MailkontoDto> findAll() { return getMailkonten(); }
}
