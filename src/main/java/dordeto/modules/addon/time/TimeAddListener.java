/*
 * Calls TimeTab.addEntry with its tab on each click; the event is not passed on.
 */
package dordeto.modules.addon.time;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Add button of the time recording tab.
 */
final class TimeAddListener implements ActionListener {
    private TimeTab tab;

    TimeAddListener(TimeTab tab) {
        this.tab = tab;
    }

    public final void actionPerformed(ActionEvent e) {
        TimeTab.addEntry(this.tab);
    }
}
