package dordeto;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import dordeto.modules.addon.mail.MailPanelTab;
import dordeto.modules.addon.time.TimeTab;
import dordeto.premium.PremiumState;

/**
 * Off the event thread, has the module tabs added on it, then starts the premium check.
 */
final class TabLoadWorker extends SwingWorker {
  final MainFrame window;
  
  TabLoadWorker(MainFrame window) {
    this.window = window;
  }

  private String loadTabs() {
    try {
      MainFrame.checkForUpdates(window);

      // optional tabs are only added when their module is enabled, on the event thread as Swing asks
      SwingUtilities.invokeAndWait(() -> {
        if (window.timeTab == null && window.context.getDataStore().getSettingsStore().hasKey("md_zeite")) {
          window.timeTab = new TimeTab(window.context);
          window.tabbedPane.addTab(TimeTab.TITLE, window.timeTab);
        }

        if (window.mailPanelTab == null && window.context.getDataStore().getSettingsStore().hasKey("md_mail")) {
          window.mailPanelTab = new MailPanelTab(window.context);
          window.tabbedPane.addTab(MailPanelTab.TITLE, window.mailPanelTab);
        } 
      });
    } catch (Exception e) {
    } 
    BannerHelper.showBanner(window.context);
    Controller controller = window.context;
    // The callback may hide the banner once access is confirmed.
    PremiumState.refreshAsync(new RefreshTask(this));
    return "";
  }

  @Override
  protected final void done() {
  }

  @Override
  protected final Object doInBackground() {
    return loadTabs();
  }
  
}
