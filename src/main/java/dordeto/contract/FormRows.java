/*
 * Lays out label-field pairs in a GridBagLayout, one grid row per addRow call, with the field
 * stretching to take the spare width.
 */
package dordeto.contract;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Two-column form (label, field) used by the contract tabs. */
final class FormRows extends JPanel {
   /**
    * Next free grid row; each addRow uses it and then moves it down by one.
    */
   private int row = 0;

   FormRows() {
      super(new GridBagLayout());
   }

   void addRow(String label, Component field) {
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = row;
      c.anchor = GridBagConstraints.WEST;
      c.insets = new Insets(2, 4, 2, 4);
      // An empty label gets no colon, so checkbox rows show a blank label cell.
      add(new JLabel(label.isEmpty() ? "" : label + ":"), c);
      c.gridx = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1;
      add(field, c);
      row++;
   }
}
