/*
 * Forwards each action event to the static CustomerDialog.onSave, passing the dialog given at
 * construction and ignoring the event itself.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save button (Cancel also Escape) of CustomerDialog.
 */
final class CustomerSaveListener implements ActionListener {
   private CustomerDialog dialog;

   CustomerSaveListener(CustomerDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      CustomerDialog.onSave(dialog);
   }
}
