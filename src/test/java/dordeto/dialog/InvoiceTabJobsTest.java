package dordeto.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;
import dordeto.dto.BestandDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.lagerbewegung.booking.StockMovementBooker;

/**
 * The invoices tab as the program joins it (needs a display, e.g. Xvfb): a new invoice (F1) on a
 * first start gets the seeded defaults, positions come in through the position dialog, the save
 * (Ctrl-S) is there after a restart.
 */
class InvoiceTabJobsTest {
	@TempDir
	Path dir;

	private Controller start() {
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		return new Controller();
	}

	private static void addFreePosition(MainFrame frame, Controller c, String name, String price) {
		PositionPanel p = new PositionPanel(frame, c, c.getCurrentPanel());
		PositionPanel.updateButtons(p, true);
		p.nameField.setText(name);
		p.priceField.setText(price);
		// The null event stands for the add button's click.
		PositionPanel.onAdd(p, null);
	}

	@Test
	void newInvoiceOnAFirstStartIsFilledAndItsSaveSurvivesARestart() {
		Controller c = start();
		MainFrame frame = new MainFrame(c);
		frame.getInvoiceTab().newInvoice();
		RechnungDto r = c.getCurrentPanel().invoice;
		// seeded own address, text template, footer (4 columns) and position columns
		assertEquals(c.getText(897), r.getRh());
		assertFalse(r.getVorlageText1().isEmpty());
		assertEquals(4, r.getFooterColAnz());
		assertTrue(c.getDataStore().getInvoiceTypes().findByName(r.getRechnungsBezeichnung()).isAnzPosition());
		assertFalse(c.getDataStore().getMailTemplateStore().getAll().isEmpty());

		addFreePosition(frame, c, "Beratung", "100,00");
		// A position without a name is kept with an empty name; this is checked after the restart.
		addFreePosition(frame, c, "", "10,00");
		frame.getInvoiceTab().save();
		String number = r.getRechnungsNummer();
		frame.dispose();
		// The data is released before the second start reopens the same directory.
		c.cleanUp();

		Controller again = start();
		List<RechnungDto> list = again.getDataStore().getInvoiceStore().getRechnungen();
		assertEquals(1, list.size());
		assertEquals(number, list.get(0).getRechnungsNummer());
		// 100 + 10 = 110 net; 19 % gives 20.90 VAT and 130.90 gross.
		assertEquals("130.90", list.get(0).getBetragBrutto().toString());
		assertEquals(2, list.get(0).getRechnungsPositionen().size());
		assertEquals("", ((RechnungspositionDto) list.get(0).getRechnungsPositionen().get(1)).getName());
		again.cleanUp();
	}

	/** A stock article (Ctrl-B) becomes a position and one piece is booked out of its store. */
	@Test
	void stockArticleIntoTheInvoiceIsBookedOut() {
		Controller c = start();
		MainFrame frame = new MainFrame(c);
		frame.getInvoiceTab().newInvoice();
		// 5.00 pieces are booked into warehouse 1; taking one into the invoice leaves 4.00.
		StockMovementBooker.bookDeliveryIn(c, "7", "A-7", "Schraube", 1, "5.00", "Stk", "1", "R1", "");
		PositionsDialog d = new PositionsDialog(c, c.getDataStore().getStockService().getItems(), c.getCurrentPanel(), "RE-9");
		PositionsDialog.takeChecked(d);
		RechnungspositionDto p = (RechnungspositionDto) c.getCurrentPanel().invoice.getRechnungsPositionen().get(0);
		assertEquals("Schraube", p.getName());
		assertEquals("4.00", ((BestandDto) c.getDataStore().getStockService().getItems().get(0)).getFaktor());
		frame.dispose();
		c.cleanUp();
	}

	/** Typing a price does not close the stored-position dialog; Enter saves it. */
	@Test
	void storedPositionDialogSavesOnEnterOnly() {
		Controller c = start();
		List<Object> saved = new ArrayList<Object>();
		// Each position the dialog saves is collected in this list.
		InvoicePositionDialog d = new InvoicePositionDialog(c, new RechnungspositionDto(), saved::add);
		d.priceField.setText("100,00");
		// Setting the text alone must not save.
		assertTrue(saved.isEmpty());
		// The Enter key is handed straight to the field's listeners, so no focus or display event
		// is needed.
		for (java.awt.event.KeyListener l : d.priceField.getKeyListeners()) {
			l.keyPressed(new KeyEvent(d.priceField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		}
		assertEquals(1, saved.size());
		// The German input "100,00" is stored as 100.00.
		assertEquals("100.00", ((RechnungspositionDto) saved.get(0)).getPreis().toString());
		d.dispose();
		c.cleanUp();
	}
}
