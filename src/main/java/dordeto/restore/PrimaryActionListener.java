/*
 * Forwards every action event, unchanged, to onButtonPrimaryClick of the ChildWindow fixed at
 * construction, so the window handles it.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dordeto.restore.ChildWindow;

final class PrimaryActionListener implements ActionListener {
    private ChildWindow win;
    
    PrimaryActionListener(ChildWindow win) {
        this.win = win;
    }

    public final void actionPerformed(ActionEvent e) {
        this.win.onButtonPrimaryClick(e);
    }
    
}
