/*
 * Relays each action event to the static MainFrame.newDocumentItemActionPerformed handler, passing
 * the frame stored at construction as first argument and the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newDocumentItemActionPerformed on its window.
 */
final class NewDocumentListener implements ActionListener {
    private MainFrame window;
  
    NewDocumentListener(MainFrame window) {
      this.window= window;
    }
  
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
      MainFrame.newDocumentItemActionPerformed(window, actionEvent);
    }
}
