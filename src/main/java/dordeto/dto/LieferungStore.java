/*
 * Keeps an in-memory, sorted list of delivery records that mirrors the lieferung table, and adds a
 * lookup by nummer. The constructor loads every row through LieferungLoader and sorts it. Insert
 * appends to the list and writes a row, then stores the generated key on the object. Update and
 * delete address the row by that key in the ID_H2 column. Each record is written as 56 string
 * columns, which carry both the delivery's own data and copies of supplier and sender address
 * data. Failed statements are logged and swallowed, and insert and update finish with a re-sort.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.LieferungLoader;
import dordeto.util.ReportLog;

public final class LieferungStore
{
	// Constructor
	public LieferungStore( Controller app )
	{
		this.app = app;
		
		// Load data from database
		ReportLog.appendLog( "DATA053 Loading..." );
		// The list is sorted right after loading, so findByNummer and getLieferungen see list
		// order from the start.
		lieferungen = LieferungLoader.load( );
		
		// Sort List of entities
		sortList( );
	}
	
	// insert() into org.List and into database
	public final void insert( LieferungDto i )
	{
		// Add to org.list
		lieferungen.add( i );
		
		// Insert into database
		try
		{
            // 56 column names and 56 placeholders, grouped in the same way, for example 10, 5, 5,
            // 4, 2, 4, 3, 2, 4, 2, 3, 2, 3, 6 and 1, which add up to 56. A column added, removed
            // or moved here must be changed in the placeholder groups and in every setString index
            // below, and in the same place in the update statement.
            String sql = "INSERT INTO lieferung (createdt,createtime,updatedt,updatetime,lieferungsart"
            		+ ",nummer,externenummer,lieferdatum,zahlungsstatus,zahlenbis"
            		+ ",bezahltam,logoname,logopfad,meineadrbez,meineadr0"
            		+ ",meineadr1,meineadr2,meineadr3,meineadr4,meineadr5"
            		+ ",meineadr6,meineadr7,meineadr8,meineadr9"
            		+ ",internenotiz,status"
            		+ ",liefenrantennr,lieferantenname,liefenrantenadr1,liefenrantenadr2"
            		+ ",liefenrantenadr3,liefenrantenadr4,liefenrantenadr5"
            		+ ",liefenrantenadr6,liefenrantenadr7"
            		+ ",liefenrantenanrede,liefenrantenname1,liefenrantenname2,liefenrantenname3"
            		+ ",liefenrantentel,liefenrantenmail"
            		+ ",textvorlagebez,textvorlagetxt1,textvorlagetxt2"
            		+ ",netto,brutto"
            		+ ",zahlungsmethode,verwendungszweck,geldkonto"
            		+ ",footerbez,footercolanz,footercol1,footercol2,footercol3,footercol4"
            		+ ",erhalteninlager)"
            		+ " values (?,?,?,?,?, ?,?,?,?,?"
            		+ ", ?,?,?,?,?"
            		+ ", ?,?,?,?,?"
            		+ ", ?,?,?,?"
            		+ ", ?,?"
            		+ ", ?,?,?,?"
            		+ ", ?,?,?"
            		+ ", ?,?"
            		+ ", ?,?,?,?"
            		+ ", ?,?"
            		+ ", ?,?,?"
            		+ ", ?,?"
            		+ ", ?,?,?"
            		+ ", ?,?,?,?,?,?"
            		+ ", ?)";
			// Generated keys are requested so that the id the database assigns can be read back
			// after executeUpdate.
			PreparedStatement pstmt = DbConnection.getConnection( ).prepareStatement( sql, PreparedStatement.RETURN_GENERATED_KEYS );
			
			// Each parameter index equals the column's position in the list above: internenotiz is
			// the 25th column and is set at index 25, and erhalteninlager is the 56th and last.
			// All values, including netto and brutto, are bound as strings.
			pstmt.setString( 1, i.getCreatedt() );
			pstmt.setString( 2, i.getCreatetime() );
			pstmt.setString( 3, i.getUpdatedt() );
			pstmt.setString( 4, i.getUpdatetime() );
			pstmt.setString( 5, i.getLieferungsart() );
			
			pstmt.setString( 6, i.getNummer() );
			pstmt.setString( 7, i.getExternenummer() );
			pstmt.setString( 8, i.getLieferdatum() );
			pstmt.setString( 9, i.getZahlungsstatus() );
			pstmt.setString( 10, i.getZahlenbis() );
			
			pstmt.setString( 11, i.getBezahltam() );
			pstmt.setString( 12, i.getLogoname() );
			pstmt.setString( 13, i.getLogopfad() );
			pstmt.setString( 14, i.getMeineadrbez() );
			pstmt.setString( 15, i.getMeineadr0() );
			
			pstmt.setString( 16, i.getMeineadr1() );
			pstmt.setString( 17, i.getMeineadr2() );
			pstmt.setString( 18, i.getMeineadr3() );
			pstmt.setString( 19, i.getMeineadr4() );
			pstmt.setString( 20, i.getMeineadr5() );
			
			pstmt.setString( 21, i.getMeineadr6() );
			pstmt.setString( 22, i.getMeineadr7() );
			pstmt.setString( 23, i.getMeineadr8() );
			pstmt.setString( 24, i.getMeineadr9() );
			pstmt.setString( 25, i.getInternenotiz() );
			
			pstmt.setString( 26, i.getStatus() );
			pstmt.setString( 27, i.getLiefenrantennr() );
			pstmt.setString( 28, i.getLieferantenname() );
			pstmt.setString( 29, i.getLiefenrantenadr1() );
			pstmt.setString( 30, i.getLiefenrantenadr2() );
			
			pstmt.setString( 31, i.getLiefenrantenadr3() );
			pstmt.setString( 32, i.getLiefenrantenadr4() );
			pstmt.setString( 33, i.getLiefenrantenadr5() );
			pstmt.setString( 34, i.getLiefenrantenadr6() );
			pstmt.setString( 35, i.getLiefenrantenadr7() );
			
			pstmt.setString( 36, i.getLiefenrantenanrede() );
			pstmt.setString( 37, i.getLiefenrantenname1() );
			pstmt.setString( 38, i.getLiefenrantenname2() );
			pstmt.setString( 39, i.getLiefenrantenname3() );
			pstmt.setString( 40, i.getLiefenrantentel() );
			
			pstmt.setString( 41, i.getLiefenrantenmail() );
			pstmt.setString( 42, i.getTextvorlagebez() );
			pstmt.setString( 43, i.getTextvorlagetxt1() );
			pstmt.setString( 44, i.getTextvorlagetxt2() );
			pstmt.setString( 45, i.getNetto() );
			
			pstmt.setString( 46, i.getBrutto() );
			pstmt.setString( 47, i.getZahlungsmethode() );
			pstmt.setString( 48, i.getVerwendungszweck() );
			pstmt.setString( 49, i.getGeldkonto() );
			pstmt.setString( 50, i.getFooterbez() );
			
			pstmt.setString( 51, i.getFootercolanz() );
			pstmt.setString( 52, i.getFootercol1() );
			pstmt.setString( 53, i.getFootercol2() );
			pstmt.setString( 54, i.getFootercol3() );
			pstmt.setString( 55, i.getFootercol4() );
			
			pstmt.setString( 56, i.getErhaltenInLager() );
			
			pstmt.executeUpdate();
			
			// Set sequenced id in org.list
			ResultSet rs = pstmt.getGeneratedKeys();
			// The cursor must be moved onto the first row before getInt can read it; the single
			// generated key is taken from column 1.
			rs.next();
			// This id is what update and delete use in their WHERE clause, so an object must pass
			// through insert or come from the loader before those calls can reach its row.
			i.setIdLieferung( rs.getInt( 1 ) );
		} catch( SQLException e )
		{
			// The error goes to ReportLog and stdout only; insert then returns normally and still
			// re-sorts the list.
			ReportLog.appendLog( "Error in insertInDb: " + e );
			System.out.println( "Error in insertInDb: " + e );
		}
		
		// Re-Sort List of entities
		sortList( );
	}

	// update() in org.List and in database
	public final void update( LieferungDto i )
	{
		// Update in org.list
		// Nicht nötig
		
		// Update in database
		try
		{
            // Only the database row is rewritten; the list holds the object itself, so in-memory
            // changes must already be on that object, and the re-sort afterwards places it by its
            // new values. All 56 columns are overwritten, not just the changed ones, so every
            // field of the object must be filled in before this call.
            String sql = "UPDATE lieferung SET"
            		+ " createdt=?,createtime=?,updatedt=?,updatetime=?,lieferungsart=?"
            		+ ",nummer=?,externenummer=?,lieferdatum=?,zahlungsstatus=?,zahlenbis=?"
            		+ ",bezahltam=?,logoname=?,logopfad=?,meineadrbez=?,meineadr0=?"
            		+ ",meineadr1=?,meineadr2=?,meineadr3=?,meineadr4=?,meineadr5=?"
            		+ ",meineadr6=?,meineadr7=?,meineadr8=?,meineadr9=?"
            		+ ",internenotiz=?,status=?"
            		+ ",liefenrantennr=?,lieferantenname=?,liefenrantenadr1=?,liefenrantenadr2=?"
            		+ ",liefenrantenadr3=?,liefenrantenadr4=?,liefenrantenadr5=?"
            		+ ",liefenrantenadr6=?,liefenrantenadr7=?"
            		+ ",liefenrantenanrede=?,liefenrantenname1=?,liefenrantenname2=?,liefenrantenname3=?"
            		+ ",liefenrantentel=?,liefenrantenmail=?"
            		+ ",textvorlagebez=?,textvorlagetxt1=?,textvorlagetxt2=?"
            		+ ",netto=?,brutto=?"
            		+ ",zahlungsmethode=?,verwendungszweck=?,geldkonto=?"
            		+ ",footerbez=?,footercolanz=?,footercol1=?,footercol2=?,footercol3=?,footercol4=?"
            		+ ",erhalteninlager=?"
            		+ " WHERE ID_H2=?";
			// No generated keys are requested here, since the row already has its id.
			PreparedStatement pstmt = DbConnection.getConnection( ).prepareStatement( sql );
			
			pstmt.setString( 1, i.getCreatedt() );
			pstmt.setString( 2, i.getCreatetime() );
			pstmt.setString( 3, i.getUpdatedt() );
			pstmt.setString( 4, i.getUpdatetime() );
			pstmt.setString( 5, i.getLieferungsart() );
			
			pstmt.setString( 6, i.getNummer() );
			pstmt.setString( 7, i.getExternenummer() );
			pstmt.setString( 8, i.getLieferdatum() );
			pstmt.setString( 9, i.getZahlungsstatus() );
			pstmt.setString( 10, i.getZahlenbis() );
			
			pstmt.setString( 11, i.getBezahltam() );
			pstmt.setString( 12, i.getLogoname() );
			pstmt.setString( 13, i.getLogopfad() );
			pstmt.setString( 14, i.getMeineadrbez() );
			pstmt.setString( 15, i.getMeineadr0() );
			
			pstmt.setString( 16, i.getMeineadr1() );
			pstmt.setString( 17, i.getMeineadr2() );
			pstmt.setString( 18, i.getMeineadr3() );
			pstmt.setString( 19, i.getMeineadr4() );
			pstmt.setString( 20, i.getMeineadr5() );
			
			pstmt.setString( 21, i.getMeineadr6() );
			pstmt.setString( 22, i.getMeineadr7() );
			pstmt.setString( 23, i.getMeineadr8() );
			pstmt.setString( 24, i.getMeineadr9() );
			pstmt.setString( 25, i.getInternenotiz() );
			
			pstmt.setString( 26, i.getStatus() );
			pstmt.setString( 27, i.getLiefenrantennr() );
			pstmt.setString( 28, i.getLieferantenname() );
			pstmt.setString( 29, i.getLiefenrantenadr1() );
			pstmt.setString( 30, i.getLiefenrantenadr2() );
			
			pstmt.setString( 31, i.getLiefenrantenadr3() );
			pstmt.setString( 32, i.getLiefenrantenadr4() );
			pstmt.setString( 33, i.getLiefenrantenadr5() );
			pstmt.setString( 34, i.getLiefenrantenadr6() );
			pstmt.setString( 35, i.getLiefenrantenadr7() );
			
			pstmt.setString( 36, i.getLiefenrantenanrede() );
			pstmt.setString( 37, i.getLiefenrantenname1() );
			pstmt.setString( 38, i.getLiefenrantenname2() );
			pstmt.setString( 39, i.getLiefenrantenname3() );
			pstmt.setString( 40, i.getLiefenrantentel() );
			
			pstmt.setString( 41, i.getLiefenrantenmail() );
			pstmt.setString( 42, i.getTextvorlagebez() );
			pstmt.setString( 43, i.getTextvorlagetxt1() );
			pstmt.setString( 44, i.getTextvorlagetxt2() );
			pstmt.setString( 45, i.getNetto() );
			
			pstmt.setString( 46, i.getBrutto() );
			pstmt.setString( 47, i.getZahlungsmethode() );
			pstmt.setString( 48, i.getVerwendungszweck() );
			pstmt.setString( 49, i.getGeldkonto() );
			pstmt.setString( 50, i.getFooterbez() );
			
			pstmt.setString( 51, i.getFootercolanz() );
			pstmt.setString( 52, i.getFootercol1() );
			pstmt.setString( 53, i.getFootercol2() );
			pstmt.setString( 54, i.getFootercol3() );
			pstmt.setString( 55, i.getFootercol4() );
			
			pstmt.setString( 56, i.getErhaltenInLager() );
			
			// The WHERE parameter comes after the 56 SET values, so its index is 57; a new column
			// shifts it up by one.
			pstmt.setInt( 57, i.getIdLieferung() );
			
			// An id that matches no row leaves the table unchanged and raises no error.
			pstmt.executeUpdate();
		} catch( SQLException e )
		{
			// The failure is logged and swallowed, so update returns normally and the list is
			// still re-sorted.
			ReportLog.appendLog( "Error in updateInDb: " + e );
			System.out.println( "Error in updateInDb: " + e );
		}
		
		// Re-Sort List of entities
		sortList( );
	}

	// delete() in org.List and in database
	public final void delete( LieferungDto i )
	{
		// Delete in org.list
		lieferungen.remove( i );
		
		// Delete in database
		try
		{
            // Removing an element from a sorted list keeps the remaining order, so delete does not
            // re-sort.
            String sql = "DELETE FROM lieferung WHERE ID_H2=?";
			PreparedStatement pstmt = DbConnection.getConnection( ).prepareStatement( sql );
			
			// The row is chosen by the object's id alone; the other fields play no part in the
			// delete.
			pstmt.setInt( 1, i.getIdLieferung() );
			pstmt.executeUpdate();
		} catch( SQLException e )
		{
			ReportLog.appendLog( "Error in deleteInDb: " + e );
			System.out.println( "Error in deleteInDb: " + e );
		}
	}
	
	// find() in org.List: first entity with the given nummer
	public final LieferungDto findByNummer( String nummer )
	{
		// The raw list is cast for the loop; every element is treated as a LieferungDto, and the
		// search is linear in list order.
		for( LieferungDto i : (List<LieferungDto>) lieferungen )
		{
			// Records without a nummer are skipped, so they never match and never cause a call on
			// null.
			if (i.getNummer() != null)
			{
				// equals is called on the stored value, so a null argument matches nothing and the
				// method ends with null. Example: for nummers null, "A" and "A", a search for "A"
				// returns the second record, the first one with that value.
				if (i.getNummer().equals(nummer))
				{
					return i;
				}
			}
		}
		
		// Nothing found with this nummer
		return null;
	}

	// get a List of all entities
	public final List<LieferungDto> getLieferungen( )
	{
		// Returns the field itself, not a copy; changes made through it are not written to the
		// database and stay unsorted until sortList runs.
		return lieferungen;
	}
	
	// Sort list of entities
	public final void sortList( )
	{
		// A new LieferungComparator is built on every call with this store; the stable sort keeps
		// records that compare equal in their current relative order.
		Collections.sort( lieferungen, new LieferungComparator( this ) );
	}

	private List lieferungen;
	Controller app;

  // the names callers use for the methods above
  public final void applySorting() { sortList(); }
}
