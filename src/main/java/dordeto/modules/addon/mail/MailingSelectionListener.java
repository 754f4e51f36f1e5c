/*
 * Loads the selected mailing into the tab's editor once a selection change is complete.
 */
package dordeto.modules.addon.mail;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Row selection in the mailing list.
 */
final class MailingSelectionListener implements ListSelectionListener {
    private MailPanelTab tab;

    MailingSelectionListener(MailPanelTab tab) {
        this.tab = tab;
    }

    public final void valueChanged(ListSelectionEvent e) {
        // Intermediate events of a selection still in progress are skipped, so the editor loads
        // once per change.
        if (!e.getValueIsAdjusting()) {
            MailPanelTab.selected(this.tab);
        }
    }
}
