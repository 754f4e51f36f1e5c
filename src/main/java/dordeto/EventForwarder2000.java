package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.backupDataItemActionPerformed on its window.
 */
final class EventForwarder2000 implements ActionListener {
  private MainFrame window;

  EventForwarder2000(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.backupDataItemActionPerformed(window, actionEvent);
  }
}
