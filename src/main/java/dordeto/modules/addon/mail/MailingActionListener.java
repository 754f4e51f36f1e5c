/*
 * Routes the four editor buttons of the mail tab. The constructor stores which action a button
 * stands for, and actionPerformed calls the matching static method of MailPanelTab with the tab.
 */
package dordeto.modules.addon.mail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Buttons of the mail module tab; the action number picks the tab's method.
 */
final class MailingActionListener implements ActionListener {
    static final int NEW = 0;
    static final int SAVE = 1;
    static final int DELETE = 2;
    static final int SEND = 3;

    private MailPanelTab tab;
    private int action;

    MailingActionListener(MailPanelTab tab, int action) {
        this.tab = tab;
        this.action = action;
    }

    public final void actionPerformed(ActionEvent e) {
        if (action == NEW) {
            MailPanelTab.newMailing(tab);
        } else if (action == SAVE) {
            MailPanelTab.save(tab);
        } else if (action == DELETE) {
            MailPanelTab.delete(tab);
        } else {
            // Any number other than NEW, SAVE or DELETE ends up here and sends.
            MailPanelTab.send(tab);
        }
    }
}
