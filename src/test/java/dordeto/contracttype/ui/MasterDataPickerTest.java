/*
 * Drives the invoice editor's chooser panels on a fresh data folder with a main frame, while a
 * Swing timer answers each dialog they show. Entries are added, changed and deleted, and the saved
 * invoice must take the chosen address and a position group's stored position. A second Controller
 * on the same folder must still find the one remaining address. The second test saves the setup
 * wizard's company name and tax number and checks that they head the next new invoice.
 */
package dordeto.contracttype.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;
import dordeto.dto.MeineAdresseDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.wizard.WizardDialog;

/**
 * Own company data reaches the invoices (needs a display, e.g. Xvfb): the invoice editor's pickers
 * add, change and delete their entries, which an invoice then takes; the wizard's company heads a
 * new invoice.
 */
class MasterDataPickerTest {
	@TempDir
	Path dir;

	/**
	 * Sets DordeTo's static data folder, language, language list and noUpdate before each
	 * Controller; a second call reuses the same folder, which the restart check needs.
	 */
	private Controller start() {
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		return new Controller();
	}

	/**
	 * Unlike a first-match search, adds every matching component to the given list, each parent
	 * before its children, and returns that list.
	 */
	private static <T> List<T> find(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add((T) child);
			}
			if (child instanceof Container) {
				find((Container) child, type, found);
			}
		}
		return found;
	}

	/** Answers the dialogs the picker shows, in turn: fills the text fields, picks the first listed item, presses OK. */
	private static Timer answer(String[]... forms) {
		// Forms are taken in the order given, one per showing dialog on each tick; once none are
		// left the timer answers nothing more. An empty form only presses OK.
		Deque<String[]> left = new ArrayDeque<>(Arrays.asList(forms));
		Timer timer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !left.isEmpty()) {
					String[] texts = left.poll();
					List<JTextComponent> fields = find(w, JTextComponent.class, new ArrayList<>());
					for (int i = 0; i < texts.length; i++) {
						// Texts go to the dialog's text components in tree order, the i-th text to
						// the i-th field.
						fields.get(i).setText(texts[i]);
					}
					find(w, JList.class, new ArrayList<>()).forEach(l -> l.setSelectedIndex(0));
					// Setting the option pane's value to OK closes its dialog as if OK had been
					// pressed.
					find(w, JOptionPane.class, new ArrayList<>()).get(0).setValue(JOptionPane.OK_OPTION);
				}
			}
		});
		timer.start();
		return timer;
	}

	@Test
	void enteredOwnDataIsTakenByAnInvoiceAndKeptOverARestart() {
		Controller c = start();
		MainFrame frame = new MainFrame(c);
		frame.getInvoiceTab().newInvoice();

		AddressChooserPanel addresses = new AddressChooserPanel(c, null);
		// Three answers for the three edit calls below, where 0 adds, 1 changes the selected entry
		// and 2 deletes. Worked count: the seeded address plus the new one make 2; deleting the
		// seeded one leaves 1, the changed entry with Weg 2.
		Timer timer = answer(new String[] { "Eigene GmbH", "Eigene GmbH", "Weg 1" }, new String[] { "Eigene GmbH", "Eigene GmbH", "Weg 2" },
				new String[0]);
		ChooserPanel.edit(addresses, 0);
		ChooserPanel.edit(addresses, 1); // the new entry is selected
		// Hands the changed address to the invoice opened by newInvoice, which is why the saved
		// invoice later shows Weg 2.
		c.getCurrentPanel().accept(addresses.getSelectedObject());
		addresses.list.setSelectedIndex(0); // the seeded address
		ChooserPanel.edit(addresses, 2);
		assertEquals(1, addresses.list.getModel().getSize());

		// a discount's amount is read as an amount: text is refused (error message), then stored in database form
		DiscountChooserPanel discounts = new DiscountChooserPanel(c);
		timer.stop();
		// The first form's amount abc is refused with an error message, which the empty second
		// form dismisses. The second edit enters 5,00 in display form, which is stored as 5.00.
		timer = answer(new String[] { "Treue", "abc" }, new String[0], new String[] { "Treue", "5,00" });
		ChooserPanel.edit(discounts, 0);
		ChooserPanel.edit(discounts, 0);
		assertEquals("5.00", c.getDataStore().getDiscounts().find("Treue").getBetrag());

		// a position group takes a stored position as the position dialog does: factor 1
		RechnungspositionDto stored = new RechnungspositionDto();
		stored.setName("Wartung");
		stored.setPreis(new TmBetrag(80L));
		c.getDataStore().getPositionStore().add(stored);
		timer.stop();
		// Answers the name prompt for the new group; the invoice then takes the group, whose
		// stored position at price 80 gets factor 1, so its sum is 80.00.
		timer = answer(new String[] { "Paket" });
		ChooserPanel.edit(new PositionGroupChooserPanel(c), 0);
		c.getCurrentPanel().accept(c.getDataStore().getPositionGroups().find("Paket"));
		timer.stop();
		frame.getInvoiceTab().save();
		RechnungDto invoice = c.getDataStore().getInvoiceStore().getRechnungen().get(0);
		assertEquals("Weg 2", invoice.getRHzeile1());
		assertEquals("80.00", ((RechnungspositionDto) invoice.getRechnungsPositionen().get(0)).getSumme().toString());
		frame.dispose();
		c.cleanUp();

		// A new Controller on the same folder must load the address list as it was left, holding
		// only the changed entry.
		Controller again = start();
		List<MeineAdresseDto> kept = again.getDataStore().getMyAddresses().getAll();
		assertEquals(1, kept.size());
		assertEquals("Weg 2", kept.get(0).getZeile1());
		again.cleanUp();
	}

	@Test
	void theWizardsCompanyHeadsTheNextNewInvoice() {
		Controller c = start();
		MainFrame frame = new MainFrame(c);
		WizardDialog wizard = new WizardDialog(c, true);
		// Text component 0 takes the company name and component 5 the tax number, following the
		// wizard's field order.
		find(wizard.getContentPane(), JTextComponent.class, new ArrayList<>()).get(0).setText("Beispiel KG");
		find(wizard.getContentPane(), JTextComponent.class, new ArrayList<>()).get(5).setText("111/222/33333");
		for (JButton button : find(wizard.getContentPane(), JButton.class, new ArrayList<>())) {
			// The save button is found by text 4, the same label SettingsTab puts on its own save
			// button.
			if (c.getText(4).equals(button.getText())) {
				button.doClick(); // save
			}
		}

		frame.getInvoiceTab().newInvoice();
		frame.getInvoiceTab().save();
		RechnungDto invoice = c.getDataStore().getInvoiceStore().getRechnungen().get(0);
		assertEquals("Beispiel KG", invoice.getRHzeile0());
		// The fifth header line is text 1707 followed by the tax number, and the company name is
		// also stored as the setting xrechnung.steller_1.
		assertEquals(c.getText(1707) + ": 111/222/33333", invoice.getRHzeile4());
		assertEquals("Beispiel KG", c.getSetting("xrechnung.steller_1"));
		frame.dispose();
		c.cleanUp();
	}
}
