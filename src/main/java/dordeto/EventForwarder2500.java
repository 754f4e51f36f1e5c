package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action to MainFrame.newInvoiceWithItemItemActionPerformed on its window.
 */
final class EventForwarder2500 implements ActionListener {
  private MainFrame window;

  EventForwarder2500(MainFrame window) {
    this.window= window;
  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    MainFrame.newInvoiceWithItemItemActionPerformed(window, actionEvent);
  }
}
