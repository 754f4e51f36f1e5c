package dordeto.supplier;

import dordeto.fromTemplate.Callback;

/** Reloads the supplier list after the SupplierDialog saved. */
final class SupplierSavedListener implements Callback {
   private final SupplierListPanel panel;

   /**
    * One instance per dialog; the result passed to accept is not used.
    */
   SupplierSavedListener(SupplierListPanel panel) {
      this.panel = panel;
   }

   @Override
   public void accept(Object result) {
      panel.refreshTable();
   }
}
