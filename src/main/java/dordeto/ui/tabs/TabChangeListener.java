package dordeto.ui.tabs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Listener of TabsPanel: updates the report tab when it gets selected. */
final class TabChangeListener implements ChangeListener {

    private final TabsPanel owner;

    TabChangeListener(TabsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Called on every selection change of the pane; tabChanged gets the event as is.
        owner.tabChanged(e);
    }
}
