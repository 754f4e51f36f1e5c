/*
 * Each activation builds and shows a fresh SortDialog for the controller and sort group fixed at
 * construction; the entry's label is the text passed on to AbstractAction.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import dordeto.Controller;

/**
 * Popup entry that opens the sort dialog for one list group.
 */
@SuppressWarnings("serial")
final class SortItemAction extends AbstractAction {
    private Controller controller;
    private int sortGroup;

    SortItemAction(String text, Controller controller, int sortGroup) {
        super(text);
        this.controller = controller;
        this.sortGroup = sortGroup;
    }

    public final void actionPerformed(ActionEvent e) {
        new SortDialog(this.controller, this.sortGroup, null).setVisible(true);
    }
}
