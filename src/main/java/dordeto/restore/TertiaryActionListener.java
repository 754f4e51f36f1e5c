/*
 * Forwards every action event, unchanged, to onButtonTertiaryClick of the ChildWindow fixed at
 * construction, so the window handles it.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dordeto.restore.ChildWindow;

final class TertiaryActionListener implements ActionListener {
    private ChildWindow win;
    
    TertiaryActionListener(ChildWindow win) {
        this.win = win;
    }

    public final void actionPerformed(ActionEvent e) {
        this.win.onButtonTertiaryClick(e);
    }
    
}
