/*
 * Calls ImportDialog.onCancel for its dialog, which hides it. The dialog registers one instance on
 * its cancel button and another for the Escape key.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button of the customer ImportDialog.
 */
final class ImportCancelListener implements ActionListener {
   private ImportDialog dialog;

   ImportCancelListener(ImportDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      ImportDialog.onCancel(dialog);
   }
}
