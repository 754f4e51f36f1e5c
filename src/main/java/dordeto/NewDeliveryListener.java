/*
 * Relays each action event to the static MainFrame.newDeliveryItemActionPerformed handler, passing
 * the frame stored at construction and the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newDeliveryItemActionPerformed on its window.
 */
final class NewDeliveryListener implements ActionListener {
  private MainFrame window;

  NewDeliveryListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.newDeliveryItemActionPerformed(window, actionEvent);
  }
}
