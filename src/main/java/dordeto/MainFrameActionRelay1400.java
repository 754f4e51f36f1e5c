package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.newExpenseItemActionPerformed, passing along the frame given at
 * construction.
 */
final class MainFrameActionRelay1400 implements ActionListener {

   private MainFrame mainFrame;

   MainFrameActionRelay1400(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainFrame.newExpenseItemActionPerformed(this.mainFrame, event);
   }
}
