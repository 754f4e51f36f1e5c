/*
 * Builds one multi-line message from the passed registration id and from the first name, last name
 * and e-mail of the registration store's current record, and hands it to ChildWindow with a close
 * label taken from text 26.
 */
package dordeto.restore;

import dordeto.Controller;
import dordeto.MainFrame;

/**
 * Menu "Registrierung" once registered: shows the stored registration.
 */
@SuppressWarnings("serial")
public final class RegistrationInfoDialog extends ChildWindow {

    public RegistrationInfoDialog(MainFrame owner, int regid, Controller controller) {
        // The id comes from the caller, while the names and e-mail are read from the store, so
        // both must describe the same registration; the store's get() is called once for each
        // field.
        super(owner, controller.getText(261),
                // texts 1110 "Registrierungsnummer", 1107 "Vorname", 1108 "Nachname", 1109 "E-Mail-Adresse"
                controller.getText(1110) + ": " + regid + "\n"
                        + controller.getText(1107) + ": " + controller.getDataStore().getRegistrationStore().get().getVorname() + "\n"
                        + controller.getText(1108) + ": " + controller.getDataStore().getRegistrationStore().get().getNachname() + "\n"
                        + controller.getText(1109) + ": " + controller.getDataStore().getRegistrationStore().get().getEmail(),
                null, null, null, controller.getText(26));
    }
}
