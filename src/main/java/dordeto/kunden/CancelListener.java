/*
 * Hides the PrintAddressDialog it was built with whenever it fires. The dialog uses it for both
 * the cancel button and the Escape key.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener
{
    private PrintAddressDialog dialog;

    CancelListener(PrintAddressDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        dialog.setVisible(false);
    }
}
