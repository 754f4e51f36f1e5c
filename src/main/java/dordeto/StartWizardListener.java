package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from one control to MainFrame.startWizardItemActionPerformed for the given frame.
 */
final class StartWizardListener implements ActionListener {

   private MainFrame mainFrame;

   StartWizardListener(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // The static handler has no frame of its own, so the one from construction is passed.
      MainFrame.startWizardItemActionPerformed(this.mainFrame, event);
   }
}
