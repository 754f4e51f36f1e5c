/*
 * Routes any action event to VertragEditDialog's static save handler, passing along the dialog
 * given at construction so the handler acts on that editor.
 */
package dordeto.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to VertragEditDialog.saveButtonActionPerformed. */
final class ContractSaveListener implements ActionListener {
   private final VertragEditDialog dialog;

   ContractSaveListener(VertragEditDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      VertragEditDialog.saveButtonActionPerformed(dialog, event);
   }
}
