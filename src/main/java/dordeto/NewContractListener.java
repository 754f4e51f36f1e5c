/*
 * Relays each action event to the static MainFrame.newContractItemActionPerformed handler, passing
 * the frame stored at construction and the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newContractItemActionPerformed on its window.
 */
final class NewContractListener implements ActionListener {
  private MainFrame window;

  NewContractListener(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.newContractItemActionPerformed(window, actionEvent);
  }
}
