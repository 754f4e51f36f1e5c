package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.registrationItemActionPerformed, passing along the frame given at
 * construction.
 */
final class MainFrameActionRelay5000 implements ActionListener {

   private MainFrame mainFrame;

   MainFrameActionRelay5000(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainFrame.registrationItemActionPerformed(this.mainFrame, event);
   }
}
