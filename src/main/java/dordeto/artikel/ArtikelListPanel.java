/*
 * Toolbar commands and double-clicks arrive at action(), which works on the rows selected in the
 * table; ListPanel turns off the automatic row sorter, so these view indices go straight to the
 * model's getArtikelAt. Saves in an ArtikelDialog come back through ArtikelSavedListener, which
 * reloads the table.
 */
package dordeto.artikel;

import javax.swing.JOptionPane;

import dordeto.Controller;
import dordeto.article.ListPanel;
import dordeto.dto.ArtikelDto;

/**
 * Article list (sort group 11): number and name, filtered over 13 fields by the search text. New
 * and edit open the ArtikelDialog, delete removes the selected articles after confirmation.
 */
public final class ArtikelListPanel extends ListPanel implements ArtikelFilter {
  public static String title;
  private final ArtikelTabbedPanel tabbedPanel;

  public ArtikelListPanel(ArtikelTabbedPanel tabbedPanel, Controller context) {
    super(context);
    this.tabbedPanel = tabbedPanel;
    // The title is static, so each new panel overwrites the one text all panels share.
    title = context.getText(1376);
    addButton("/add 24-24.png", 6, "new");
    addButton("/Edit 24-24.png", 34, "edit");
    addButton("/delete_24-24.png", 7, "delete");
    addSortButton(11);
    setModel(new ArtikelTableModel(context, context.getDataStore().getArtikelManager(), this));
    configureColumns();
  }

  @Override
  protected void configureColumns() {
    ((ArtikelTableModel) model).sizeColumns(table);
  }

  @Override
  public String getFilterText() {
    return getSearchText();
  }

  /** True when another article (one with a different creation time) already has this number. */
  public static boolean existsNummer(Controller context, String nummer, String createdt) {
    for (ArtikelDto a : context.getDataStore().getArtikelManager().getArtikel()) {
      // The creation time tells the article being edited apart from the others: checking an
      // article's own number with its own createdt gives false.
      if (a.getNummer().equals(nummer) && !a.getCreatedt().equals(createdt)) {
        return true;
      }
    }
    return false;
  }

  /** A double-click opens the article in its own tab. */
  @Override
  protected void doubleClicked() {
    action("open");
  }

  @Override
  protected void action(String command) {
    // "new" is handled before the selection check, so it works with nothing selected.
    if (command.equals("new")) {
      new ArtikelDialog(app, null, new ArtikelSavedListener(this)).setVisible(true);
      return;
    }
    int[] rows = table.getSelectedRows();
    if (rows.length == 0) {
      app.showMessage(app.getText(785));
      return;
    }
    ArtikelTableModel m = (ArtikelTableModel) model;
    if (command.equals("edit")) {
      // With several rows selected, only the first is edited or opened.
      new ArtikelDialog(app, m.getArtikelAt(rows[0]), new ArtikelSavedListener(this)).setVisible(true);
    } else if (command.equals("open")) {
      tabbedPanel.openArtikel("edit", m.getArtikelAt(rows[0]));
    } else if (command.equals("delete")) {
      ArtikelDto[] selected = new ArtikelDto[rows.length];
      String names = "";
      for (int i = 0; i < rows.length; i++) {
        selected[i] = m.getArtikelAt(rows[i]);
        // Each selected article adds a line of number and name, so the confirmation lists every
        // article that would be deleted.
        names = names + "\n" + selected[i].getNummer() + " " + selected[i].getBez();
      }
      if (JOptionPane.showConfirmDialog(this, app.getText(364) + names, app.getText(60),
          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
        for (ArtikelDto a : selected) {
          // The articles were collected before deleting, so removals cannot shift rows still to be
          // read.
          app.getDataStore().getArtikelManager().deleteArtikel(a);
        }
        // Answering no or closing the confirmation leaves the articles and the table as they were.
        refreshTable();
      }
    }
  }
}
