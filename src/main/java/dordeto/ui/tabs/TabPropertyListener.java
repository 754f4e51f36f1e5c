package dordeto.ui.tabs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Listener of TabsPanel: passes property changes of the tabbed pane on. */
final class TabPropertyListener implements PropertyChangeListener {

    private final TabsPanel owner;

    TabPropertyListener(TabsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Every property change of the tabbed pane arrives here; nothing is filtered by property
        // name.
        owner.tabPropertyChanged(e);
    }
}
