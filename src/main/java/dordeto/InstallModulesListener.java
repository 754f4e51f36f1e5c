/*
 * Relays each action event to the instance method installButtonActionPerformed of the ModuleDialog
 * it was built with, passing the event unchanged.
 */
package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Install button of ModuleDialog.
 */
final class InstallModulesListener implements ActionListener {
    private ModuleDialog dialog;

    InstallModulesListener(ModuleDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        this.dialog.installButtonActionPerformed(e);
    }
}
