/*
 * Dispatches LogoPanel events by their source: any JComboBox source means the logo choice changed
 * and refreshes the path, while every other source counts as the select button and opens the
 * chooser.
 */
package dordeto.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/** Forwards the logo box and the select button of LogoPanel. */
final class LogoButtonListener implements ActionListener {
    private final LogoPanel panel;

    LogoButtonListener(LogoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JComboBox) {
            LogoPanel.logoChanged(panel);
        } else {
            LogoPanel.selectLogo(panel);
        }
    }
}
