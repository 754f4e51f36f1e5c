/*
 * Records stock movements: each public method builds one new LagerbewegungDto, stamps it with the
 * current timestamp and fills the article fields. It also sets a fixed type key, a localized type
 * name from the controller's texts, and the old and new quantity, unit and storage location that
 * fit that movement kind. Fields the kind does not use are set to empty strings. Every method ends
 * by passing the row to commitMovement, which works out the quantity difference where it can and
 * inserts the row into the movement store. The methods share no state and need no call order.
 */
package dordeto.lagerbewegung.booking;

import dordeto.Controller;
import dordeto.dto.LagerbewegungDto;
import dordeto.dto.LieferungDto;
import dordeto.dto.TmBetrag;
import dordeto.util.Timestamps;

/**
 *  Booking utility for the stock movement types stored as
 *  {@link dordeto.dto.LagerbewegungDto} rows. The class hosts
 *  one static method per movement kind and commits the new row
 *  through the data store. A private helper computes the signed
 *  difference between the old and the new quantity when both units
 *  match.
 */
public final class StockMovementBooker 
{

	// ---------------------------------------------------------------
	// Booking methods
	// ---------------------------------------------------------------
	public static void bookDeliveryIn(Controller context, String artikelId, String artikelnummer,
			String artikelname, int lieferungId, String anzahlNeu, String einheitNeu,
			String lagerIdNeu, String lagerplatzNeu, String lagerplatz2Neu)
	{
		// Stays empty when no delivery in the store has the given id, so the row is still booked,
		// just without a delivery number.
		String lieferungNummer = "";
		// Linear scan over all deliveries; the first one whose id matches supplies the number and
		// ends the loop.
		for (LieferungDto ld : context.getDataStore().getLieferungStore().getLieferungen()) 
		{
			if (lieferungId == ld.getIdLieferung())
			{
				lieferungNummer = ld.getNummer();
				break;
			}
		}

		LagerbewegungDto lb = new LagerbewegungDto();
		lb.setCreatedt(Timestamps.currentTimestamp());
		lb.setArtikelid(artikelId);
		lb.setArtikelnummer(artikelnummer);
		lb.setArtikelname(artikelname);
		// Each booking method writes a different type key, "1" to "7"; this one marks incoming
		// deliveries.
		lb.setGevoid("1");
		// The type name is stored as localized text at booking time, not resolved later from the
		// key.
		lb.setGevoname(context.getText(1449));
		// The int id is stored as its decimal string form, for example 42 becomes "42".
		lb.setLieferungId(""+lieferungId);
		lb.setLieferungNummer(lieferungNummer);
		lb.setRechnungId("");
		lb.setRechnungNummer("");
		// The old quantity is empty (counts as 0) in the new unit, so commitMovement records the
		// whole delivered quantity as the difference.
		lb.setAnzahlAlt("");
		// The old unit is set to the new unit so commitMovement's unit check passes and a
		// difference is computed.
		lb.setEinheitAlt(einheitNeu);
		lb.setAnzahlNeu(anzahlNeu);
		lb.setEinheitNeu(einheitNeu);
		// Goods arrive from outside, so the old storage location fields stay empty and only the
		// target location is recorded.
		lb.setLagerplatzAlt("");
		lb.setLagerplatz2Alt("");
		lb.setLagerplatzNeu(lagerplatzNeu);	
		lb.setLagerplatz2Neu(lagerplatz2Neu);	
		lb.setLageridAlt("");
		lb.setLageridNeu(lagerIdNeu);
		commitMovement(context, lb);
	}
	
	
	public static void bookInvoiceMovement(Controller context, String artikelId, String artikelnummer, String artikelname,
			String rechnungnummer, String anzahlAlt, String einheitAlt, String anzahlNeu, String einheitNeu,
			String lagerId, String lagerplatz, String lagerplatz2) 
	{

		LagerbewegungDto lb = new LagerbewegungDto();
		lb.setCreatedt(Timestamps.currentTimestamp());
		lb.setArtikelid(artikelId);
		lb.setArtikelnummer(artikelnummer);
		lb.setArtikelname(artikelname);
		lb.setGevoid("2");
		lb.setGevoname(context.getText(1448));
		lb.setLieferungId("");
		lb.setLieferungNummer("");
		// Only the invoice number is recorded; the invoice id field is left empty.
		lb.setRechnungId("");	
		lb.setRechnungNummer(rechnungnummer);
		lb.setAnzahlAlt(anzahlAlt);
		lb.setEinheitAlt(einheitAlt);
		lb.setAnzahlNeu(anzahlNeu);
		lb.setEinheitNeu(einheitNeu);
		// An invoice changes the quantity but not the place, so old and new location are the same
		// values.
		lb.setLagerplatzAlt(lagerplatz);
		lb.setLagerplatz2Alt(lagerplatz2);
		lb.setLagerplatzNeu(lagerplatz);	
		lb.setLagerplatz2Neu(lagerplatz2);	
		lb.setLageridAlt(lagerId);
		lb.setLageridNeu(lagerId);
		commitMovement(context, lb);
	}
	
	
	public static void bookStockRelease(Controller context, String artikelId, String artikelnummer, String artikelname,
			String anzahlNeu, String einheitNeu, String lagerId, String lagerplatz, String lagerplatz2) 
	{
		LagerbewegungDto lb = new LagerbewegungDto();
		lb.setCreatedt(Timestamps.currentTimestamp());
		lb.setArtikelid(artikelId);
		lb.setArtikelnummer(artikelnummer);
		lb.setArtikelname(artikelname);
		lb.setGevoid("3");
		lb.setGevoname(context.getText(1450));
		lb.setLieferungId("");
		lb.setLieferungNummer("");
		lb.setRechnungId("");
		lb.setRechnungNummer("");
		lb.setAnzahlAlt("");	
		// Same pattern as a delivery: empty old quantity in the new unit, so the whole released
		// quantity becomes the difference.
		lb.setEinheitAlt(einheitNeu);
		lb.setAnzahlNeu(anzahlNeu);
		lb.setEinheitNeu(einheitNeu);
		lb.setLagerplatzAlt("");
		lb.setLagerplatz2Alt("");
		lb.setLagerplatzNeu(lagerplatz);	
		lb.setLagerplatz2Neu(lagerplatz2);	
		lb.setLageridAlt("");	
		lb.setLageridNeu(lagerId);	
		commitMovement(context, lb);
	}
	
	
	public static void bookWarehouseTransfer(Controller context, String artikelId, String artikelnummer,
			String artikelname, String anzahlAlt, String einheitAlt, String anzahlNeu, String einheitNeu,
			String lagerIdAlt, String lagerplatzAlt, String lagerplatz2Alt, String lagerIdNeu, String lagerplatzNeu,
			String lagerplatz2Neu) 
	{
		LagerbewegungDto lb = new LagerbewegungDto();
		lb.setCreatedt(Timestamps.currentTimestamp());
		lb.setArtikelid(artikelId);
		lb.setArtikelnummer(artikelnummer);
		lb.setArtikelname(artikelname);	
		lb.setGevoid("4");
		lb.setGevoname(context.getText(1451));
		lb.setLieferungId("");
		lb.setLieferungNummer("");
		lb.setRechnungId("");
		lb.setRechnungNummer("");
		// Old and new unit are passed separately here; if they differ, commitMovement stores no
		// difference for the transfer.
		lb.setAnzahlAlt(anzahlAlt);
		lb.setEinheitAlt(einheitAlt);
		lb.setAnzahlNeu(anzahlNeu);
		lb.setEinheitNeu(einheitNeu);
		lb.setLagerplatzAlt(lagerplatzAlt);
		lb.setLagerplatz2Alt(lagerplatz2Alt);
		lb.setLagerplatzNeu(lagerplatzNeu);	
		lb.setLagerplatz2Neu(lagerplatz2Neu);	
		lb.setLageridAlt(lagerIdAlt);
		lb.setLageridNeu(lagerIdNeu);
		commitMovement(context, lb);
	}
	
	
	public static void bookStockEmptied(Controller context, String artikelId, String artikelnummer, String artikelname,
			String anzahlAlt, String einheit, String lagerId, String lagerplatz, String lagerplatz2) 
	{
		LagerbewegungDto lb = new LagerbewegungDto();
		lb.setCreatedt(Timestamps.currentTimestamp());
		lb.setArtikelid(artikelId);
		lb.setArtikelnummer(artikelnummer);
		lb.setArtikelname(artikelname);	
		lb.setGevoid("5");
		lb.setGevoname(context.getText(1452));
		lb.setLieferungId("");
		lb.setLieferungNummer("");
		lb.setRechnungId("");
		lb.setRechnungNummer("");
		lb.setAnzahlAlt(anzahlAlt);	
		lb.setEinheitAlt(einheit);
		// The new quantity is fixed at zero in the same unit, so the difference is the negated old
		// quantity, for example old "12,50" gives neu minus alt = -12,50.
		lb.setAnzahlNeu("0,00");
		lb.setEinheitNeu(einheit);
		lb.setLagerplatzAlt(lagerplatz);
		lb.setLagerplatz2Alt(lagerplatz2);
		lb.setLagerplatzNeu(lagerplatz);	
		lb.setLagerplatz2Neu(lagerplatz2);	
		lb.setLageridAlt(lagerId);
		lb.setLageridNeu(lagerId);
		commitMovement(context, lb);
	}
	
	
	/** Type key six, adjustment A. */
	public static void bookAdjustmentA(Controller context, String artikelId, String artikelnummer, String artikelname,
			String anzahlAlt, String einheitAlt, String anzahlNeu, String einheitNeu, String lagerId, String lagerplatz,
			String lagerplatz2) 
	{
		LagerbewegungDto lb = new LagerbewegungDto();
		lb.setCreatedt(Timestamps.currentTimestamp());
		lb.setArtikelid(artikelId);
		lb.setArtikelnummer(artikelnummer);
		lb.setArtikelname(artikelname);
		lb.setGevoid("6");
		// The type name is the base transfer text with a suffix text in parentheses, which tells
		// this adjustment apart in the table.
		lb.setGevoname(context.getText(1451)+" ("+context.getText(1453)+")");
		lb.setLieferungId("");
		lb.setLieferungNummer("");
		lb.setRechnungId("");
		lb.setRechnungNummer("");
		lb.setAnzahlAlt(anzahlAlt);	
		lb.setEinheitAlt(einheitAlt);
		lb.setAnzahlNeu(anzahlNeu);
		lb.setEinheitNeu(einheitNeu);
		lb.setLagerplatzAlt(lagerplatz);
		lb.setLagerplatz2Alt(lagerplatz2);
		lb.setLagerplatzNeu(lagerplatz);	
		lb.setLagerplatz2Neu(lagerplatz2);	
		lb.setLageridAlt(lagerId);
		lb.setLageridNeu(lagerId);
		commitMovement(context, lb);
	}
	
	
	/** Type key seven, adjustment B. */
	public static void bookAdjustmentB(Controller context, String artikelId, String artikelnummer, String artikelname,
			String anzahlAlt, String einheitAlt, String anzahlNeu, String einheitNeu, String lagerId, String lagerplatz,
			String lagerplatz2) 
	{
		LagerbewegungDto lb = new LagerbewegungDto();
		lb.setCreatedt(Timestamps.currentTimestamp());
		lb.setArtikelid(artikelId);
		lb.setArtikelnummer(artikelnummer);
		lb.setArtikelname(artikelname);
		lb.setGevoid("7");
		// Differs from adjustment A only in the type key and the suffix text; the fields are
		// filled the same way.
		lb.setGevoname(context.getText(1451)+" ("+context.getText(1454)+")");
		lb.setLieferungId("");
		lb.setLieferungNummer("");
		lb.setRechnungId("");
		lb.setRechnungNummer("");
		lb.setAnzahlAlt(anzahlAlt);	
		lb.setEinheitAlt(einheitAlt);
		lb.setAnzahlNeu(anzahlNeu);
		lb.setEinheitNeu(einheitNeu);
		lb.setLagerplatzAlt(lagerplatz);
		lb.setLagerplatz2Alt(lagerplatz2);
		lb.setLagerplatzNeu(lagerplatz);	
		lb.setLagerplatz2Neu(lagerplatz2);	
		lb.setLageridAlt(lagerId);
		lb.setLageridNeu(lagerId);
		commitMovement(context, lb);
	}
	

	// ---------------------------------------------------------------
	// Helpers
	// ---------------------------------------------------------------
	/** Computes the signed difference between the old and the new
	 *  quantity when both rows use the same unit and pushes the dto
	 *  into the data store. */
	private static void commitMovement(Controller context, LagerbewegungDto lb)
	{
		// The old unit must be non-null because equals is called on it; when units differ, for
		// example "kg" and "Stk", quantities are not comparable and the difference field is left
		// untouched.
		if (lb.getEinheitAlt().equals(lb.getEinheitNeu()))
		{
			TmBetrag alt = TmBetrag.parseDbToTmbetrag_OhneException(lb.getAnzahlAlt());
			TmBetrag neu = TmBetrag.parseDbToTmbetrag_OhneException(lb.getAnzahlNeu());
			
			// If the subtraction or its conversion throws, the exception is swallowed and the row
			// is still inserted without a difference.
			try { lb.setDifferenz((neu.minus(alt)).getTmbetragToDb()); } catch (Exception e) { }
		}
		
		// The insert runs whether or not a difference was set, so every call books exactly one
		// row.
		context.getDataStore().getMovementStore().insert(lb);
	}
	
}
