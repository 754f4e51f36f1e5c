/*
 * Callback handed to the premium refresh; it hides the worker window's banner when
 * PremiumState.hasAccess reports access for that window's controller.
 */
package dordeto;

import dordeto.premium.PremiumState;

public final class RefreshTask implements Runnable {
  private TabLoadWorker worker;
  
  RefreshTask(TabLoadWorker worker) {
    this.worker = worker;
  }
  
  @Override
  public final void run() {
    if (PremiumState.hasAccess(worker.window.context)) {
      worker.window.hideBanner();
    }
  }
}
