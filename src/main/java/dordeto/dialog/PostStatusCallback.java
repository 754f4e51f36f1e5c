package dordeto.dialog;

import dordeto.fromTemplate.Callback;

/** After a post dispatch was recorded, the view panel shows the new post status. */
final class PostStatusCallback implements Callback {

    private InvoiceViewPanel owner;

    PostStatusCallback(InvoiceViewPanel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object result) {
        // The result argument is ignored; only the panel's own update runs.
        owner.updatePostStatus();
    }
}
