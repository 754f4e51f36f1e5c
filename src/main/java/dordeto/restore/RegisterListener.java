/*
 * Forwards each click to the static RegistrationDialog.register, passing the dialog fixed at
 * construction, whose name and e-mail fields that method reads.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Register button of the registration dialog.
 */
final class RegisterListener implements ActionListener {
    private RegistrationDialog dialog;

    RegisterListener(RegistrationDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        RegistrationDialog.register(this.dialog, e);
    }
}
