/*
 * Routes any action event to SepaAccountDialog's static cancel handler, passing along the dialog
 * given at construction so the handler acts on that instance.
 */
package dordeto.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to SepaAccountDialog.cancelButtonActionPerformed. */
final class SepaCancelListener implements ActionListener {
   private final SepaAccountDialog dialog;

   SepaCancelListener(SepaAccountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      SepaAccountDialog.cancelButtonActionPerformed(dialog, event);
   }
}
