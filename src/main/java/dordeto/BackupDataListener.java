/*
 * Relays each action event to the static MainFrame.backupDataItemActionPerformed handler, passing
 * the frame stored at construction and the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.backupDataItemActionPerformed on its window.
 */
final class BackupDataListener implements ActionListener {
  /**
   * Set once by the constructor and handed to the handler on every event.
   */
  private MainFrame window;

  BackupDataListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.backupDataItemActionPerformed(window, actionEvent);
  }
}
