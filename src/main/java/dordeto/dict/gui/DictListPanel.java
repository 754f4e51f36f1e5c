package dordeto.dict.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import dordeto.Controller;
import dordeto.contracttype.ui.ActivationListener;
import dordeto.contracttype.ui.TabContent;

/**
 * Content of the generic picker dialog for one dictionary (category, status, group, type ...):
 * a list of the entries by name, preselected with the current text; double-click or Enter picks
 * the entry (Enter: the dialog's default button). Editable dictionaries also get a field with "add" and "delete" buttons.
 */
public abstract class DictListPanel extends JPanel implements TabContent {
   protected final Controller app;
   private final String title;
   private final int type;
   /**
    * items and names are parallel: list index i shows nameOf(items.get(i)), and delete and
    * getSelectedObject rely on it.
    */
   private final List items = new ArrayList();
   private final DefaultListModel<String> names = new DefaultListModel<>();
   final JList<String> list = new JList<>(names);
   final JTextField newField = new JTextField(20);
   private ActivationListener listener;

   protected DictListPanel(Controller app, String title, int type, String current, boolean editable) {
      this.app = app;
      this.title = title;
      this.type = type;
      setLayout(new BorderLayout());
      // Single selection, so getSelectedIndex names the one entry used by delete and activate.
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      list.addMouseListener(new DictPanelListener(this));
      add(new JScrollPane(list), BorderLayout.CENTER);
      if (editable) {
         JPanel editPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
         JButton addButton = new JButton(app.getText(6));
         addButton.setActionCommand("add");
         addButton.addActionListener(new DictPanelListener(this));
         JButton deleteButton = new JButton(app.getText(7));
         deleteButton.setActionCommand("delete");
         deleteButton.addActionListener(new DictPanelListener(this));
         editPanel.add(newField);
         editPanel.add(addButton);
         editPanel.add(deleteButton);
         add(editPanel, BorderLayout.SOUTH);
      }
      // Kept until init, which subclasses call once their own fields are set.
      this.current = current;
   }

   private String current;

   /** Fills the list; subclasses call it at the end of their constructor. */
   protected final void init() {
      reload();
      // Selects the entry whose name equals current exactly; with no match nothing is selected.
      select(current);
   }

   /** The entries of the dictionary (DTOs). */
   protected abstract List loadItems();

   /** Name shown for one entry. */
   protected abstract String nameOf(Object item);

   /** Creates and stores a new entry with this name; null where the dictionary is not editable. */
   protected Object addItem(String name) {
      return null;
   }

   /** Removes the entry from its store. */
   protected void removeItem(Object item) {
   }

   final void reload() {
      // Both lists are cleared and refilled together so their indices keep matching.
      items.clear();
      names.clear();
      for (Object o : loadItems()) {
         items.add(o);
         names.addElement(nameOf(o));
      }
   }

   final void select(String name) {
      // With two entries of the same name, the first one is selected.
      int i = names.indexOf(name);
      if (i >= 0) {
         list.setSelectedIndex(i);
         list.ensureIndexIsVisible(i);
      }
   }

   /** Adds the typed name as a new entry (unless it exists) and selects it. */
   static void add(DictListPanel panel) {
      String name = panel.newField.getText().trim();
      // A blank or whitespace-only name adds nothing and leaves the typed text in the field.
      if (name.isEmpty()) {
         return;
      }
      // Exact, case-sensitive match: an existing name is not added again, only selected.
      if (!panel.names.contains(name)) {
         // The returned DTO is not used; the reload reads the store again.
         panel.addItem(name);
         panel.reload();
      }
      panel.newField.setText("");
      panel.select(name);
   }

   /** Deletes the selected entry after confirmation. */
   static void delete(DictListPanel panel) {
      int i = panel.list.getSelectedIndex();
      if (i < 0) {
         // Nothing selected: only a message, nothing is removed.
         panel.app.showMessage(panel.app.getText(785));
         return;
      }
      if (JOptionPane.showConfirmDialog(panel, panel.app.getText(364) + "\n" + panel.names.get(i),
            panel.app.getText(60), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
         // The same index in items, valid because reload fills both lists in step.
         panel.removeItem(panel.items.get(i));
         panel.reload();
      }
   }

   /** Double-click or Enter: hands the selected entry to the dialog. */
   static void activate(DictListPanel panel) {
      // Without a listener or a selection the double-click does nothing.
      if (panel.listener != null && panel.list.getSelectedIndex() >= 0) {
         panel.listener.activate();
      }
   }

   @Override
   public final Object getSelectedObject() {
      int i = list.getSelectedIndex();
      // Null while nothing is selected.
      return i < 0 ? null : items.get(i);
   }

   @Override
   public final String getTitle() {
      return title;
   }

   @Override
   public final int getType() {
      return type;
   }

   @Override
   public final void setActivationListener(ActivationListener listener) {
      this.listener = listener;
   }
}
