/*
 * Routes any action event to SepaAccountDialog's static save handler, passing along the dialog
 * given at construction so the handler acts on that instance.
 */
package dordeto.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to SepaAccountDialog.saveButtonActionPerformed. */
final class SepaSaveListener implements ActionListener {
   private final SepaAccountDialog dialog;

   SepaSaveListener(SepaAccountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      SepaAccountDialog.saveButtonActionPerformed(dialog, event);
   }
}
