/*
 * Ignores the result it receives, resets the main frame's mail tab, then updates it with the fixed
 * value 330.
 */
package dordeto;

import dordeto.fromTemplate.Callback;

final class ProgressCallback implements Callback {

   private MainFrame mainFrame;

   ProgressCallback(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   @Override
   public final void accept(Object result) {
      this.mainFrame.mailTab.reset();
      this.mainFrame.mailTab.update(330);
   }
}
