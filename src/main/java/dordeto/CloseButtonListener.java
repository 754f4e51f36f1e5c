package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.closeButtonActionPerformed, passing along the frame given at
 * construction.
 */
final class CloseButtonListener implements ActionListener {

   private MainFrame mainFrame;

   CloseButtonListener(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // The static handler has no frame of its own, so the one from construction is passed.
      MainFrame.closeButtonActionPerformed(this.mainFrame, event);
   }
}
