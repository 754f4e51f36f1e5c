package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.LiefpositionLoader;
import dordeto.util.ReportLog;

/**
 * Holds all delivery positions in memory and mirrors each change into the liefposition table.
 */
public final class LiefpositionStore
{
	// Constructor
	public LiefpositionStore( Controller app )
	{
		this.app = app;
		
		// Load data from database
		ReportLog.appendLog( "DATA054 Loading..." );
		liefpositionen = LiefpositionLoader.load( );
		
		// Sort List of entities
		sortList( );
	}
	
	// Insert an Object
	public final void insert( LiefpositionDto l )
	{
		// Add to org.list
		liefpositionen.add( l );
		
		// Insert into database
		try
		{
            // 20 columns and 20 placeholders; idlieferung comes first and holds the id of the
            // owning delivery.
            String sql = "INSERT INTO liefposition (idlieferung,createdt,createtime,updatedt,updatetime"
            		+ ",artikelid,artikelname,artikelnummer,nettobrutto,preis"
            		+ ",faktor,einheit,betrnetto,betrsatz,betrust"
            		+ ",betrbrutto,erhalteninlager,lager_id,lagername,lagerort)"
            		+ " values (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?)";
			// Generated keys are requested so the new position's id can be written back.
			PreparedStatement pstmt = DbConnection.getConnection( ).prepareStatement( sql, PreparedStatement.RETURN_GENERATED_KEYS );
			
			// !!! connected to entity of lieferung
			pstmt.setInt(1, l.getIdLieferung());
			// !!! meta data
			pstmt.setString( 2, l.getCreatedt() );
			pstmt.setString( 3, l.getCreatetime() );
			pstmt.setString( 4, l.getUpdatedt() );
			pstmt.setString( 5, l.getUpdatetime() );
			// !!! data
			pstmt.setString( 6, l.getArtikelid() );
			pstmt.setString( 7, l.getArtikelname() );
			pstmt.setString( 8, l.getArtikelnummer() );
			pstmt.setString( 9, l.getNettobrutto() );
			pstmt.setString( 10, l.getPreis() );
			
			pstmt.setString( 11, l.getFaktor() );
			pstmt.setString( 12, l.getEinheit() );
			pstmt.setString( 13, l.getBetrNetto() );
			pstmt.setString( 14, l.getBetrSatz() );
			pstmt.setString( 15, l.getBetrUst() );

			pstmt.setString( 16, l.getBetrBrutto() );
			pstmt.setString( 17, l.getErhaltenInLager() );
			// lager_id is bound as a string although it is an id, matching the getter's type.
			pstmt.setString( 18, l.getLager_id() );
			pstmt.setString( 19, l.getLagername() );
			pstmt.setString( 20, l.getLagerort() );
			
			// The position is already in the list, so a failed insert takes it out of the list
			// again in the catch block.
			pstmt.executeUpdate();
			
			// Set sequenced id in org.list
			ResultSet rs = pstmt.getGeneratedKeys();
			// next() is not checked; with no key returned, getInt throws and the error is handled
			// below.
			rs.next();
			l.setIdLiefposition( rs.getInt( 1 ) );
		} catch( SQLException e )
		{
			// Errors are logged and the position is taken out of the list again.
			liefpositionen.remove( l );
			ReportLog.appendLog( "Error in insertInDb: " + e );
			System.out.println( "Error in insertInDb: " + e );
		}
		
		// Re-Sort List of entities
		sortList( );
	}
	
	// Update an Object
	public final void update( LiefpositionDto l )
	{
		// Update in org.list
		// Nicht notwendig
		
		// Update in database
		try
		{
            // Same column order as the insert, with ID_H2 as parameter 21; keep both statements
            // and their indexes aligned.
            String sql = "UPDATE liefposition SET"
            		+ " idlieferung=?,createdt=?,createtime=?,updatedt=?,updatetime=?"
            		+ ",artikelid=?,artikelname=?,artikelnummer=?,nettobrutto=?,preis=?"
            		+ ",faktor=?,einheit=?,betrnetto=?,betrsatz=?,betrust=?"
            		+ ",betrbrutto=?,erhalteninlager=?,lager_id=?,lagername=?,lagerort=?"
            		+ " WHERE ID_H2=?";
			PreparedStatement pstmt = DbConnection.getConnection( ).prepareStatement( sql );
			
			// !!! connected to entity of lieferung
			pstmt.setInt(1, l.getIdLieferung());
			// !!! meta data
			pstmt.setString( 2, l.getCreatedt() );
			pstmt.setString( 3, l.getCreatetime() );
			pstmt.setString( 4, l.getUpdatedt() );
			pstmt.setString( 5, l.getUpdatetime() );
			// !!! data
			pstmt.setString( 6, l.getArtikelid() );
			pstmt.setString( 7, l.getArtikelname() );
			pstmt.setString( 8, l.getArtikelnummer() );
			pstmt.setString( 9, l.getNettobrutto() );
			pstmt.setString( 10, l.getPreis() );
			
			pstmt.setString( 11, l.getFaktor() );
			pstmt.setString( 12, l.getEinheit() );
			pstmt.setString( 13, l.getBetrNetto() );
			pstmt.setString( 14, l.getBetrSatz() );
			pstmt.setString( 15, l.getBetrUst() );

			pstmt.setString( 16, l.getBetrBrutto() );
			pstmt.setString( 17, l.getErhaltenInLager() );
			pstmt.setString( 18, l.getLager_id() );
			pstmt.setString( 19, l.getLagername() );
			pstmt.setString( 20, l.getLagerort() );

			pstmt.setInt( 21, l.getIdLiefposition() );
			
			pstmt.executeUpdate();
		} catch( SQLException e )
		{
			ReportLog.appendLog( "Error in updateInDb: " + e );
			System.out.println( "Error in updateInDb: " + e );
			throw new RuntimeException( "Error in updateInDb: " + e, e );
		}
		
		// Re-Sort List of entities
		sortList( );
	}
	
	// Delete an Object
	public final void delete( LiefpositionDto l )
	{
		// Delete in org.list
		liefpositionen.remove( l );
		
		// Delete in database
		try
		{
            String sql = "DELETE FROM liefposition WHERE ID_H2=?";
			PreparedStatement pstmt = DbConnection.getConnection( ).prepareStatement( sql );
			
			pstmt.setInt( 1, l.getIdLiefposition() );
			
			pstmt.executeUpdate();
		} catch( SQLException e )
		{
			ReportLog.appendLog( "Error in deleteInDb: " + e );
			System.out.println( "Error in deleteInDb: " + e );
		}
	}
	
	// get a List of all entities
	public final List<LiefpositionDto> getLiefpositionen( )
	{
		return liefpositionen;
	}
	
	// Sort list of entities
	private void sortList( )
	{
		Collections.sort( liefpositionen, new LiefpositionComparator( this ) );
	}
	
	private List liefpositionen;
	Controller app;

  // the names callers use for the methods above
  public final List<LiefpositionDto> getAll() { return getLiefpositionen(); }
}
