package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.recommendProgramItemActionPerformed, passing along the frame given at
 * construction.
 */
final class MainFrameActionRelay5300 implements ActionListener {

   private MainFrame mainFrame;

   MainFrameActionRelay5300(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainFrame.recommendProgramItemActionPerformed(this.mainFrame, event);
   }
}
