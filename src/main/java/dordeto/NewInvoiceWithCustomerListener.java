/*
 * Relays each action event to the static MainFrame.newInvoiceWithCustomerItemActionPerformed
 * handler, passing the frame stored at construction as first argument and the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newInvoiceWithCustomerItemActionPerformed on its window.
 */
final class NewInvoiceWithCustomerListener implements ActionListener {
  private MainFrame window;

  NewInvoiceWithCustomerListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.newInvoiceWithCustomerItemActionPerformed(window, actionEvent);
  }
}
