/*
 * Hides the main frame's banner when premium access is granted for the frame's context; otherwise
 * the banner stays as it is.
 */
package dordeto;

import dordeto.premium.PremiumState;

final class PremiumRefreshTask implements Runnable {

   private MainFrame mainFrame;

   PremiumRefreshTask(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void run() {
      if (PremiumState.hasAccess(this.mainFrame.context)) {
         this.mainFrame.hideBanner();
      }
   }
}
