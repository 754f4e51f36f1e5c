package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame.updateProgramItemActionPerformed, passing along the frame given at
 * construction.
 */
final class UpdateProgramListener implements ActionListener {

   private MainFrame mainFrame;

   UpdateProgramListener(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // The static handler has no frame of its own, so the one from construction is passed.
      MainFrame.updateProgramItemActionPerformed(this.mainFrame, event);
   }
}
