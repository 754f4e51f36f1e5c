/*
 * Relays each action event to the static MainFrame.newCustomerItemActionPerformed handler, passing
 * the frame stored at construction and the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newCustomerItemActionPerformed on its window.
 */
final class NewCustomerListener implements ActionListener {
  private MainFrame window;

  NewCustomerListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final  void actionPerformed(ActionEvent actionEvent) {
    MainFrame.newCustomerItemActionPerformed(window, actionEvent);
  }
}
