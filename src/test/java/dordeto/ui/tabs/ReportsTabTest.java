package dordeto.ui.tabs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;
import dordeto.statistics.ReportData;

/** The reports tab: the monthly and the yearly statistics fill their tables for a month and a year of data. Needs a display (Xvfb). */
class ReportsTabTest {
	@TempDir
	Path dir;


	/**
	 * Depth-first. It also searches inside components that already matched.
	 */
	private static void collect(Container c, Class type, List found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(child);
			}
			if (child instanceof Container) {
				collect((Container) child, type, found);
			}
		}
	}

	/** every cell text of every table below c */
	private static String cells(Container c) {
		List tables = new ArrayList();
		collect(c, JTable.class, tables);
		StringBuilder sb = new StringBuilder();
		for (Object o : tables) {
			JTable t = (JTable) o;
			for (int r = 0; r < t.getRowCount(); r++) {
				for (int col = 0; col < t.getColumnCount(); col++) {
					sb.append(String.valueOf(t.getValueAt(r, col)).trim()).append('|');
				}
			}
		}
		return sb.toString();
	}

	@Test
	void monthlyAndYearlyStatisticsShowTheSums() {
		DordeTo.dataDir = dir.toString();
		// The German language gives the texts the assertions look for, such as "bezahlt" and
		// "Endbestand".
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		Controller app = new Controller();
		ReportData.create(app);
		MainFrame frame = new MainFrame(app);
		List found = new ArrayList();
		collect(frame.getContentPane(), TabsPanel.class, found);
		TabsPanel tabs = (TabsPanel) found.get(0);

		// Tab 0 holds the monthly statistics.
		Container monthly = (Container) tabs.tabbedPane.getComponentAt(0);
		List boxes = new ArrayList();
		collect(monthly, JComboBox.class, boxes);
		((JComboBox) boxes.get(0)).setSelectedIndex(1); // February
		((JComboBox) boxes.get(1)).setSelectedItem("2024");
		// refresh fills the tables for the chosen month and year.
		tabs.refresh();
		String month = cells(monthly);
		// categories and money accounts (income, expenses), payment status, cash book
		assertTrue(month.contains("ohne Zuordnung|1.297,00 €|0,00 €|ohne Zuordnung|238,00 €|0,00 €|Bank|1.297,00 €"), month);
		// Paid 1.297,00 is R1 + R2 gross. Open 595,00 is R3, 500 + 95.
		assertTrue(month.contains("bezahlt|1.297,00 €|offen|595,00 €"), month);
		assertTrue(month.contains("|R1|01.02.2024|10.02.2024|B|Wartung|1,00|400,00|400,00|19,00 %|76,00|476,00"), month);
		assertTrue(month.contains("29.02.2024|||Endbestand||||1.059,00 €"), month);

		// loadOnce builds the yearly tab so its combos exist and can be searched.
		tabs.reportTab.loadOnce();
		boxes.clear();
		collect(tabs.reportTab, JComboBox.class, boxes);
		// Every combo that offers "2024" gets it selected. Other combos keep their selection.
		for (Object box : boxes) { // the year combo offers the years of the data
			for (int i = 0; i < ((JComboBox) box).getItemCount(); i++) {
				if ("2024".equals(((JComboBox) box).getItemAt(i))) {
					((JComboBox) box).setSelectedIndex(i);
				}
			}
		}
		String year = cells(tabs.reportTab);
		// the year's cash book runs into the asset of July; the per-item summary adds up positions
		assertTrue(year.contains("01.07.2024||E3||Bank||-4.284,00 €|-3.285,00 €|31.12.2024|||Endbestand||||-3.285,00 €"), year);
		// Payment status goes by invoice year, so R4 counts as paid: 1.297,00 + 357,00 = 1.654,00.
		assertTrue(year.contains("bezahlt|1.654,00 €|offen|595,00 €"), year);
		assertTrue(year.contains("B|Wartung|1,00|400,00|76,00|476,00"), year);
		// Dispose of the frame before cleanUp, and cleanUp ends the controller's use of the temp
		// folder.
		frame.dispose();
		app.cleanUp();
	}
}
