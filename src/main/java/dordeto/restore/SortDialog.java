/*
 * Modal dialog in which the user picks a sort column and a direction for one of twelve numbered
 * groups of data. The constructor fills the combo box with that group's localized column names. It
 * then preselects the index and the ascending flag stored in the shared settings. Save writes both
 * values back, persists the settings, re-sorts the group's list in the data store, refreshes the
 * matching table and runs the optional callback; cancel only hides the dialog. addSortPopup
 * attaches a one-entry popup to a button, and that entry's action is a SortItemAction for the
 * given group.
 */
package dordeto.restore;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import dordeto.Controller;
import dordeto.dto.EinstellungenDto;
import dordeto.dto.VertragDto;
import dordeto.fromTemplate.Callback;

public final class SortDialog extends JDialog {
   private static String title;
   /**
    * sortGroup selects both the list of columns and the settings pair that is used. Values other
    * than 1 to 12 leave the dialog with its controls disabled. callback may be null.
    */
   public SortDialog(Controller controller, int sortGroup, Callback callback) {
      // The dialog is owned by the main frame and is modal, so setVisible(true) blocks the caller
      // until the dialog is hidden.
      super(controller.getMainFrame(), true);
      // This must run first, because it creates every component the rest of the constructor
      // touches. It also packs the dialog, which gives the width and height used for centering.
      initComponents();
      this.controller = controller;
      this.sortGroup = sortGroup;
      this.callback = callback;
      // This is the same settings object the controller saves, so savePressed writes into it
      // directly before calling saveSettings.
      settings = controller.getSettings();
      KeyStroke key = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0);
      // Escape is bound for the whole focused window, so it fires whichever component has focus;
      // EscapeAction receives this dialog.
      getRootPane().registerKeyboardAction(new EscapeAction(this), key, JComponent.WHEN_IN_FOCUSED_WINDOW);
      int newX, newY;
      boolean linux = Controller.isLinux();
      Toolkit tk;
      // In both branches the toolkit screen size supplies the height; on Linux only the width is
      // replaced.
      Dimension dim = (tk = Toolkit.getDefaultToolkit()).getScreenSize();
      int myWidth = getWidth(), myHeight = getHeight();
      if (linux) {
         // unter Linux nur die Breite des ersten Bildschirms zum Zentrieren verwenden
         GraphicsEnvironment environment;
         // Example: two 1920-pixel monitors side by side report a total width of 3840. Using the
         // first monitor's 1920, a 400-wide dialog is placed at x = 760 instead of 1720.
         GraphicsDevice[] gDevices = (environment = GraphicsEnvironment.getLocalGraphicsEnvironment()).getScreenDevices();
         boolean hasGDevices = (gDevices.length > 0);
         // With no screen device, no location is set and the dialog keeps its default position.
         if (hasGDevices) {
            GraphicsConfiguration gConfig = gDevices[0].getDefaultConfiguration();
            Rectangle rect = gConfig.getBounds();
            dim.width = rect.width;
            // Uses integer division; a dialog larger than the screen gets a negative coordinate.
            newX = (dim.width - myWidth) / 2;
            newY = (dim.height - myHeight) / 2;
            setLocation(newX, newY);
         }
      } else {
         newX = (dim.width - myWidth) / 2;
         newY = (dim.height - myHeight) / 2;
         setLocation(newX, newY);
      }
      title = this.controller.getText(231);
      // The localized texts replace the German placeholder texts set in initComponents.
      this.sortLabel.setText(this.controller.getText(398) + ":");
      this.ascendingBox.setText(this.controller.getText(334));
      this.saveButton.setText(this.controller.getText(4));
      this.cancelButton.setText(this.controller.getText(5));
      this.setTitle(title);
      // Clears the placeholder model. The order of the addItem calls below defines the index of
      // each column, and savePressed stores that index. Reordering or inserting entries therefore
      // changes the meaning of indexes that are already saved.
      JComboBox comboBox;
      (comboBox = this.sortBox).removeAllItems();
      // Each group has its own list of text ids. Some ids appear in several groups, such as 180
      // and 336 in groups 1, 4, 5 and 6.
      if (this.sortGroup == 1) {
         comboBox.addItem(this.controller.getText(199));
         comboBox.addItem(this.controller.getText(177));
         comboBox.addItem(this.controller.getText(178));
         comboBox.addItem(this.controller.getText(196));
         comboBox.addItem(this.controller.getText(335));
         comboBox.addItem(this.controller.getText(180));
         comboBox.addItem(this.controller.getText(336));
         comboBox.addItem(this.controller.getText(23));
         comboBox.addItem(this.controller.getText(24));
         comboBox.addItem(this.controller.getText(25));
      } else if (this.sortGroup == 2) {
         comboBox.addItem(this.controller.getText(320));
         comboBox.addItem(this.controller.getText(337));
         comboBox.addItem(this.controller.getText(338));
         comboBox.addItem(this.controller.getText(278));
      } else if (this.sortGroup == 3) {
         comboBox.addItem(this.controller.getText(232));
         comboBox.addItem(this.controller.getText(175));
         comboBox.addItem(this.controller.getText(320));
         comboBox.addItem(this.controller.getText(25));
         comboBox.addItem(this.controller.getText(181));
         comboBox.addItem(this.controller.getText(183));
         comboBox.addItem(this.controller.getText(38));
         comboBox.addItem(this.controller.getText(226));
      } else if (this.sortGroup == 4) {
         comboBox.addItem(this.controller.getText(339));
         comboBox.addItem(this.controller.getText(3));
         comboBox.addItem(this.controller.getText(340));
         comboBox.addItem(this.controller.getText(175));
         comboBox.addItem(this.controller.getText(180));
         comboBox.addItem(this.controller.getText(336));
      } else if (this.sortGroup == 5) {
         comboBox.addItem(this.controller.getText(180));
         comboBox.addItem(this.controller.getText(336));
         comboBox.addItem(this.controller.getText(399));
         comboBox.addItem(this.controller.getText(23));
         comboBox.addItem(this.controller.getText(24));
         comboBox.addItem(this.controller.getText(25));
         comboBox.addItem(this.controller.getText(17));
         comboBox.addItem(this.controller.getText(210));
         comboBox.addItem(this.controller.getText(15));
         comboBox.addItem(this.controller.getText(14));
      } else if (this.sortGroup == 6) {
         comboBox.addItem(this.controller.getText(606));
         comboBox.addItem(this.controller.getText(719));
         comboBox.addItem(this.controller.getText(714));
         comboBox.addItem(this.controller.getText(725));
         comboBox.addItem(this.controller.getText(726));
         comboBox.addItem(this.controller.getText(727));
         comboBox.addItem(this.controller.getText(728));
         comboBox.addItem(this.controller.getText(729));
         comboBox.addItem(this.controller.getText(730));
         comboBox.addItem(this.controller.getText(180));
         comboBox.addItem(this.controller.getText(336));
         comboBox.addItem(this.controller.getText(23));
      } else if (this.sortGroup == 7) {
         // Group 7 offers a single column, so its stored index can only select entry 0 or nothing.
         comboBox.addItem(this.controller.getText(341));
      } else if (this.sortGroup == 8) {
         comboBox.addItem(this.controller.getText(341));
         comboBox.addItem(this.controller.getText(1397));
         comboBox.addItem(this.controller.getText(430));
         comboBox.addItem(this.controller.getText(173));
         comboBox.addItem(this.controller.getText(337));
         comboBox.addItem(this.controller.getText(278));
         comboBox.addItem(this.controller.getText(703));
      } else if (this.sortGroup == 9) {
         comboBox.addItem(this.controller.getText(340));
         comboBox.addItem(this.controller.getText(18));
         comboBox.addItem(this.controller.getText(19));
         comboBox.addItem(this.controller.getText(20));
         comboBox.addItem(this.controller.getText(1409));
         comboBox.addItem(this.controller.getText(1413));
         comboBox.addItem(this.controller.getText(3));
         comboBox.addItem(this.controller.getText(23));
         comboBox.addItem(this.controller.getText(24));
         comboBox.addItem(this.controller.getText(1446));
         comboBox.addItem(this.controller.getText(25));
         comboBox.addItem(this.controller.getText(14));
         comboBox.addItem(this.controller.getText(15));
      } else if (this.sortGroup == 10) {
         comboBox.addItem(this.controller.getText(1407));
         comboBox.addItem(this.controller.getText(8));
         comboBox.addItem(this.controller.getText(340));
         comboBox.addItem(this.controller.getText(1406));
         comboBox.addItem(this.controller.getText(200));
         comboBox.addItem(this.controller.getText(1447));
         comboBox.addItem(this.controller.getText(176));
         comboBox.addItem(this.controller.getText(3));
         comboBox.addItem(this.controller.getText(1408));
         comboBox.addItem(this.controller.getText(1409));
         comboBox.addItem(this.controller.getText(220));
         comboBox.addItem(this.controller.getText(172));
         comboBox.addItem(this.controller.getText(128));
         comboBox.addItem(this.controller.getText(226));
      } else if (this.sortGroup == 11) {
         comboBox.addItem(this.controller.getText(340));
         comboBox.addItem(this.controller.getText(8));
         comboBox.addItem(this.controller.getText(38));
         comboBox.addItem(this.controller.getText(39));
         comboBox.addItem(this.controller.getText(173));
         comboBox.addItem(this.controller.getText(1392));
         comboBox.addItem(this.controller.getText(1390));
         comboBox.addItem(this.controller.getText(1393));
         comboBox.addItem(this.controller.getText(1391));
         comboBox.addItem(this.controller.getText(1394));
         comboBox.addItem(this.controller.getText(1386));
         comboBox.addItem(this.controller.getText(1414));
         comboBox.addItem(this.controller.getText(1387));
      } else if (this.sortGroup == 12) {
         comboBox.addItem(this.controller.getText(606));
         comboBox.addItem(this.controller.getText(1397));
         comboBox.addItem(this.controller.getText(430));
         comboBox.addItem(this.controller.getText(1415));
         comboBox.addItem(this.controller.getText(1373));
         comboBox.addItem(this.controller.getText(56));
         comboBox.addItem(this.controller.getText(1416));
         comboBox.addItem(this.controller.getText(1418));
         comboBox.addItem(this.controller.getText(1417));
         comboBox.addItem(this.controller.getText(1419));
         comboBox.addItem(this.controller.getText(1420));
      } else {
         // An unknown group gets an empty, disabled combo box; the matching else branch further
         // down disables the controls again.
         comboBox.setEnabled(false);
         this.ascendingBox.setEnabled(false);
      }
      // Each stored index must lie between -1 and the number of items added above minus one,
      // because JComboBox.setSelectedIndex throws IllegalArgumentException outside that range; -1
      // clears the selection.
      if (this.sortGroup == 1) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung1());
         this.ascendingBox.setSelected(this.settings.isSortierung1r());
      } else if (this.sortGroup == 2) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung2());
         this.ascendingBox.setSelected(this.settings.isSortierung2r());
      } else if (this.sortGroup == 3) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung3());
         this.ascendingBox.setSelected(this.settings.isSortierung3r());
      } else if (this.sortGroup == 4) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung4());
         this.ascendingBox.setSelected(this.settings.isSortierung4r());
      } else if (this.sortGroup == 5) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung5());
         this.ascendingBox.setSelected(this.settings.isSortierung5r());
      } else if (this.sortGroup == 6) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung6());
         this.ascendingBox.setSelected(this.settings.isSortierung6r());
      } else if (this.sortGroup == 7) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung7());
         this.ascendingBox.setSelected(this.settings.isSortierung7r());
      } else if (this.sortGroup == 8) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung8());
         this.ascendingBox.setSelected(this.settings.isSortierung8r());
      } else if (this.sortGroup == 9) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung9());
         this.ascendingBox.setSelected(this.settings.isSortierung9r());
      } else if (this.sortGroup == 10) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung10());
         this.ascendingBox.setSelected(this.settings.isSortierung10r());
      } else if (this.sortGroup == 11) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung11());
         this.ascendingBox.setSelected(this.settings.isSortierung11r());
      } else if (this.sortGroup == 12) {
         this.sortBox.setSelectedIndex(this.settings.getSortierung12());
         this.ascendingBox.setSelected(this.settings.isSortierung12r());
      } else {
         this.sortBox.setEnabled(false);
         this.ascendingBox.setEnabled(false);
      }
      // This is set only after all items and selections are in place.
      this.initialized = true;
   }
   Controller controller;
   Callback callback;
   EinstellungenDto settings;
   /**
    * 1 to 12 for a known group; it controls both the setup in the constructor and the branch taken
    * in savePressed.
    */
   int sortGroup;
   private boolean initialized = false;
   private JLabel sortLabel;
   /**
    * Its selected index is what gets stored as the group's sort column.
    */
   JComboBox sortBox;
   /**
    * Its checked state is stored as the boolean half of each group's settings pair.
    */
   JCheckBox ascendingBox;
   private JButton cancelButton;
   private JButton saveButton;
   /**
    * Creates the components with German placeholder texts, connects the two buttons to
    * CancelListener and SaveListener, lays everything out and packs the dialog.
    */
   private void initComponents() {
      sortLabel = new JLabel();
      sortBox = new JComboBox();
      ascendingBox = new JCheckBox();
      cancelButton = new JButton();
      saveButton = new JButton();
      // Closing through the window frame disposes the dialog, whereas cancel and save only hide
      // it.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      sortLabel.setText("Sortieren nach:");
      // Up to 24 rows are shown before the list scrolls, which covers the 14 entries of the
      // largest group, group 10.
      sortBox.setMaximumRowCount(24);
      // Placeholder model; the constructor replaces it through removeAllItems and addItem.
      sortBox.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      ascendingBox.setText("aufsteigend");
      // Both icons are loaded from the root of the classpath.
      cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
      cancelButton.setText("Abbrechen");
      cancelButton.addActionListener(new CancelListener(this));
      saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
      saveButton.setText("Speichern");
      saveButton.addActionListener(new SaveListener(this));
      GroupLayout layout;
      getContentPane().setLayout(layout = new GroupLayout(getContentPane()));
      // First row: the label, then the combo box (minimum 0, preferred 205, unbounded maximum
      // width), then the check box, then a fixed 90-pixel gap. The second row aligns save and then
      // cancel to the right edge.
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(sortLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(sortBox, 0, 205, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(ascendingBox).addGap(90, 90, 90)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(-1, Short.MAX_VALUE).addComponent(saveButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton).addContainerGap()));
      // Vertically, the label, combo box and check box share a baseline, and an 18-pixel gap
      // separates them from the button row.
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(sortLabel).addComponent(sortBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(ascendingBox)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(saveButton)).addContainerGap(-1, Short.MAX_VALUE)));
      // Sizes the dialog to the layout's preferred size; the constructor reads this size when it
      // centers the dialog.
      pack();
   }
   /**
    * Adds a popup with one entry to the button. The entry's SortItemAction carries the controller
    * and the group. PopupListener receives the popup and listens to the button's mouse events.
    */
   public static void addSortPopup(Controller controller, JButton button, int sortGroup) {
      JPopupMenu popupMenu;
      JMenuItem menuItem;
      // Text 231 is also what the constructor uses as the dialog title.
      String modernText = controller.getText(231);
      (menuItem = new JMenuItem(new SortItemAction(modernText, controller, sortGroup))).setIcon(new ImageIcon(controller.getClass().getResource("/sort24.png")));
      (popupMenu = new JPopupMenu()).add(menuItem);
      popupMenu.setAlignmentX(0);
      button.addMouseListener(new PopupListener(popupMenu));
   }
   /**
    * Only hides the dialog: nothing is written to the settings and the callback does not run.
    */
   static void cancelPressed(SortDialog dialog, ActionEvent event) {
      dialog.setVisible(false);
   }
   // Sortierung speichern, die betroffenen Daten neu sortieren und die Anzeige aktualisieren
   static void savePressed(SortDialog dialog, ActionEvent event) {
      // This is -1 when nothing is selected, and the value is stored unchanged.
      int selectedIndex = dialog.sortBox.getSelectedIndex();
      boolean selected = dialog.ascendingBox.isSelected();
      // Each branch writes the index and the flag into the settings and persists them before
      // re-sorting the group's list. Most branches then refresh their table and clear the detail
      // view. Group 2 only re-sorts, and group 5 only refreshes.
      if (dialog.sortGroup == 1) {
         dialog.settings.setSortierung1(selectedIndex);
         dialog.settings.setSortierung1r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup1List().applySorting();
         // The refresh follows the re-sort, so the table shows the new order.
         dialog.controller.getMainFrame().getInvoiceTab().getTablePanel().refreshTable();
         dialog.controller.getMainFrame().getInvoiceTab().getTablePanel().clearDetails();
      } else if (dialog.sortGroup == 2) {
         dialog.settings.setSortierung2(selectedIndex);
         dialog.settings.setSortierung2r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup2List().applySorting();
      } else if (dialog.sortGroup == 3) {
         dialog.settings.setSortierung3(selectedIndex);
         dialog.settings.setSortierung3r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup3List().applySorting();
         dialog.controller.getMainFrame().getOrderTab().refreshTable();
         dialog.controller.getMainFrame().getOrderTab().clearDetails();
      } else if (dialog.sortGroup == 4) {
         dialog.settings.setSortierung4(selectedIndex);
         dialog.settings.setSortierung4r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup4List().applySorting();
         dialog.controller.getMainFrame().getDocumentTab().getTablePanel().refreshTable();
         dialog.controller.getMainFrame().getDocumentTab().getTablePanel().clearDetails();
      } else if (dialog.sortGroup == 5) {
         dialog.settings.setSortierung5(selectedIndex);
         dialog.settings.setSortierung5r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup5List().applySorting();
         dialog.controller.getMainFrame().getCustomerTab().refreshTable();
      } else if (dialog.sortGroup == 6) {
         dialog.settings.setSortierung6(selectedIndex);
         dialog.settings.setSortierung6r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup6List().applySorting();
         dialog.controller.getMainFrame().getStatisticsTab().getTablePanel().refreshTable();
         // Passing null to showDetails empties the detail view; other groups use clearDetails
         // instead.
         dialog.controller.getMainFrame().getStatisticsTab().getTablePanel().showDetails((VertragDto) null);
      } else if (dialog.sortGroup == 7) {
         dialog.settings.setSortierung7(selectedIndex);
         dialog.settings.setSortierung7r(selected);
         dialog.controller.saveSettings();
         // Group 7's list is re-sorted through resort rather than applySorting.
         dialog.controller.getDataStore().getGroup7List().resort();
         dialog.controller.getMainFrame().getUpdateTab().refreshTable();
         dialog.controller.getMainFrame().getUpdateTab().clearDetails();
      } else if (dialog.sortGroup == 8) {
         dialog.settings.setSortierung8(selectedIndex);
         dialog.settings.setSortierung8r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup8List().applySorting();
         dialog.controller.getMainFrame().getContainerPanel().getGroup8Panel().refreshTable();
         dialog.controller.getMainFrame().getContainerPanel().getGroup8Panel().showDetails(null);
      } else if (dialog.sortGroup == 9) {
         dialog.settings.setSortierung9(selectedIndex);
         dialog.settings.setSortierung9r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup9List().applySorting();
         dialog.controller.getMainFrame().getContainerPanel().getGroup9And10Panel().getGroup9Panel().refreshTable();
         dialog.controller.getMainFrame().getContainerPanel().getGroup9And10Panel().getGroup9Panel().showDetails(null);
      } else if (dialog.sortGroup == 10) {
         dialog.settings.setSortierung10(selectedIndex);
         dialog.settings.setSortierung10r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup10List().applySorting();
         dialog.controller.getMainFrame().getContainerPanel().getGroup9And10Panel().getGroup10Panel().refreshTable();
         dialog.controller.getMainFrame().getContainerPanel().getGroup9And10Panel().getGroup10Panel().showDetails(null);
      } else if (dialog.sortGroup == 11) {
         dialog.settings.setSortierung11(selectedIndex);
         dialog.settings.setSortierung11r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup11List().applySorting();
         dialog.controller.getMainFrame().getContainerPanel().getGroup11Container().getGroup11Panel().refreshTable();
         dialog.controller.getMainFrame().getContainerPanel().getGroup11Container().getGroup11Panel().showDetails(null);
      } else if (dialog.sortGroup == 12) {
         dialog.settings.setSortierung12(selectedIndex);
         dialog.settings.setSortierung12r(selected);
         dialog.controller.saveSettings();
         dialog.controller.getDataStore().getGroup12List().applySorting();
         dialog.controller.getMainFrame().getContainerPanel().getGroup12Panel().refreshTable();
         dialog.controller.getMainFrame().getContainerPanel().getGroup12Panel().showDetails(null);
      }
      // Runs for any group, an unknown one included, after the re-sort and refresh. accept always
      // receives null.
      if (dialog.callback != null) {
         dialog.callback.accept(null);
      }
      // The dialog is hidden, not disposed. Because the dialog is modal, this returns control to
      // the code that showed it.
      dialog.setVisible(false);
   }
}
