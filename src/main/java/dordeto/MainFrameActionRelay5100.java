package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.updateProgramItemActionPerformed, passing along the frame given at
 * construction.
 */
final class MainFrameActionRelay5100 implements ActionListener {

   private MainFrame mainFrame;

   MainFrameActionRelay5100(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainFrame.updateProgramItemActionPerformed(this.mainFrame, event);
   }
}
