package dordeto.contracttype.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Double click in a picker list activates the picker. */
final class ChooserMouseListener extends MouseAdapter {

    private ChooserPanel owner;

    ChooserMouseListener(ChooserPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Exactly two, so a third click in the same burst doesn't activate again.
        if (e.getClickCount() == 2) {
            ChooserPanel.activate(owner);
        }
    }
}
