package dordeto.contracttype.ui;

import dordeto.Controller;
import dordeto.fromTemplate.Callback;

/** The generic picker under the name the delivery dialog uses (see CountrySelectionDialog). */
public class ItemPickerDialog extends CountrySelectionDialog {

    public ItemPickerDialog(Controller app, TabContent content, Callback target) {
        // Behaves exactly as CountrySelectionDialog; nothing is added or overridden.
        super(app, content, target);
    }
}
