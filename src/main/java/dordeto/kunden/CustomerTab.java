/*
 * Puts one customer list panel into a border layout for the main frame and passes the
 * new-customer, import and refresh requests on to it.
 */
package dordeto.kunden;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import dordeto.Controller;

/**
 * The customers tab of the main frame; it holds the customer list (KundenPanel).
 */
public final class CustomerTab extends JPanel {
   public static String TITLE = "Kunden";
   KundenPanel panel;

   public CustomerTab(Controller app) {
      super(new BorderLayout());
      panel = new KundenPanel(app, null);
      // TITLE is static, so every new tab overwrites the shared value with its panel's title.
      TITLE = panel.getTitle();
      add(panel, BorderLayout.CENTER);
   }

   public final void newCustomer() {
      KundenPanel.addCustomer(panel, null);
   }

   public final void importCustomers() {
      KundenPanel.importCustomers(panel, null);
   }

   public final void refreshTable() {
      panel.reloadTable();
   }
}
