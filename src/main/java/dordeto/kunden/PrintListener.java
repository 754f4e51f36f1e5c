/*
 * On click, passes the dialog's Controller, current preview text and four recipient lines, as
 * displayed including any user edits, to PrintService.print. This listener does not close the
 * dialog.
 */
package dordeto.kunden;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dordeto.restore.PrintService;

final class PrintListener implements ActionListener
{
    private PrintAddressDialog dialog;

    PrintListener(PrintAddressDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        PrintService.print(
        dialog.translations,
         dialog.addressPreview.getText(),
         dialog.recipientLine1Field.getText(),
         dialog.recipientLine2Field.getText(),
         dialog.recipientLine3Field.getText(),
         dialog.recipientLine4Field.getText());
    }
}
