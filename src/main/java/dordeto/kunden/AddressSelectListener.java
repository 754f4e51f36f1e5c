/*
 * Action listener that PrintAddressDialog attaches to its address combo, built with a reference to
 * that dialog.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddressSelectListener implements ActionListener
{
    private PrintAddressDialog dialog;

    AddressSelectListener(PrintAddressDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
    }
}
