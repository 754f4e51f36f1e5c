package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newDeliveryItemActionPerformed on its window.
 */
final class EventForwarder1700 implements ActionListener {
  private MainFrame window;

  EventForwarder1700(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.newDeliveryItemActionPerformed(window, actionEvent);
  }
}
