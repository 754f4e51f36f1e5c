package dordeto.ui;

import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.Message2;

/** Reply callback InputDialog hands on with each input; the answer is a Message2. */
final class InputReply implements Callback {

    private final InputDialog owner;

    InputReply(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object reply) {
        // The reply must be a Message2, otherwise the cast throws.
        InputDialog.replied(owner, (Message2) reply);
    }
}
