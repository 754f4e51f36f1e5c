package dordeto.dict.picker;

import dordeto.Controller;
import dordeto.contracttype.ui.CountrySelectionDialog;
import dordeto.contracttype.ui.TabContent;
import dordeto.fromTemplate.Callback;

/** The generic picker dialog showing a dictionary panel; the chosen entry goes to the callback. */
public final class DictPickerDialog extends CountrySelectionDialog {

   public DictPickerDialog(Controller app, TabContent content, Callback target) {
      // Shares the generic picker; the panel's selected entry goes to target.
      super(app, content, target);
   }
}
