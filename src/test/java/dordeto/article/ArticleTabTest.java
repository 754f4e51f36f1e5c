/*
 * Seeds one article in a fresh data folder and opens it from the article list by a simulated
 * double-click. It then edits the name in the detail panel and checks three things after the tab's
 * save and close: the new name is stored, the panel is gone, and the stock quantity keeps its
 * stored form. The two helpers walk a component tree depth-first and return the first match, or
 * null.
 */
package dordeto.article;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.artikel.ArtikelDetailPanel;
import dordeto.dto.ArtikelDto;

/**
 * Article list (needs a display): a double-click opens the article in its tab; menu Save and Close act on it and
 * keep its stock quantity.
 */
class ArticleTabTest {
	@TempDir
	Path dir;

	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Finds the detail panel's name field by the text it currently shows, so the test needs no
	 * knowledge of the panel's layout; returns null when no field shows that text.
	 */
	private static JTextField fieldWithText(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextField && text.equals(((JTextField) child).getText())) {
				return (JTextField) child;
			}
			if (child instanceof Container) {
				JTextField found = fieldWithText((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a modal dialog would block
	void doubleClickOpensArticleTabThatMenuSavesAndCloses() {
		DordeTo.dataDir = dir.toString();
		Controller app = new Controller();
		ArtikelDto a = new ArtikelDto();
		a.setNummer("A-7");
		a.setBez("Dübel");
		a.setUmsatzsteuersatz("19.00");
		a.setLagerAnz("12.50");
		a.setCreatedt("2026-12-01 10:00:00.0");
		app.getDataStore().getArtikelManager().addArtikel(a);

		ArticleTab tab = new ArticleTab(app);
		ListPanel list = tab.getGroup11Panel();
		list.refreshTable();
		// The row is selected before doubleClicked so that the simulated double-click has a row to
		// open; the list holds only the seeded article, so row 0 is A-7.
		list.table.setRowSelectionInterval(0, 0);
		list.doubleClicked();

		ArtikelDetailPanel detail = find(tab, ArtikelDetailPanel.class);
		assertNotNull(detail);
		fieldWithText(detail, "Dübel").setText("Dübel 8 mm");
		tab.save();
		tab.close();
		// After close, no ArtikelDetailPanel may remain anywhere in the tab's component tree.
		assertNull(find(tab, ArtikelDetailPanel.class));
		assertEquals("Dübel 8 mm", app.getDataStore().getArtikelManager().findByNummer("A-7").getBez());
		// the stock quantity, shown as 12,50, is stored back in its own form
		assertEquals("12.50", app.getDataStore().getArtikelManager().findByNummer("A-7").getLagerAnz());
		app.cleanUp();
	}
}
