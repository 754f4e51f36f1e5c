/*
 * Forwards each click to the static VatConverterDialog.convertPressed, passing the converter
 * dialog fixed at construction, whose two rate fields that method reads.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Convert button of the VAT converter.
 */
final class VatConvertListener implements ActionListener {
    private VatConverterDialog dialog;

    VatConvertListener(VatConverterDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        VatConverterDialog.convertPressed(this.dialog, e);
    }
}
