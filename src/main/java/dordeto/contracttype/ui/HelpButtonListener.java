/*
 * Opens the help viewer through the dialog's controller when Help is pressed, while the dialog
 * stays open.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpButtonListener implements ActionListener {

    private ImportDialog dialog;

    HelpButtonListener(ImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        HelpViewer.showHelp(dialog.context);
    }
}
