/*
 * Calls TimeTab.deleteEntry with its tab on each click, which removes the entry of the selected
 * table row.
 */
package dordeto.modules.addon.time;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delete button of the time recording tab.
 */
final class TimeDeleteListener implements ActionListener {
    private TimeTab tab;

    TimeDeleteListener(TimeTab tab) {
        this.tab = tab;
    }

    public final void actionPerformed(ActionEvent e) {
        TimeTab.deleteEntry(this.tab);
    }
}
