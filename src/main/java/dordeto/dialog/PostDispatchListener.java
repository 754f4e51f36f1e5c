/*
 * Shared by both buttons of the dispatch dialog: ok true calls store, which saves the date and
 * fires the callback; false disposes with the invoice unchanged.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK (store the dispatch date) or cancel of PostDispatchDialog. */
final class PostDispatchListener implements ActionListener {

    private PostDispatchDialog owner;
    private boolean ok;

    PostDispatchListener(PostDispatchDialog owner, boolean ok) {
        this.owner = owner;
        this.ok = ok;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (ok) {
            PostDispatchDialog.store(owner);
        } else {
            owner.dispose();
        }
    }
}
