/*
 * Callback for the payment-method SelectionDialog: a returned ZahlungsmethodeDto has its name
 * selected in the payment panel's zahlungsmethodeBox, and any other object, including null, is
 * ignored.
 */
package dordeto.delivery;

import dordeto.dto.ZahlungsmethodeDto;
import dordeto.fromTemplate.Callback;
import dordeto.util.DialogUtils;

final class ZahlungsmethodeSelectionListener implements Callback {

    private LieferungPaymentPanel panel;

    ZahlungsmethodeSelectionListener(LieferungPaymentPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void accept(Object selected) {
        if (selected instanceof ZahlungsmethodeDto) {
            ZahlungsmethodeDto zhmdto = (ZahlungsmethodeDto) selected;
            DialogUtils.selectComboItem(zhmdto.getName(), panel.zahlungsmethodeBox);
        }
    }
}
