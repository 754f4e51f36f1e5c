package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newDocumentItemActionPerformed on its window.
 */
final class EventForwarder1500 implements ActionListener {
    private MainFrame window;
  
    EventForwarder1500(MainFrame window) {
      this.window= window;
    }
  
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
      MainFrame.newDocumentItemActionPerformed(window, actionEvent);
    }
}
