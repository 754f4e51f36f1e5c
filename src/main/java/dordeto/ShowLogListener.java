/*
 * Relays each action event to the static MainFrame.showLogItemActionPerformed handler, passing the
 * frame this listener was built with as first argument.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.showLogItemActionPerformed on its window.
 */
final class ShowLogListener implements ActionListener {
  private MainFrame window;

  ShowLogListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.showLogItemActionPerformed(window, actionEvent);
  }
}
