/*
 * Forwards every action event, unchanged, to onButtonSecondaryClick of the ChildWindow fixed at
 * construction, so the window handles it.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dordeto.restore.ChildWindow;

final class SecondaryActionListener implements ActionListener {
    private ChildWindow win;
    
    SecondaryActionListener(ChildWindow win) {
        this.win = win;
    }

    public final void actionPerformed(ActionEvent e) {
        this.win.onButtonSecondaryClick(e);
    }
    
}
