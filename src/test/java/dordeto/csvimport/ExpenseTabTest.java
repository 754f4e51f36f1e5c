/*
 * Drives the expense dialog and the expense list of the main frame against an empty data
 * directory. An unreadable amount is rejected while a timer dismisses the error box. A valid entry
 * with a category and a payee is then stored with its VAT and gross derived from the typed amount.
 * Finally the list's text, month and category filters narrow that entry in and out. The static
 * DordeTo fields are set before the Controller is built, and the date format and price kind are
 * set before the dialog is created.
 */
package dordeto.csvimport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;
import dordeto.dto.AusgabeDto;
import dordeto.dto.AusgempDto;

/**
 * The expenses tab of the main frame: a new expense with its payee (none saved for an unreadable
 * amount), then the list's filters. Needs a display (Xvfb).
 */
class ExpenseTabTest {
	@TempDir
	Path dir;

	/**
	 * Selects the last item whose text starts with the prefix, since the loop does not stop at a
	 * match; with no match the selection stays as it was.
	 */
	private static void select(javax.swing.JComboBox box, String prefix) {
		for (int i = 0; i < box.getItemCount(); i++) {
			if (String.valueOf(box.getItemAt(i)).startsWith(prefix)) {
				box.setSelectedIndex(i);
			}
		}
	}

	@Test
	void newExpenseWithPayeeIsListedAndFiltered() {
		// A fresh temporary directory per run gives the Controller an empty store, so receipt
		// numbering starts over.
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		Controller c = new Controller();
		MainFrame frame = new MainFrame(c);
		// With NETTO the typed amount counts as net: 100,00 yields 19.00 VAT and 119.00 gross, as
		// asserted below.
		c.getSettings().setFormatTmDatum("dd.MM.yyyy");
		c.getSettings().setPreisenart("NETTO");
		OrderTab tab = frame.getOrderTab();

		ExpenseDialog dialog = new ExpenseDialog(c, null, new ExpenseImportCallback(tab));
		// On an empty store the first receipt number offered is 1.
		assertEquals("1", dialog.numberField.getText());
		dialog.dateField.setText("15.03.2024");
		dialog.nameField.setText("Druckerpapier");
		dialog.amountField.setText("abc");
		// A Swing Timer repeats every 100 ms until stopped, so any showing JDialog that command
		// opens is disposed and the call can return.
		Timer closer = new Timer(100, e -> { // closes the error message
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
		});
		closer.start();
		// Command 1 with the amount "abc" must store nothing, so receipt 1 is still unknown
		// afterwards.
		ExpenseDialog.command(dialog, 1);
		closer.stop();
		assertNull(c.getDataStore().getAusgabeManager().findByQuitung("1"));
		dialog.amountField.setText("100,00");
		// The trailing space keeps the prefix from matching longer account numbers that begin with
		// 4930.
		select(dialog.categoryBox, "4930 "); // a seeded expense account
		AusgempDto payee = new AusgempDto();
		payee.setEmpfaenger1("Papier GmbH");
		payee.setOrt("Berlin");
		// The chosen payee's name and place end up on the saved expense as EmpName1 and EmpOrt.
		ExpenseDialog.payeeChosen(dialog, payee);
		ExpenseDialog.command(dialog, 1);

		AusgabeDto saved = c.getDataStore().getAusgabeManager().findByQuitung("1");
		// The date typed as dd.MM.yyyy is stored in ISO form.
		assertEquals("2024-03-15", saved.getDatum());
		assertEquals("119.00", saved.getBetragBrutto().toString());
		assertEquals("19.00", saved.getBetragMwst().toString());
		assertEquals("4930", saved.getKategoryId());
		assertEquals("Papier GmbH", saved.getEmpName1());
		assertEquals("Berlin", saved.getEmpOrt());
		// Saving through the callback updates the tab's table without a reload.
		assertEquals(1, tab.table.getRowCount());

		// "papier" finds "Druckerpapier" regardless of case, and the table follows each text
		// change at once.
		tab.searchField.setText("papier");
		assertEquals(1, tab.table.getRowCount());
		tab.searchField.setText("telefon");
		assertEquals(0, tab.table.getRowCount());
		tab.searchField.setText("");
		// The month filter takes MM.yyyy, so April hides the March expense.
		tab.dateField.setText("04.2024");
		assertEquals(0, tab.table.getRowCount());
		tab.dateField.setText("03.2024");
		assertEquals(1, tab.table.getRowCount());
		// Index 1 is the entry for expenses without a category, which hides this categorised one.
		tab.categoryBox.setSelectedIndex(1); // without category
		assertEquals(0, tab.table.getRowCount());
		select(tab.categoryBox, "4930 ");
		assertEquals(1, tab.table.getRowCount());
		frame.dispose();
		c.cleanUp();
	}
}
