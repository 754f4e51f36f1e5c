/*
 * Calls ImportDialog.onImport for its dialog, which reads the chosen CSV into the customer store
 * and reports the count.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button of the customer ImportDialog.
 */
final class ImportRunListener implements ActionListener {
   private ImportDialog dialog;

   ImportRunListener(ImportDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      ImportDialog.onImport(dialog);
   }
}
