/*
 * Listens both to document edits in the search and date fields and to actions of the category
 * combo. Every insert, remove, attribute change and action goes alike to OrderTab.filterChanged,
 * which rereads all filter fields, so each keystroke reloads the list.
 */
package dordeto.csvimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Listener of the expense filter fields: every change filters the list again. */
final class ExpenseFilterListener implements DocumentListener, ActionListener {

    private final OrderTab owner;

    ExpenseFilterListener(OrderTab owner) {
        this.owner = owner;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        OrderTab.filterChanged(owner);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        OrderTab.filterChanged(owner);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        OrderTab.filterChanged(owner);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OrderTab.filterChanged(owner);
    }
}
