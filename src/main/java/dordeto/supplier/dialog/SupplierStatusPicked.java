package dordeto.supplier.dialog;

import dordeto.dto.DictLieferantStatusDto;
import dordeto.fromTemplate.Callback;
import dordeto.util.DialogUtils;

/** Receives the DictLieferantStatusDto picked in the picker dialog and selects it by name in SupplierDialog.statusCombo. */
final class SupplierStatusPicked implements Callback {
   private final SupplierDialog owner;

   SupplierStatusPicked(SupplierDialog owner) {
      this.owner = owner;
   }

   @Override
   public void accept(Object result) {
      // Other results, such as null from a cancelled picker, leave the combo unchanged.
      if (result instanceof DictLieferantStatusDto) {
         DictLieferantStatusDto dto = (DictLieferantStatusDto) result;
         // an entry added in the picker is not in the combo yet
         if (((javax.swing.DefaultComboBoxModel) owner.statusCombo.getModel()).getIndexOf(dto.getBez()) < 0) {
            owner.statusCombo.addItem(dto.getBez());
         }
         // Selection is by name, which is why the entry must be in the model first.
         DialogUtils.selectComboItem(dto.getBez(), owner.statusCombo);
      }
   }
}
