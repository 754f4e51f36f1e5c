/*
 * Takes the VAT calculator's result: a TmBetrag is formatted and written into sumField, any other
 * value leaves the text alone, and focus returns to sumField either way.
 */
package dordeto.dialog;

import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.Callback;

final class SumUpdateListener implements Callback {

    private PositionEditDialog dialog;

    SumUpdateListener(PositionEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object value) {
        if (value instanceof TmBetrag) {
            TmBetrag nett = (TmBetrag) value;
            dialog.sumField.setText(nett.getTmbetragToGui(dialog.app));
        }
        dialog.sumField.requestFocus();
    }

}
