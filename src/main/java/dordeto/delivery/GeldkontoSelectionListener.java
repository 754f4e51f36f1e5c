/*
 * Callback that, when a selection dialog hands back a GeldkontoDto, selects the entry with that
 * account's name in the payment panel's geldkontoBox; any other object is ignored.
 */
package dordeto.delivery;

import dordeto.dto.GeldkontoDto;
import dordeto.fromTemplate.Callback;
import dordeto.util.DialogUtils;

final class GeldkontoSelectionListener implements Callback {

    private LieferungPaymentPanel panel;

    GeldkontoSelectionListener(LieferungPaymentPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void accept(Object selected) {
        if (selected instanceof GeldkontoDto) {
            GeldkontoDto geldkonto = (GeldkontoDto) selected;
            DialogUtils.selectComboItem(geldkonto.getName(), panel.geldkontoBox);
        }
    }
}
