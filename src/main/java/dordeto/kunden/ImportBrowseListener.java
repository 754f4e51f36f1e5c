/*
 * Calls ImportDialog.onBrowse for the dialog given at construction, which opens a file chooser and
 * puts the chosen path into the field.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button of the customer ImportDialog.
 */
final class ImportBrowseListener implements ActionListener {
   private ImportDialog dialog;

   ImportBrowseListener(ImportDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      ImportDialog.onBrowse(dialog);
   }
}
