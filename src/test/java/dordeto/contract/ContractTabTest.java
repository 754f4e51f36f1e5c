/*
 * Builds the main frame over two stored contracts, one active and one cancelled to 2020-06-30, and
 * drives the contract list taken from getStatisticsTab. Its status box and search field must
 * narrow the table. Saving the cancelled contract through VertragEditDialog must keep its
 * cancellation and billing fields, and saving it without a start date must not reach the saved
 * callback. A Swing timer closes the error dialog that the refused save shows.
 */
package dordeto.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;
import dordeto.dto.VertragDto;
import dordeto.dto.db.DbConnection;

/**
 * The contracts tab as the main frame builds it (needs a display): the list shows each contract's
 * status, the status filter and the search narrow it, and the editor saves a contract unchanged
 * but refuses one without a start date.
 */
class ContractTabTest {
	@TempDir
	Path dir;

	@AfterEach
	void close() {
		DbConnection.close();
	}

	/**
	 * The cancelled flag sets the cancellation mark, date and reason together. The other fields
	 * give an AbrFreq 1 contract with an IBAN and a mandate named after the contract number.
	 */
	private static VertragDto contract(String nr, String customer, boolean cancelled) {
		VertragDto v = new VertragDto();
		v.setId(nr);
		v.setNummer(nr);
		v.setVertragsart("Wartung");
		v.setKundenEmp1(customer);
		v.setDtBeginn("2020-01-01");
		v.setDtEnde("2099-12-31");
		v.setDauerAnz("1");
		v.setDauerEinheit(2);
		v.setAbrFreq(1);
		v.setDtNext("2020-02-01");
		v.setAbrNeueRart("Rechnung");
		v.setAbrNeueLastschrift(true);
		v.setKundenIban("DE02120300000000202051");
		v.setKundenMandant("M-" + nr);
		v.setKuendVormerken(cancelled);
		v.setDtKuendZum(cancelled ? "2020-06-30" : "");
		v.setKuendGrund(cancelled ? "Zu teuer" : "");
		return v;
	}

	/**
	 * Returns the first component of the type in a depth-first walk, so the test drives the list's
	 * first JTable and first JTextField.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component x : c.getComponents()) {
			if (type.isInstance(x)) {
				return type.cast(x);
			}
			if (x instanceof Container) {
				T t = find((Container) x, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	void listFiltersByStatusAndTextAndTheEditorKeepsTheCancellation() {
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		Controller app = new Controller();
		app.getDataStore().getVertragManager().addVertrag(contract("1001", "Muster GmbH", false));
		VertragDto cancelled = contract("1002", "Beispiel AG", true);
		app.getDataStore().getVertragManager().addVertrag(cancelled);
		MainFrame frame = new MainFrame(app);
		ContractListPanel list = frame.getStatisticsTab().getTablePanel();
		JTable table = find(list, JTable.class);

		// Before any filter is chosen both contracts are listed; index 0 is set again later to
		// restore that state before the text search.
		assertEquals(2, table.getRowCount());
		list.statusBox.setSelectedIndex(2); // ended: the one cancelled to a past date
		assertEquals(1, table.getRowCount());
		assertEquals("1002", table.getValueAt(0, 0));
		list.statusBox.setSelectedIndex(3); // active and not cancelled
		assertEquals("1001", table.getValueAt(0, 0));
		list.statusBox.setSelectedIndex(0);
		// The search ignores case: "beispiel" matches only the customer Beispiel AG of contract
		// 1002, as both contracts share the type Wartung.
		find(list, JTextField.class).setText("beispiel");
		assertEquals(1, table.getRowCount());
		assertEquals("1002", table.getValueAt(0, 0));

		// save is called directly, without showing the dialog, and reports through the tab's own
		// ContractSavedListener.
		new VertragEditDialog(app, cancelled, new ContractSavedListener(frame.getStatisticsTab())).save();
		VertragDto saved = cancelled; // the editor writes its tabs back into the contract
		assertEquals("2020-06-30", saved.getDtKuendZum());
		assertEquals("Zu teuer", saved.getKuendGrund());
		assertEquals("M-1002", saved.getKundenMandant());
		assertEquals("2020-02-01", saved.getDtNext());
		assertEquals(1, saved.getAbrFreq());

		// With an empty start date the editor must refuse to save: it shows an error message and
		// never calls the listener.
		cancelled.setDtBeginn("");
		boolean[] accepted = { false };
		// The timer fires on the event thread every 100 ms, so it can dispose the modal message
		// while save is blocked in it; the one-element array lets the lambda record a call.
		Timer closer = new Timer(100, e -> { // closes the error message
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
		});
		closer.start();
		new VertragEditDialog(app, cancelled, r -> accepted[0] = true).save();
		closer.stop();
		assertFalse(accepted[0]);
	}
}
