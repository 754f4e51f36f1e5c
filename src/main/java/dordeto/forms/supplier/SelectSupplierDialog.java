package dordeto.forms.supplier;

import dordeto.Controller;
import dordeto.contracttype.ui.ChooserPanel;
import dordeto.contracttype.ui.CountrySelectionDialog;
import dordeto.dto.LieferantDto;
import dordeto.fromTemplate.Callback;

/** The generic picker over all suppliers ("number name"); the chosen LieferantDto goes to the callback. */
public final class SelectSupplierDialog extends CountrySelectionDialog {

   public SelectSupplierDialog(Controller app, Callback target) {
      super(app, new ChooserPanel(app.getText(1412), 28, app.getDataStore().getLieferantStore().getLieferanten(), "") {
         @Override
         protected String nameOf(Object entry) {
            // Every list entry must be a LieferantDto; anything else fails at this cast.
            LieferantDto l = (LieferantDto) entry;
            // Number and name are joined by one space; a null reference prints as "null".
            return l.getNummer() + " " + l.getLieferantenname();
         }
      }, target);
   }
}
