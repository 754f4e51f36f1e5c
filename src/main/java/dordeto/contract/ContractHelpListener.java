/*
 * Routes any action event to VertragEditDialog's static help handler, passing along the dialog
 * given at construction so the handler acts on that editor.
 */
package dordeto.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to VertragEditDialog.helpButtonActionPerformed. */
final class ContractHelpListener implements ActionListener {
   private final VertragEditDialog dialog;

   ContractHelpListener(VertragEditDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      VertragEditDialog.helpButtonActionPerformed(dialog, event);
   }
}
