package dordeto.modules.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Settings menu entry that opens one page of the settings tab.
 */
final class SettingsPageListener implements ActionListener {
    private MailTab tab;
    private int index;

    SettingsPageListener(MailTab tab, int index) {
        this.tab = tab;
        this.index = index;
    }

    /**
     * The index was fixed when the menu was built and must match the page order in MailTab.
     */
    public final void actionPerformed(ActionEvent e) {
        MailTab.showPage(this.tab, this.index);
    }
}
