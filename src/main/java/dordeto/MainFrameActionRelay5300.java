package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.handleAction5300, passing along the frame given at
 * construction.
 */
final class MainFrameActionRelay5300 implements ActionListener {

   private MainFrame mainFrame;

   MainFrameActionRelay5300(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainFrame.handleAction5300(this.mainFrame, event);
   }
}
