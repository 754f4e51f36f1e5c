package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.exitItemActionPerformed on its window.
 */
final class EventForwarder2300 implements ActionListener {
  private MainFrame window;

  EventForwarder2300(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.exitItemActionPerformed(window, actionEvent);
  }
}
