/*
 * Relays each action event to the static MainFrame.newEmailItemActionPerformed handler, passing
 * the frame stored at construction and the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newEmailItemActionPerformed on its window.
 */
final class NewEmailListener implements ActionListener {
  private MainFrame window;

  NewEmailListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.newEmailItemActionPerformed(window, actionEvent);
  }
}
