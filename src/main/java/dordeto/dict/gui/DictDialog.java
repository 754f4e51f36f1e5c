package dordeto.dict.gui;

import dordeto.Controller;
import dordeto.contracttype.ui.CountrySelectionDialog;
import dordeto.contracttype.ui.TabContent;
import dordeto.fromTemplate.Callback;

/** The generic picker dialog showing a dictionary panel; the chosen entry goes to the callback. */
public final class DictDialog extends CountrySelectionDialog {

   public DictDialog(Controller app, TabContent content, Callback target) {
      // Shares the generic picker; the panel's selected entry goes to target.
      super(app, content, target);
   }
}
