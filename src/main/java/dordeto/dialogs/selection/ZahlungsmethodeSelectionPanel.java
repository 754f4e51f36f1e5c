package dordeto.dialogs.selection;

import dordeto.Controller;
import dordeto.contracttype.ui.PaymentMethodChooserPanel;

/** The payment-method picker content under the name the delivery payment panel uses. */
public class ZahlungsmethodeSelectionPanel extends PaymentMethodChooserPanel {

    public ZahlungsmethodeSelectionPanel(Controller app, String current) {
        // Adds no behaviour; both arguments go straight to PaymentMethodChooserPanel.
        super(app, current);
    }
}
