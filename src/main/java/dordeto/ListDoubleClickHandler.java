/*
 * Closes an option-pane dialog on a double click in its list by setting the pane's value, but only
 * when an item is selected.
 */
package dordeto;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JOptionPane;

final class ListDoubleClickHandler extends MouseAdapter {

   private JList list;
   private JOptionPane optionPane;

   ListDoubleClickHandler(JList list, JOptionPane optionPane) {
      this.list = list;
      this.optionPane = optionPane;
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      if (event.getClickCount() == 2 && this.list.getSelectedValue() != null) {
         // Setting the value to 0, which equals OK_OPTION, ends the dialog as pressing OK would.
         this.optionPane.setValue(0);
      }
   }
}
