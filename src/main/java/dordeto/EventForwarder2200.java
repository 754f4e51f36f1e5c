package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.showLogItemActionPerformed on its window.
 */
final class EventForwarder2200 implements ActionListener {
  private MainFrame window;

  EventForwarder2200(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.showLogItemActionPerformed(window, actionEvent);
  }
}
