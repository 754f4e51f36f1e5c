/*
 * Hands every action event to CustomerDialog.onCancel for its dialog, which only hides it: nothing
 * is saved and the callback is not called.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button (Cancel also Escape) of CustomerDialog.
 */
final class CustomerCancelListener implements ActionListener {
   private CustomerDialog dialog;

   CustomerCancelListener(CustomerDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent e) {
      CustomerDialog.onCancel(dialog);
   }
}
