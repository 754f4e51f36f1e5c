package dordeto.delivery;

import dordeto.dto.LieferungsartDto;
import dordeto.fromTemplate.Callback;
import dordeto.util.DialogUtils;

/** Receives the LieferungsartDto picked in the picker dialog and selects it by name in DeliveryPanel.deliveryTypeCombo. */
final class DeliveryTypeSelectedListener implements Callback {
   /**
    * Holds no state of its own beyond the panel whose combo it fills.
    */
   private final DeliveryPanel owner;

   DeliveryTypeSelectedListener(DeliveryPanel owner) {
      this.owner = owner;
   }

   @Override
   public void accept(Object result) {
      // A null or non-LieferungsartDto result leaves the combo unchanged.
      if (result instanceof LieferungsartDto) {
         LieferungsartDto dto = (LieferungsartDto) result;
         // an entry added in the picker is not in the combo yet
         if (((javax.swing.DefaultComboBoxModel) owner.deliveryTypeCombo.getModel()).getIndexOf(dto.getBez()) < 0) {
            // The combo holds names only, so the entry is added as its Bez.
            owner.deliveryTypeCombo.addItem(dto.getBez());
         }
         DialogUtils.selectComboItem(dto.getBez(), owner.deliveryTypeCombo);
      }
   }
}
