package dordeto.selection.dialog;

import dordeto.Controller;
import dordeto.contracttype.ui.CountrySelectionDialog;
import dordeto.contracttype.ui.TabContent;
import dordeto.fromTemplate.Callback;

/** The generic picker under the name the recipient dialog uses (see CountrySelectionDialog). */
public class SelectionDialog extends CountrySelectionDialog {

    /**
     * Adds nothing; it forwards its arguments unchanged.
     */
    public SelectionDialog(Controller app, TabContent content, Callback target) {
        super(app, content, target);
    }
}
