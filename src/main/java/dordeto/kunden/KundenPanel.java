/*
 * Shows the customers of the controller's data store as a Swing tab: a table with a tool bar for
 * filtering, sorting, adding, editing, deleting, importing, exporting to CSV and printing an
 * address label. reloadTable always rebuilds every row from the store, applies the filter text and
 * clears selectedKunde. The table selection then sets selectedKunde again, and this is the
 * customer that editing and activation use. The sort column and direction are kept in the
 * settings: sortByColumn changes them, has the store sort its list, and reloads, and updateHeaders
 * marks the sort column. The static methods take the panel as an argument and read and change its
 * package-visible fields.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.contracttype.ui.ActivationListener;
import dordeto.contracttype.ui.TabContent;
import dordeto.dto.KundeDto;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateUtil;
import dordeto.fromTemplate.DialogCallback;
import dordeto.i18n.FontFallback;
import dordeto.util.FileChooserDialogs;
import dordeto.util.TableStyler;

public final class KundenPanel extends JPanel implements DialogCallback, TabContent {
   /**
    * Static, so every instance shares one title, and each constructor overwrites it with the
    * localized text.
    */
   private static String title = "Kunden";
   Controller app;
   /**
    * Stays null until setActivationListener is called; while it is set, a double click and the
    * Enter key activate the listener instead of opening the edit dialog.
    */
   ActivationListener callback;
   /**
    * Becomes true only as the last step of the constructor, after the table is loaded and any
    * preselection is made.
    */
   private boolean ready = false;
   /**
    * 0 until panelFocusGained has run once, then 1 from then on.
    */
   int focusState = 0;
   /**
    * Null when no row or several rows are selected; reloadTable resets it before rebuilding the
    * rows.
    */
   KundeDto selectedKunde;
   private JMenuItem sortItem;
   private JButton addButton;
   JButton editButton;
   private JButton settingsButton;
   JButton deleteButton;
   private JButton importButton;
   private JButton exportButton;
   private JButton refreshButton;
   JButton labelButton;
   private JLabel countLabel;
   private JLabel filterLabel;
   private JPanel toolPanel;
   private JScrollPane tableScroll;
   JTable table;
   JTextField filterField;

   public KundenPanel(Controller app, String kundennr) {
      this.toolPanel = new JPanel();
      this.filterField = new JTextField();
      this.addButton = new JButton();
      this.deleteButton = new JButton();
      this.importButton = new JButton();
      this.filterLabel = new JLabel();
      this.exportButton = new JButton();
      this.countLabel = new JLabel();
      this.editButton = new JButton();
      this.settingsButton = new JButton();
      this.refreshButton = new JButton();
      this.labelButton = new JButton();
      this.tableScroll = new JScrollPane();
      this.table = new JTable();
      this.toolPanel.addFocusListener(new PanelFocusListener(this));
      this.filterField.addKeyListener(new FilterKeyListener(this));
      this.addButton.setIcon(new ImageIcon(this.getClass().getResource("/add 24-24.png")));
      this.addButton.setText("Hinzufügen");
      this.addButton.addFocusListener(new AddFocusListener(this));
      this.addButton.addActionListener(new AddAction(this));
      this.deleteButton.setIcon(new ImageIcon(this.getClass().getResource("/delete_24-24.png")));
      this.deleteButton.setText("Löschen");
      this.deleteButton.setEnabled(false);
      this.deleteButton.addActionListener(new DeleteAction(this));
      this.importButton.setIcon(new ImageIcon(this.getClass().getResource("/import24.png")));
      this.importButton.setToolTipText("Importieren");
      this.importButton.addActionListener(new ImportAction(this));
      this.filterLabel.setText("Filterbegriff:");
      this.exportButton.setIcon(new ImageIcon(this.getClass().getResource("/export_24.png")));
      this.exportButton.setToolTipText("Exportieren");
      this.exportButton.addActionListener(new ExportAction(this));
      this.countLabel.setText("[0]");
      this.editButton.setIcon(new ImageIcon(this.getClass().getResource("/Edit 24-24.png")));
      this.editButton.setText("Ändern");
      this.editButton.setEnabled(false);
      this.editButton.addActionListener(new EditAction(this));
      this.settingsButton.setIcon(new ImageIcon(this.getClass().getResource("/einst24.png")));
      this.settingsButton.setToolTipText("Tabelleneinstellungen");
      this.refreshButton.setIcon(new ImageIcon(this.getClass().getResource("/refresh_24.png")));
      this.refreshButton.setToolTipText("Aktualisieren");
      this.refreshButton.addActionListener(new RefreshAction(this));
      this.labelButton.setIcon(new ImageIcon(this.getClass().getResource("/16_16/label16.png")));
      this.labelButton.setEnabled(false);
      this.labelButton.addActionListener(new LabelAction(this));
      GroupLayout toolPanelLayout = new GroupLayout(this.toolPanel);
      this.toolPanel.setLayout(toolPanelLayout);
      toolPanelLayout.setHorizontalGroup(toolPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(toolPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.addButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.editButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.deleteButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.refreshButton, -2, 33, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.importButton, -2, 33, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.exportButton, -2, 33, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.labelButton, -2, 33, -2).addGap(18, 18, 18).addComponent(this.filterLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.filterField, -2, 223, -2).addPreferredGap(ComponentPlacement.RELATED, 128, 32767).addComponent(this.countLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.settingsButton, -2, 33, -2)));
      toolPanelLayout.setVerticalGroup(toolPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(toolPanelLayout.createSequentialGroup().addContainerGap().addGroup(toolPanelLayout.createParallelGroup(Alignment.TRAILING).addGroup(toolPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.countLabel).addComponent(this.filterLabel).addComponent(this.filterField, -2, -1, -2)).addGroup(toolPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(toolPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(this.addButton, -2, 33, -2).addComponent(this.editButton, -2, 33, -2)).addComponent(this.deleteButton, -2, 33, -2).addComponent(this.settingsButton, -2, 33, -2).addGroup(toolPanelLayout.createParallelGroup(Alignment.TRAILING).addComponent(this.exportButton, -2, 33, -2).addComponent(this.importButton, -2, 33, -2)).addComponent(this.refreshButton, -2, 33, -2).addComponent(this.labelButton, -2, 33, -2))).addContainerGap(-1, 32767)));
      // The four placeholder rows never show, because reloadTable below removes every row before
      // it adds the customers; reloadTable also casts this model to DefaultTableModel, so
      // CustomerTableModel has to stay one.
      this.table.setModel(new CustomerTableModel(this, new Object[][]{{"Adresse1", null, null, "80333", "München", null, null, null, null, null}, {"Adresse2", null, null, null, null, null, null, null, null, null}, {"Adresse3", null, null, null, null, null, null, null, null, null}, {"Adresse4", null, null, null, null, null, null, null, null, null}}, new String[]{"Kundennummer", "Empfänger Zeile", "Straße, Hausnummer", "PLZ", "Ort", "Land", "Anrede", "Name", "E-Mail", "Telefon"}));
      // With auto-resize off, the preferred widths set below are the real column widths, and the
      // scroll pane scrolls sideways when they are wider than the view.
      this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      this.table.setRowHeight(20);
      this.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      this.table.getTableHeader().setReorderingAllowed(false);
      this.table.addMouseListener(new TableMouseListener(this));
      this.table.addKeyListener(new TableKeyListener(this));
      this.tableScroll.setViewportView(this.table);
      // Guards the fixed indexes 0 to 9, which assume the ten columns of the model above.
      if (this.table.getColumnModel().getColumnCount() > 0) {
         this.table.getColumnModel().getColumn(0).setPreferredWidth(100);
         this.table.getColumnModel().getColumn(1).setPreferredWidth(200);
         this.table.getColumnModel().getColumn(2).setPreferredWidth(190);
         this.table.getColumnModel().getColumn(3).setPreferredWidth(75);
         this.table.getColumnModel().getColumn(4).setPreferredWidth(150);
         this.table.getColumnModel().getColumn(5).setPreferredWidth(100);
         this.table.getColumnModel().getColumn(6).setPreferredWidth(65);
         this.table.getColumnModel().getColumn(7).setPreferredWidth(120);
         this.table.getColumnModel().getColumn(8).setPreferredWidth(100);
         this.table.getColumnModel().getColumn(9).setPreferredWidth(110);
      }

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.toolPanel, -1, -1, 32767).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.tableScroll))).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.toolPanel, -2, 54, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.tableScroll, -1, 294, 32767).addContainerGap()));
      this.app = app;
      // Needs app to be set on the line before, because reloadTable reads the customers through
      // it.
      this.reloadTable();
      // Localized texts from the controller replace the German defaults given to the components
      // above.
      title = this.app.getText(55);
      this.addButton.setText(this.app.getText(6));
      this.editButton.setText(this.app.getText(34));
      this.deleteButton.setText(this.app.getText(7));
      this.refreshButton.setToolTipText(this.app.getText(546));
      this.importButton.setToolTipText(this.app.getText(412));
      this.exportButton.setToolTipText(this.app.getText(163));
      this.settingsButton.setToolTipText(this.app.getText(174));
      this.labelButton.setToolTipText(this.app.getText(1295));
      this.filterLabel.setText(this.app.getText(165) + ":");
      TableStyler.styleTable(this.app, this.table);
      ComponentBinder.bind(this, this.filterField, 0);
      ListSelectionModel selectionModel = this.table.getSelectionModel();
      selectionModel.addListSelectionListener(new TableSelectionListener(this));
      this.table.getTableHeader().addMouseListener(new HeaderMouseListener(this));
      JPopupMenu tablePopup = new JPopupMenu();
      SortAction sortAction = new SortAction(this, this.app.getText(231));
      this.sortItem = new JMenuItem(sortAction);
      this.sortItem.setIcon(new ImageIcon(this.getClass().getResource("/sort24.png")));
      tablePopup.add(this.sortItem);
      tablePopup.setAlignmentX(0.0F);
      this.settingsButton.addMouseListener(new SortMenuMouseListener(this, tablePopup));
      // At this point the filter field is still empty, so reloadTable has added every customer in
      // store order and the store index counted here equals the table row.
      if (kundennr != null) {
         int row = -1;
         Iterator ite = this.app.getDataStore().getKundeStore().getKunden().iterator();

         while(ite.hasNext()) {
            KundeDto custDto = (KundeDto)ite.next();
            ++row;
            if (custDto.getKundennr() != null && custDto.getKundennr().equals(kundennr)) {
               this.selectedKunde = custDto;
               selectionModel = this.table.getSelectionModel();
               // Selecting the row also scrolls it into view; the loop stops at the first customer
               // whose number matches, so a number that is not found leaves nothing selected.
               selectionModel.setSelectionInterval(row, row);
               this.table.scrollRectToVisible(this.table.getCellRect(row, 0, true));
               break;
            }
         }
      }

      // Asks for focus only once the panel is shown in a window; until then the request has no
      // effect.
      this.filterField.requestFocusInWindow();
      this.ready = true;
   }

   /**
    * Removes every row, then adds one row for each customer that passes the filter, updates the
    * count label and the headers, and auto-selects the row when exactly one is left.
    */
   public final void reloadTable() {
      DefaultTableModel tModel = (DefaultTableModel)this.table.getModel();
      int rows = tModel.getRowCount();

      // Removes rows from last to first so that the indexes still to be removed do not shift.
      for(int i = rows - 1; i >= 0; --i) {
         tModel.removeRow(i);
      }

      this.selectedKunde = null;
      Iterator iterator = this.app.getDataStore().getKundeStore().getKunden().iterator();

      while(true) {
         while(true) {
            KundeDto tupel;
            String filterTerm;
            do {
               if (!iterator.hasNext()) {
                  // Reached once the store has no more customers: the count shows the rows that
                  // passed the filter, for example "[3]".
                  this.countLabel.setText("[" + this.table.getRowCount() + "]");
                  // A filter that leaves exactly one customer selects it, so Enter or Edit can act
                  // on it at once without a click.
                  if (this.table.getRowCount() == 1) {
                     this.selectedKunde = this.app.getDataStore().getKundeStore().findByKundennr((String)this.table.getValueAt(0, 0));
                     ListSelectionModel lsm = this.table.getSelectionModel();
                     lsm.setSelectionInterval(0, 0);
                     this.table.scrollRectToVisible(this.table.getCellRect(0, 0, true));
                  }

                  this.updateHeaders();
                  return;
               }

               tupel = (KundeDto)iterator.next();
               // The filter is trimmed and upper-cased and compared against upper-cased field
               // values, so " münchen " matches an Ort of "München".
               filterTerm = this.filterField.getText().trim().toUpperCase();
            } while(!filterTerm.isEmpty() && !tupel.getKundennr().toUpperCase().contains(filterTerm) && !tupel.getEmpfaenger1().toUpperCase().contains(filterTerm) && !tupel.getEmpfaenger2().toUpperCase().contains(filterTerm) && !tupel.getStrasse().toUpperCase().contains(filterTerm) && !tupel.getPlz().toUpperCase().contains(filterTerm) && !tupel.getOrt().toUpperCase().contains(filterTerm) && !tupel.getLand().toUpperCase().contains(filterTerm) && !tupel.getKundenAnrede().toUpperCase().contains(filterTerm) && !tupel.getKundenAnsprechpartner().toUpperCase().contains(filterTerm) && !tupel.getKundenMail().toUpperCase().contains(filterTerm) && !tupel.getKundenTelefon().toUpperCase().contains(filterTerm) && !tupel.getBankInhaber().toUpperCase().contains(filterTerm) && !tupel.getBankIBAN().toUpperCase().contains(filterTerm) && !tupel.getBankBIC().toUpperCase().contains(filterTerm) && !tupel.getBankBankname().toUpperCase().contains(filterTerm) && !tupel.getNotiz().toUpperCase().contains(filterTerm));

            // Column 0 holds the customer number, which the other methods use to find the customer
            // again through findByKundennr.
            String[] row = new String[]{tupel.getKundennr(), tupel.getEmpfaenger1(), tupel.getStrasse(), tupel.getPlz(), tupel.getOrt(), tupel.getLand(), tupel.getKundenAnrede(), tupel.getKundenAnsprechpartner(), tupel.getKundenMail(), tupel.getKundenTelefon(), ""};
            tModel.addRow(row);
         }
      }
   }

   /**
    * Reads the sort column and direction from the settings and rebuilds all ten header texts, so
    * only the current sort column carries an arrow.
    */
   private void updateHeaders() {
      int sort = this.app.getSettings().getSortierung5();
      boolean reversed = this.app.getSettings().isSortierung5r();
      this.table.getColumnModel().getColumn(0).setHeaderValue(withSortMarker(sort, reversed, 0, this.app.getText(180)));
      this.table.getColumnModel().getColumn(1).setHeaderValue(withSortMarker(sort, reversed, 1, this.app.getText(536)));
      this.table.getColumnModel().getColumn(2).setHeaderValue(withSortMarker(sort, reversed, 2, this.app.getText(22)));
      this.table.getColumnModel().getColumn(3).setHeaderValue(withSortMarker(sort, reversed, 3, this.app.getText(23)));
      this.table.getColumnModel().getColumn(4).setHeaderValue(withSortMarker(sort, reversed, 4, this.app.getText(24)));
      this.table.getColumnModel().getColumn(5).setHeaderValue(withSortMarker(sort, reversed, 5, this.app.getText(25)));
      this.table.getColumnModel().getColumn(6).setHeaderValue(withSortMarker(sort, reversed, 6, this.app.getText(17)));
      this.table.getColumnModel().getColumn(7).setHeaderValue(withSortMarker(sort, reversed, 7, this.app.getText(210)));
      this.table.getColumnModel().getColumn(8).setHeaderValue(withSortMarker(sort, reversed, 8, this.app.getText(15)));
      this.table.getColumnModel().getColumn(9).setHeaderValue(withSortMarker(sort, reversed, 9, this.app.getText(14)));
      // The header is repainted by hand because changing header values in the column model does
      // not repaint it.
      this.table.getTableHeader().repaint();
   }

   /**
    * Puts the arrow for the direction in front of the title when column is the sort column. With
    * sort 3 and reversed false, column 3 gets sortArrow(false) before its title and column 4 keeps
    * its title unchanged.
    */
   private static String withSortMarker(int sort, boolean reversed, int column, String title) {
      String result = title;
      if (sort == column && reversed) {
         result = FontFallback.sortArrow(true) + title;
      } else if (sort == column && !reversed) {
         result = FontFallback.sortArrow(false) + title;
      }

      return result;
   }

   /**
    * Opens the edit dialog for selectedKunde; the result comes back through SelectCallback, not
    * through the dialog object kept here.
    */
   final void openDialog() {
      CustomerDialog dialog = new CustomerDialog(this.app, this.selectedKunde, new SelectCallback(this));
   }

   @Override
   public final Object getSelectedObject() {
      return this.selectedKunde;
   }

   @Override
   public final String getTitle() {
      return title;
   }

   @Override
   public final int getType() {
      // Always 0 for this tab.
      return 0;
   }

   @Override
   public final void setActivationListener(ActivationListener callback) {
      this.callback = callback;
   }

   @Override
   public final boolean isReady() {
      return this.ready;
   }

   @Override
   public final void onAction(int id) {
      // Only id 0 reloads the table; every other id is ignored.
      if (id == 0) {
         this.reloadTable();
      }

   }

   /**
    * index is a table row; the table gets focus first, then the row is selected alone and scrolled
    * into view.
    */
   final void selectRow(int index) {
      this.table.requestFocus();
      ListSelectionModel lsm = this.table.getSelectionModel();
      lsm.setSelectionInterval(index, index);
      this.table.scrollRectToVisible(this.table.getCellRect(index, 0, true));
   }

   // Updates the selected customer and the button states; a double click activates or edits the customer.
   static void selectionChanged(KundenPanel panel, MouseEvent event) {
      int[] selectedRows = panel.table.getSelectedRows();
      // No selection disables every action that needs a customer.
      if (selectedRows.length == 0) {
         panel.selectedKunde = null;
         panel.editButton.setEnabled(false);
         panel.deleteButton.setEnabled(false);
         panel.labelButton.setEnabled(false);
      } else if (selectedRows.length == 1) {
         int row = selectedRows[0];
         panel.selectedKunde = panel.app.getDataStore().getKundeStore().findByKundennr((String)panel.table.getValueAt(row, 0));
         panel.editButton.setEnabled(true);
         panel.deleteButton.setEnabled(true);
         panel.labelButton.setEnabled(true);
      } else if (selectedRows.length > 1) {
         panel.selectedKunde = null;
         panel.editButton.setEnabled(false);
         panel.deleteButton.setEnabled(true);
         panel.labelButton.setEnabled(false);
      }

      // A null event, as from a call that is not a mouse click, only updates the selection state;
      // a double click either activates the listener or, without one, opens the dialog.
      if (event != null && event.getClickCount() == 2) {
         if (panel.callback != null) {
            panel.callback.activate();
            return;
         }

         panel.openDialog();
      }
   }

   // Sorts by the clicked column, or reverses the order if it is already the sort column.
   static void sortByColumn(KundenPanel panel, int column) {
      panel.app.startBusy();
      int sort = panel.app.getSettings().getSortierung5();
      boolean reversed = panel.app.getSettings().isSortierung5r();
      // Columns outside 0 to 9 leave the settings unchanged, but the store is still sorted and the
      // table reloaded.
      if (column >= 0 && column <= 9) {
         // Clicking the current sort column flips the direction; clicking another column only
         // moves the sort column and keeps the old direction. With sort 2 and reversed false,
         // clicking 2 gives reversed true, and clicking 5 gives sort 5 with reversed still false.
         if (sort == column) {
            panel.app.getSettings().setSortierung5r(!reversed);
         } else {
            panel.app.getSettings().setSortierung5(column);
         }

         panel.app.saveSettings();
      }

      panel.app.getDataStore().getKundeStore().sortKunden();
      panel.reloadTable();
      // startBusy and stopBusy bracket the whole sort and reload.
      panel.app.stopBusy();
   }

   static void addButtonFocusGained(KundenPanel panel, FocusEvent event) {
   }

   static void tableKeyPressed(KundenPanel panel, KeyEvent event) {
      // Enter activates the listener only when one customer is selected; with no listener, Enter
      // does nothing here.
      if (event.getKeyCode() == KeyEvent.VK_ENTER && panel.callback != null) {
         if (panel.selectedKunde != null) {
            panel.callback.activate();
         }
      }
   }

   // Moves the focus to the filter field the first time the panel gains focus.
   static void panelFocusGained(KundenPanel panel, FocusEvent event) {
      if (panel.focusState == 0) {
         panel.filterField.requestFocusInWindow();
      }

      // Set after the check, so only the first focus gain moves focus to the filter field.
      panel.focusState = 1;
   }

   static void addCustomer(KundenPanel panel, ActionEvent event) {
      // Passing null opens the dialog for a new customer, and AddCallback receives the result.
      new CustomerDialog(panel.app, null, new AddCallback(panel));
   }

   static void deleteCustomers(KundenPanel panel, ActionEvent event) {
      int[] selectedRows = panel.table.getSelectedRows();
      // An empty selection shows an error message and deletes nothing.
      if (selectedRows.length == 0) {
         JOptionPane.showMessageDialog(panel, panel.app.getText(538), panel.app.getText(29), JOptionPane.ERROR_MESSAGE);
         return;
      }

      String list = "";
      // Builds one line per selected row for the confirmation text; two rows give "\n[K1]
      // Name1\n[K2] Name2".
      for (int i = 0; i < selectedRows.length; i++) {
         int row = selectedRows[i];
         String kundennr = (String)panel.table.getModel().getValueAt(row, 0);
         String empfaenger = (String)panel.table.getModel().getValueAt(row, 1);
         list = list + "\n[" + kundennr + "] " + empfaenger;
      }

      if (JOptionPane.showConfirmDialog(null, panel.app.getText(539) + "\n" + list, panel.app.getText(60), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
         // The table model is not changed during the deletes, so each selected row still holds its
         // customer number until reloadTable rebuilds the rows after the loop.
         for (int i = selectedRows.length - 1; i >= 0; i--) {
            int row = selectedRows[i];
            String kundennr = (String)panel.table.getModel().getValueAt(row, 0);
            KundeDto dto = panel.app.getDataStore().getKundeStore().findByKundennr(kundennr);
            panel.app.getDataStore().getKundeStore().delete(dto);
         }

         // Runs only after a Yes answer; on No the store and the table stay as they were.
         panel.reloadTable();
      }
   }

   static void importCustomers(KundenPanel panel, ActionEvent event) {
      ImportDialog dialog = new ImportDialog(panel.app.getMainFrame(), panel.app, new ImportCallback(panel));
      dialog.setVisible(true);
   }

   // Writes the customers shown in the table to a semicolon separated CSV file.
   static void exportCustomers(KundenPanel panel, ActionEvent event) {
      panel.app.startBusy();
      // The suggested file name is "Kunden " followed by the current date as formatted by
      // DateUtil.
      String fileName = "Kunden " + DateUtil.format(panel.app, DateUtil.now());
      String exportDir = panel.app.getSettings().getVerzRechnungenExport();
      File file = FileChooserDialogs.chooseFile(panel.app, 1, 0, exportDir, fileName, false, true, false);
      if (file != null) {
         String parent = file.getParent();
         // The chosen folder becomes the new default export folder in the settings, which are
         // saved at once.
         if (parent != null) {
            panel.app.getSettings().setVerzRechnungenExport(parent);
            panel.app.saveSettings();
         }

         String path = file.toString();
         // Outside macOS, ".csv" is added unless the path already ends in it, in any case:
         // "report" becomes "report.csv" and "data.CSV" stays as it is. A path of four characters
         // or fewer always gets the extension.
         if (!Controller.isMac()) {
            if (path.length() > 4) {
               if (!path.substring(path.length() - 4).equalsIgnoreCase(".csv")) {
                  path = path + ".csv";
               }
            } else {
               path = path + ".csv";
            }
         }

         File target = new File(path);
         try {
            writeCsv(panel, target);
         } catch (IOException e) {
            e.printStackTrace();
            panel.app.stopBusy();
            JOptionPane.showMessageDialog(panel, target.toString() + "\n" + e.getLocalizedMessage(), panel.app.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
         }

         panel.app.stopBusy();
         JOptionPane.showMessageDialog(panel, panel.app.getText(379) + "\n" + target.toString(), panel.app.getText(60), JOptionPane.INFORMATION_MESSAGE);
      }

      panel.app.stopBusy();
   }

   // Writes the customers of the table rows as CSV lines, UTF-8, to the target file.
   static void writeCsv(KundenPanel panel, File target) throws IOException {
      // Exports the rows that the table holds, so the current filter limits the export, and each
      // customer is read again from the store by the number in column 0.
      StringBuilder builder = new StringBuilder();
      // The header has eleven names and includes the second recipient line, which the table does
      // not show.
      builder.append("Kundennummer;Empfänger 1;Empfänger 2;Strasse;PLZ;Ort;Land;Anrede;Ansprechpartner;E-Mail;Telefon");
      builder.append(System.getProperty("line.separator"));
      for (int i = 0; i < panel.table.getModel().getRowCount(); i++) {
         String kundennr = (String)panel.table.getModel().getValueAt(i, 0);
         KundeDto dto = panel.app.getDataStore().getKundeStore().findByKundennr(kundennr);
         builder.append(dto.getKundennr());
         builder.append(";");
         builder.append(dto.getEmpfaenger1());
         builder.append(";");
         builder.append(dto.getEmpfaenger2());
         builder.append(";");
         builder.append(dto.getStrasse());
         builder.append(";");
         builder.append(dto.getPlz());
         builder.append(";");
         builder.append(dto.getOrt());
         builder.append(";");
         builder.append(dto.getLand());
         builder.append(";");
         builder.append(dto.getKundenAnrede());
         builder.append(";");
         builder.append(dto.getKundenAnsprechpartner());
         builder.append(";");
         builder.append(dto.getKundenMail());
         builder.append(";");
         builder.append(dto.getKundenTelefon());
         // Each line ends with a semicolon after the last value, then the platform line separator,
         // like the header line.
         builder.append(";");
         builder.append(System.getProperty("line.separator"));
      }

      // The whole text is built in memory first and then written in one call as UTF-8, replacing
      // any existing file.
      Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(target), "UTF-8"));
      writer.write(builder.toString());
      writer.close();
   }

   static void editCustomer(KundenPanel panel, ActionEvent event) {
      panel.openDialog();
   }

   static void refreshTable(KundenPanel panel, ActionEvent event) {
      panel.reloadTable();
   }

   static void printLabel(KundenPanel panel, ActionEvent event) {
      int[] selectedRows = panel.table.getSelectedRows();
      // Acts only when exactly one row is selected; otherwise the click does nothing.
      if (selectedRows.length == 1) {
         int row = selectedRows[0];
         String kundennr = (String)panel.table.getModel().getValueAt(row, 0);
         KundeDto dto = panel.app.getDataStore().getKundeStore().findByKundennr(kundennr);
         PrintAddressDialog dialog = new PrintAddressDialog(panel.app, dto);
         dialog.setVisible(true);
      }
   }

   static void filterKeyPressed(KundenPanel panel, KeyEvent event) {
      // Unlike tableKeyPressed, Enter here activates the listener even when no customer is
      // selected.
      if (event.getKeyCode() == KeyEvent.VK_ENTER && panel.callback != null) {
         panel.callback.activate();
      }
   }

   // Selects the row of the given customer; clears the filter if the customer is not shown.
   static void selectCustomer(KundenPanel panel, KundeDto dto) {
      // The first pass searches only the rows the current filter leaves.
      for (int i = 0; i < panel.table.getRowCount(); i++) {
         String kundennr = (String)panel.table.getModel().getValueAt(i, 0);
         if (dto.getKundennr().equals(kundennr)) {
            panel.selectRow(i);
            return;
         }
      }

      // Clearing the filter and reloading shows every customer, so the second pass can find one
      // that the filter had hidden; if it is still not found, nothing is selected.
      panel.filterField.setText("");
      panel.reloadTable();
      for (int i = 0; i < panel.table.getRowCount(); i++) {
         String kundennr = (String)panel.table.getModel().getValueAt(i, 0);
         if (dto.getKundennr().equals(kundennr)) {
            panel.selectRow(i);
            return;
         }
      }
   }
}
