/*
 * Relays each action event to the static MainFrame.newInvoiceWithItemItemActionPerformed handler,
 * passing the frame stored at construction as first argument and the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newInvoiceWithItemItemActionPerformed on its window.
 */
final class NewInvoiceWithItemListener implements ActionListener {
  private MainFrame window;

  NewInvoiceWithItemListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.newInvoiceWithItemItemActionPerformed(window, actionEvent);
  }
}
