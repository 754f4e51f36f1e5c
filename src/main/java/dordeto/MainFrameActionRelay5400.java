package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.reportTypoItemActionPerformed, passing along the frame given at
 * construction.
 */
final class MainFrameActionRelay5400 implements ActionListener {

   private MainFrame mainFrame;

   MainFrameActionRelay5400(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainFrame.reportTypoItemActionPerformed(this.mainFrame, event);
   }
}
