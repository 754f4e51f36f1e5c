package dordeto.delivery;

import dordeto.dto.DictLieferungStatusDto;
import dordeto.fromTemplate.Callback;
import dordeto.util.DialogUtils;

/** Receives the DictLieferungStatusDto picked in the picker dialog and selects it by name in DeliveryPanel.statusCombo. */
final class StatusSelectedListener implements Callback {
   private final DeliveryPanel owner;

   StatusSelectedListener(DeliveryPanel owner) {
      this.owner = owner;
   }

   @Override
   public void accept(Object result) {
      // A null or non-DictLieferungStatusDto result leaves the combo unchanged.
      if (result instanceof DictLieferungStatusDto) {
         DictLieferungStatusDto dto = (DictLieferungStatusDto) result;
         // an entry added in the picker is not in the combo yet
         if (((javax.swing.DefaultComboBoxModel) owner.statusCombo.getModel()).getIndexOf(dto.getBez()) < 0) {
            // The combo holds names only, so the entry is added as its Bez.
            owner.statusCombo.addItem(dto.getBez());
         }
         DialogUtils.selectComboItem(dto.getBez(), owner.statusCombo);
      }
   }
}
