package dordeto.supplier.dialog;

import dordeto.dto.DictLieferantGruppeDto;
import dordeto.fromTemplate.Callback;
import dordeto.util.DialogUtils;

/** Receives the DictLieferantGruppeDto picked in the picker dialog and selects it by name in SupplierDialog.groupCombo. */
final class SupplierGroupPicked implements Callback {
   private final SupplierDialog owner;

   SupplierGroupPicked(SupplierDialog owner) {
      this.owner = owner;
   }

   @Override
   public void accept(Object result) {
      // Other results, such as null from a cancelled picker, leave the combo unchanged.
      if (result instanceof DictLieferantGruppeDto) {
         DictLieferantGruppeDto dto = (DictLieferantGruppeDto) result;
         // an entry added in the picker is not in the combo yet
         if (((javax.swing.DefaultComboBoxModel) owner.groupCombo.getModel()).getIndexOf(dto.getBez()) < 0) {
            owner.groupCombo.addItem(dto.getBez());
         }
         // Selection is by name, which is why the entry must be in the model first.
         DialogUtils.selectComboItem(dto.getBez(), owner.groupCombo);
      }
   }
}
