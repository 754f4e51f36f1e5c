package dordeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The main frame (needs a display, e.g. Xvfb): it builds every tab, and each menu item is served
 * by its numbered forwarder.
 */
class MainFrameTest {
	@TempDir
	Path dir;

	/**
	 * Recurses into submenus so nested items count too; separators are no JMenuItem and are
	 * skipped.
	 */
	private static void collect(JMenu menu, List<JMenuItem> items) {
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu) {
				collect((JMenu) c, items);
			} else if (c instanceof JMenuItem) {
				items.add((JMenuItem) c);
			}
		}
	}

	@Test
	void buildsItsTabsAndWiresEveryMenuItem() {
		// A fresh temporary data folder, so no settings of an earlier run leak in.
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		Controller c = new Controller();
		MainFrame frame = new MainFrame(c);

		// invoices, expenses, documents, customers, articles, contracts, payroll, VAT returns,
		// statistics, settings (no add-on module granted)
		assertEquals(10, frame.tabbedPane.getTabCount());
		// Index 9, the last of the ten tabs, holds mailTab.
		assertEquals(frame.mailTab, frame.tabbedPane.getComponentAt(9));
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			collect(frame.getJMenuBar().getMenu(i), items);
		}
		int forwarded = 0;
		for (JMenuItem item : items) {
			for (ActionListener l : item.getActionListeners()) {
				// Only top-level classes in package dordeto match; \w excludes "." and "$", so
				// subpackage and inner classes don't count.
				if (l.getClass().getName().matches("dordeto\\.\\w+Listener")) {
					forwarded++;
				}
			}
		}
		// the main frame's own listener classes serve the 43 menu items
		assertEquals(43, forwarded);
		assertTrue(frame.getTitle().contains("V2.10.75"));
		frame.dispose();
		c.cleanUp();
	}
}
