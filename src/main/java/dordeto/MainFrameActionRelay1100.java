package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.closeButtonActionPerformed, passing along the frame given at
 * construction.
 */
final class MainFrameActionRelay1100 implements ActionListener {

   private MainFrame mainFrame;

   MainFrameActionRelay1100(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainFrame.closeButtonActionPerformed(this.mainFrame, event);
   }
}
