package dordeto.kunden;

/**
 * Reloads the customer list after an import.
 */
final class ImportCallback {
   private KundenPanel panel;

   ImportCallback(KundenPanel panel) {
      this.panel = panel;
   }

   final void imported() {
      // Runs after the dialog is hidden, before the count message appears.
      panel.reloadTable();
   }
}
