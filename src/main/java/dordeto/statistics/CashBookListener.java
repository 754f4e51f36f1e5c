package dordeto.statistics;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener of FirstTabPanel: reloads the cash book when a filter or the refresh button is used. */
final class CashBookListener implements ActionListener {

    private final FirstTabPanel owner;

    CashBookListener(FirstTabPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every filter and the refresh button share this one reload path.
        FirstTabPanel.filterChanged(owner);
    }
}
