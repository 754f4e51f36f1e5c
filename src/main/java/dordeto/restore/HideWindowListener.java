/*
 * Action listener that calls setVisible(false) on the ChildWindow passed to its constructor
 * whenever an action event arrives; the event itself is ignored.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dordeto.restore.ChildWindow;

final class HideWindowListener implements ActionListener {
    
    private ChildWindow win;
    
    HideWindowListener(ChildWindow win) {
        this.win  = win;
    }

    public final void actionPerformed(ActionEvent e) {
        this.win.setVisible(false);
    }
    
}
