/*
 * Builds the article area as a tabbed pane whose first tab, added by the constructor, holds the
 * article list and whose later tabs hold detail panels for single articles. openArtikel either
 * activates the detail tab already showing the same article object or appends a new tab with a
 * close header and selects it. saveSelectedTab and closeSelectedTab act only when a detail tab is
 * selected, and closing asks first when that panel has unsaved changes.
 */
package dordeto.artikel;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import dordeto.Controller;
import dordeto.dialog.AppInit;
import dordeto.dto.ArtikelDto;
import dordeto.util.DialogUtils;

public final class ArtikelTabbedPanel extends JPanel {
  /**
   * Static, so each constructed instance overwrites it with text 1375 at the end of its
   * constructor.
   */
  public static String title;
  private Controller context;

  /* tabbedPanel ist das Panel in dem alle Tabs liegen */
  private JTabbedPane tabs = new JTabbedPane();
  /* listTab ist das Panel in dem die Artikel-Tabelle */
  private ArtikelListPanel listTab;

  /* dieser index ist der erste Index der nicht dem listTab gehört */
  private int firstTabIndex = 1;

  public ArtikelTabbedPanel(Controller context) {
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);

    layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
          .addComponent(tabs, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
    layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
          .addComponent(tabs, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));

    this.context = context;

    /* ArtikelListe anlegen */
    listTab = new ArtikelListPanel(this, this.context);
    // As the first tab added, the list lands at index 0, which the icon call below and
    // firstTabIndex = 1 both rely on.
    tabs.addTab(ArtikelListPanel.title, listTab);
    tabs.setIconAt(0, DialogUtils.loadIcon("16_16/artikel16.png"));

    title = this.context.getText(1375);
  }

  /**
   * Öffnet den Artikel in einem Reiter; bei mode "new" immer in einem neuen.
   */
  public final void openArtikel(String mode, ArtikelDto dto) {
    AppInit.init();
    String tabTitle;

    // An article without a number gets the generic text 1379 as title; otherwise text 430 plus the
    // number, e.g. text 430 followed by " 4711".
    if (dto.getNummer().isEmpty()) {
      tabTitle = context.getText(1379);
    }
    else {
      tabTitle = context.getText(430) + " " + dto.getNummer();
    }

    // Mode "new" skips the search, so every call adds a further tab, even for the same dto.
    if (mode.equals("new")) {
      addDetailTab(tabTitle, mode, dto);
      return;
    }

    boolean found = false;
    /* Ist der Artikel schon in einem Reiter offen, dann wird er aktiviert */
    for (int i = firstTabIndex; i < tabs.getTabCount(); i++) {
      Component component;
      if ((component = tabs.getComponentAt(i)) instanceof ArtikelDetailPanel) {
        ArtikelDetailPanel adp = (ArtikelDetailPanel) tabs.getComponentAt(i);
        if (dto == adp.getArtikel()) {
          tabs.setSelectedIndex(i);
          found = true;
          break;
        }
      }
    }

    if (!found) {
      addDetailTab(tabTitle, mode, dto);
    }
  }

  /**
   * The new tab is the last one, so index getTabCount() - 1 both replaces its plain title with a
   * TabCloseHeader and selects it.
   */
  private void addDetailTab(String tabTitle, String mode, ArtikelDto dto) {
    ArtikelDetailPanel detailPanel = new ArtikelDetailPanel(context, mode, dto, listTab);

    tabs.addTab(tabTitle, detailPanel);
    tabs.setTabComponentAt(
          tabs.getTabCount() - 1,
          new TabCloseHeader(context, tabs, detailPanel));
    tabs.setSelectedIndex(tabs.getTabCount() - 1);
  }

  public final ArtikelListPanel getListTab() {
    return listTab;
  }

  public final void saveSelectedTab() {
    /* Ist der ListTab markiert => Keine Aktion */
    if (tabs.getSelectedComponent() == listTab) {
      return;
    }

    if (tabs.getSelectedComponent() instanceof ArtikelDetailPanel) {
      // The result of save() is not used here, so a failed save leaves the tab open without
      // further action.
      ArtikelDetailPanel selectedComponent = (ArtikelDetailPanel) tabs.getSelectedComponent();
      selectedComponent.save();
    }
  }

  public final void closeSelectedTab() {
    /* Ist der ListTab markiert => Keine Aktion */
    if (tabs.getSelectedComponent() == listTab) {
      return;
    }

    if (tabs.getSelectedComponent() instanceof ArtikelDetailPanel) {
      ArtikelDetailPanel selectedComponent = (ArtikelDetailPanel) tabs.getSelectedComponent();
      // Text 519 has "&1" replaced by the display name; answering Yes saves and a failed save
      // keeps the tab open, while any other answer, including closing the dialog, removes the tab
      // unsaved.
      if (selectedComponent.isChanged()) {
        String message = context.getText(519);
        message = message.replace("&1", selectedComponent.getDisplayName());
        int answer = JOptionPane.showConfirmDialog(null, message, context.getText(60), JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
          if (!selectedComponent.save()) {
            return;
          }
        }
      }
      tabs.remove(tabs.getSelectedIndex());
    }
  }
}
