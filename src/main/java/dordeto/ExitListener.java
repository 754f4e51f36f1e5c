/*
 * Relays each action event to the static MainFrame.exitItemActionPerformed handler, passing the
 * frame this listener was built with as first argument.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.exitItemActionPerformed on its window.
 */
final class ExitListener implements ActionListener {
  private MainFrame window;

  ExitListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.exitItemActionPerformed(window, actionEvent);
  }
}
