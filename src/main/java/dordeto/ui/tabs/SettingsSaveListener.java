/*
 * Forwards a click on the settings tab's save button to SettingsTab.save, passing the tab this
 * listener was built for.
 */
package dordeto.ui.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of SettingsTab: saves the limits. */
final class SettingsSaveListener implements ActionListener {

    private final SettingsTab owner;

    SettingsSaveListener(SettingsTab owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsTab.save(owner);
    }
}
