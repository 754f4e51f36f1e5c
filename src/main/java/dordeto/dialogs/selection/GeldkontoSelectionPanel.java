package dordeto.dialogs.selection;

import dordeto.Controller;
import dordeto.contracttype.ui.CashAccountChooserPanel;

/** The cash-account picker content under the name the delivery payment panel uses. */
public class GeldkontoSelectionPanel extends CashAccountChooserPanel {

    public GeldkontoSelectionPanel(Controller app, String current) {
        // Adds no behaviour; both arguments go straight to the chooser panel.
        super(app, current);
    }
}
