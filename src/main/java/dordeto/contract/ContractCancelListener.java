/*
 * Lets a button call the dialog's static cancel handler, passing both the dialog it was made for
 * and the event it received.
 */
package dordeto.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to VertragEditDialog.cancelButtonActionPerformed. */
final class ContractCancelListener implements ActionListener {
   private final VertragEditDialog dialog;

   ContractCancelListener(VertragEditDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      VertragEditDialog.cancelButtonActionPerformed(dialog, event);
   }
}
