/*
 * Passes each windowClosing event, with its stored window, to MainFrame.formWindowClosing; other
 * window events fall to WindowAdapter's empty defaults.
 */
package dordeto;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseForwarder extends WindowAdapter {
  private MainFrame window;

  WindowCloseForwarder(MainFrame window) {
    this.window= window;
  }
  
  @Override
  public final void windowClosing(WindowEvent windowEvent) {
    MainFrame.formWindowClosing(window, windowEvent); 
  }
}
