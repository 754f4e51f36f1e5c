/*
 * One instance is made per source: ListPanel registers a new one on the table, on the search
 * field's document and on each toolbar button, and every instance forwards to the same panel.
 * Button commands go to action() except "sort", which opens the sort dialog; a double-click calls
 * doubleClicked(), and any document change refilters.
 */
package dordeto.article;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Forwards toolbar buttons, table double-clicks and search typing of a ListPanel. */
final class ListPanelListener extends MouseAdapter implements ActionListener, DocumentListener {
   private final ListPanel panel;

   ListPanelListener(ListPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if ("sort".equals(e.getActionCommand())) {
         ListPanel.openSort(panel);
      } else {
         panel.action(e.getActionCommand());
      }
   }

   @Override
   public void mouseClicked(MouseEvent e) {
      // Only the second click of a double-click triggers; single clicks leave the selection to the
      // table.
      if (e.getClickCount() == 2) {
         panel.doubleClicked();
      }
   }

   @Override
   public void insertUpdate(DocumentEvent e) {
      ListPanel.searchChanged(panel);
   }

   @Override
   public void removeUpdate(DocumentEvent e) {
      ListPanel.searchChanged(panel);
   }

   @Override
   public void changedUpdate(DocumentEvent e) {
      ListPanel.searchChanged(panel);
   }
}
