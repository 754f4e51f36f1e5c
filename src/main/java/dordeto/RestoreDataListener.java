/*
 * Relays each action event to the static MainFrame.restoreDataItemActionPerformed handler, passing
 * the frame stored at construction and the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.restoreDataItemActionPerformed on its window.
 */
final class RestoreDataListener implements ActionListener{
  private MainFrame window;

  RestoreDataListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.restoreDataItemActionPerformed(window, actionEvent);
  }
}
