/*
 * Keeps an in-memory, sorted list of supplier records that mirrors the lieferant table. The
 * constructor loads every row through LieferantLoader and sorts the list. Insert and delete change
 * the list, and insert, update and delete each run one JDBC statement. Insert writes the row and
 * copies the database-generated key onto the object; update and delete then find the row by that
 * key in ID_H2. SQL errors are logged and not rethrown, and insert and update end with a re-sort.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.LieferantLoader;
import dordeto.util.ReportLog;

public final class LieferantStore
{
	// Constructor
	public LieferantStore( Controller app )
	{
		this.app = app;
		
		// Load data from database
		ReportLog.appendLog( "DATA052 Loading..." );
		// The loaded list becomes the store's only copy; sorting right after loading keeps the
		// list ordered by LieferantComparator from construction on.
		lieferanten = LieferantLoader.load( );
		
		// Sort List of entities
		sortList( );
	}
	
	// Insert an Object
	public final void insert( LieferantDto l )
	{		
		// Add to org.list
		lieferanten.add( l );

		// Insert into database
		try
		{
            // 24 columns and 24 placeholders; the setString calls below must follow this exact
            // column order, so a new column needs a name here, a placeholder in the values list
            // and its own index.
            String sql = "INSERT INTO lieferant (createdt,createtime,updatedt,updatetime"
            		+ ",nummer,anrede,name1,name2,name3,lieferantenname"
            		+ ",steuernummer,internenotiz,lieferantengruppe,status,kommentar"
            		+ ",adr_1,adr_2,adr_3,adr_4,adr_5,adr_6,adr_7"
            		+ ",tel,mail)"
            		+ " values (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?)";
			// RETURN_GENERATED_KEYS asks the driver to hand back the key the database assigns,
			// which is read after executeUpdate.
			PreparedStatement pstmt = DbConnection.getConnection( ).prepareStatement( sql, PreparedStatement.RETURN_GENERATED_KEYS );
			
			pstmt.setString( 1, l.getCreatedt() );
			pstmt.setString( 2, l.getCreatetime() );
			pstmt.setString( 3, l.getUpdatedt() );
			pstmt.setString( 4, l.getUpdatetime() );
			
			pstmt.setString( 5, l.getNummer() );
			pstmt.setString( 6, l.getAnrede() );
			pstmt.setString( 7, l.getName1() );
			pstmt.setString( 8, l.getName2() );
			pstmt.setString( 9, l.getName3() );
			
			pstmt.setString( 10, l.getLieferantenname() );
			pstmt.setString( 11, l.getSteuernummer() );
			pstmt.setString( 12, l.getInternenotiz() );
			pstmt.setString( 13, l.getLieferantengruppe() );
			pstmt.setString( 14, l.getStatus() );
			
			pstmt.setString( 15, l.getKommentar() );
			pstmt.setString( 16, l.getAdr_1() );
			pstmt.setString( 17, l.getAdr_2() );
			pstmt.setString( 18, l.getAdr_3() );
			pstmt.setString( 19, l.getAdr_4() );
			
			pstmt.setString( 20, l.getAdr_5() );
			pstmt.setString( 21, l.getAdr_6() );
			pstmt.setString( 22, l.getAdr_7() );
			pstmt.setString( 23, l.getTel() );
			pstmt.setString( 24, l.getMail() );
			
			pstmt.executeUpdate();
			
			// Set idlieferant in org.list
			ResultSet rs = pstmt.getGeneratedKeys();
			rs.next();
			// The first generated key becomes the object's id. Update and delete match ID_H2
			// against it, so an object must come from insert or from the loader before those calls
			// can reach its row.
			l.setIdLieferant( rs.getInt( 1 ) );
		} catch( SQLException e )
		{
			// The exception is logged to ReportLog and stdout and swallowed, so insert returns
			// normally and sortList still runs.
			ReportLog.appendLog( "Error in insertInDb: " + e );
			System.out.println( "Error in insertInDb: " + e );
		}
		
		// Re-Sort List of entities
		sortList( );
	}
	
	// Update an Object
	public final void update( LieferantDto l )
	{
		
		// Update in org.list
		// Nicht notwendig
		
		// Update database
		try
		{
            // Only the database row is written here; the list is touched just by the re-sort, so
            // any in-memory change must already be on the object the list holds. The columns and
            // their order match the insert, and the id follows as parameter 25.
            String sql = "UPDATE lieferant SET "
            		+ "createdt=?,createtime=?,updatedt=?,updatetime=?"
            		+ ",nummer=?,anrede=?,name1=?,name2=?,name3=?,lieferantenname=?"
            		+ ",steuernummer=?,internenotiz=?,lieferantengruppe=?,status=?,kommentar=?"
            		+ ",adr_1=?,adr_2=?,adr_3=?,adr_4=?,adr_5=?,adr_6=?,adr_7=?"
            		+ ",tel=?,mail=?"
            		+ " WHERE ID_H2=?";
			PreparedStatement pstmt = DbConnection.getConnection( ).prepareStatement( sql );
			
			pstmt.setString( 1, l.getCreatedt() );
			pstmt.setString( 2, l.getCreatetime() );
			pstmt.setString( 3, l.getUpdatedt() );
			pstmt.setString( 4, l.getUpdatetime() );
			
			pstmt.setString( 5, l.getNummer() );
			pstmt.setString( 6, l.getAnrede() );
			pstmt.setString( 7, l.getName1() );
			pstmt.setString( 8, l.getName2() );
			pstmt.setString( 9, l.getName3() );
			
			pstmt.setString( 10, l.getLieferantenname() );
			pstmt.setString( 11, l.getSteuernummer() );
			pstmt.setString( 12, l.getInternenotiz() );
			pstmt.setString( 13, l.getLieferantengruppe() );
			pstmt.setString( 14, l.getStatus() );
			
			pstmt.setString( 15, l.getKommentar() );
			pstmt.setString( 16, l.getAdr_1() );
			pstmt.setString( 17, l.getAdr_2() );
			pstmt.setString( 18, l.getAdr_3() );
			pstmt.setString( 19, l.getAdr_4() );
			
			pstmt.setString( 20, l.getAdr_5() );
			pstmt.setString( 21, l.getAdr_6() );
			pstmt.setString( 22, l.getAdr_7() );
			pstmt.setString( 23, l.getTel() );
			pstmt.setString( 24, l.getMail() );
			
			// Parameter 25 selects the row; an id that matches no row makes executeUpdate change
			// nothing, without an error.
			pstmt.setInt( 25, l.getIdLieferant() );
			
			pstmt.executeUpdate();
		} catch( SQLException e )
		{
			ReportLog.appendLog( "Error in updateInDb: " + e );
			System.out.println( "Error in updateInDb: " + e );
		}
		
		// Re-Sort List of entities
		sortList( );
	}
	
	// Delete an Object
	public final void delete( LieferantDto l )
	{
		// Delete in org.list
		lieferanten.remove( l );
		
		// Delete in database
		try
		{
            // Removing an element from a sorted list leaves the rest in order, so delete does not
            // re-sort.
            String sql = "DELETE FROM lieferant WHERE ID_H2=?";
			PreparedStatement pstmt = DbConnection.getConnection( ).prepareStatement( sql );
			
			pstmt.setInt( 1, l.getIdLieferant() );

			pstmt.executeUpdate();
		} catch( SQLException e )
		{
			ReportLog.appendLog( "Error in deleteInDb: " + e );
			System.out.println( "Error in deleteInDb: " + e );
		}
	}

	// get a List of all Lieferant entities
	public final List<LieferantDto> getLieferanten( )
	{
		// Returns the field itself, not a copy, so changes made through it reach neither the
		// database nor the sort order until sortList runs.
		return lieferanten;
	}
	
	// Sort list of entities
	public final void sortList( )
	{		
		// A new comparator is built on each call and given this store; Collections.sort is stable,
		// so records that compare equal keep their current relative order.
		Collections.sort( lieferanten, new LieferantComparator( this ) );
	}
	
	private List lieferanten;
	Controller app;

  // the names callers use for the methods above
  public final List<LieferantDto> getAll() { return getLieferanten(); }
  /**
   * getAll and applySorting only delegate, so they behave exactly like getLieferanten and
   * sortList.
   */
  public final void applySorting() { sortList(); }
}
