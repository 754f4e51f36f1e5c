package dordeto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property change events to MainFrame.tabbedPanePropertyChange, passing along the frame given
 * at construction.
 */
final class TabbedPanePropertyListener implements PropertyChangeListener {

   private MainFrame mainFrame;

   TabbedPanePropertyListener(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void propertyChange(PropertyChangeEvent event) {
      // No property name is checked here, so a change of any property reaches MainFrame's handler.
      MainFrame.tabbedPanePropertyChange(this.mainFrame, event);
   }
}
