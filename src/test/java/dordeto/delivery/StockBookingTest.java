/*
 * Books stock movements through StockMovementBooker on an empty data store and reads back one
 * quantity per article and warehouse from the stock service. Goods in add to the entry for that
 * article and warehouse, an invoice reduces it, and emptying sets it to zero. A second test checks
 * the position totals computed from a net or a gross unit price.
 */
package dordeto.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.BestandDto;
import dordeto.dto.TmBetrag;
import dordeto.lagerbewegung.booking.StockMovementBooker;

/** Goods in from deliveries and goods out by invoices give the stock list; position totals. */
class StockBookingTest {
	@TempDir
	Path dir;

	@Test
	void deliveriesAddAndInvoicesTakeStockPerArticleAndWarehouse() {
		DordeTo.dataDir = dir.toString();
		Controller app = new Controller();
		// The quantity is the string after the int, and the warehouse id follows the unit.
		StockMovementBooker.bookDeliveryIn(app, "1", "A-1", "Schraube", 7, "10.00", "Stk", "2", "", "");
		StockMovementBooker.bookDeliveryIn(app, "2", "A-2", "Mutter", 7, "4.00", "Stk", "2", "", "");
		StockMovementBooker.bookDeliveryIn(app, "1", "A-1", "Schraube", 8, "5.00", "Stk", "3", "", "");
		// After this booking, article 1 in warehouse 2 holds 7.50 of the 10.00 booked in.
		StockMovementBooker.bookInvoiceMovement(app, "1", "A-1", "Schraube", "R-1", "10.00", "Stk", "7.50", "Stk",
				"2", "", "");

		List items = app.getDataStore().getStockService().getItems();
		// Three entries result, because article 1 has stock in both warehouse 2 and warehouse 3
		// and those are kept apart.
		assertEquals(3, items.size());
		assertEquals("7.50", quantity(items, "1", "2"));
		assertEquals("4.00", quantity(items, "2", "2"));
		assertEquals("5.00", quantity(items, "1", "3"));

		// Emptying keeps the entry in the list at 0.00; quantity would throw if the entry were
		// removed.
		StockMovementBooker.bookStockEmptied(app, "2", "A-2", "Mutter", "4.00", "Stk", "2", "", "");
		assertEquals("0.00", quantity(app.getDataStore().getStockService().getItems(), "2", "2"));
	}

	/**
	 * Returns the stored factor of the first entry matching both ids, rewritten through TmBetrag
	 * with two decimals; a missing pair fails the test and names the ids.
	 */
	private static String quantity(List items, String artikelId, String lagerId) {
		for (Object o : items) {
			BestandDto b = (BestandDto) o;
			if (b.getArtikelid().equals(artikelId) && b.getLager_id().equals(lagerId)) {
				return TmBetrag.parseDbToTmbetrag_OhneException(b.getFaktor()).toString();
			}
		}
		throw new AssertionError(artikelId + "/" + lagerId);
	}

	@Test
	void positionTotalsFromNetOrGrossPrice() {
		// computeSums returns net, VAT and gross; with the net flag, 10 × 2 = 20.00 net, 19 % adds
		// 3.80, total 23.80.
		TmBetrag[] net = PositionDialog.computeSums(new TmBetrag(10L), new TmBetrag(2L), new TmBetrag(19L), true);
		assertEquals("20.00", net[0].toString());
		assertEquals("3.80", net[1].toString());
		assertEquals("23.80", net[2].toString());
		// With the flag false, 11.90 is a gross unit price: 2 × 11.90 = 23.80 gross, split into
		// 20.00 net and 3.80 VAT.
		TmBetrag[] gross = PositionDialog.computeSums(new TmBetrag(11L, 90), new TmBetrag(2L), new TmBetrag(19L), false);
		assertEquals("20.00", gross[0].toString());
		assertEquals("3.80", gross[1].toString());
		assertEquals("23.80", gross[2].toString());
	}
}
