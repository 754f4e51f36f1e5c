package dordeto.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import dordeto.Controller;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.Message2;

/**
 * Small modal input dialog (the scan code of an invoice position): a prompt, one input field and
 * OK. Once more than two characters are in the field the focus moves on to OK
 * (FocusAdvanceListener). OK hands [text, reply callback] to the callback; the reply (a Message2)
 * is shown, the field is cleared and the dialog stays open for the next code.
 */
public final class InputDialog extends JDialog {

    private final Controller context;
    private final Callback callback;
    private final JLabel promptLabel = new JLabel();
    /**
     * A space rather than an empty text, so pack gives the reply line its height before the first
     * reply.
     */
    private final JLabel replyLabel = new JLabel(" ");
    final JTextField inputField = new JTextField(20);
    final JButton nextField = new JButton();
    /**
     * Set only at the end of the constructor, after all components are built.
     */
    boolean initialized = false;

    public InputDialog(Controller context, Callback callback) {
        // Modal on the main frame: setVisible(true) blocks until the dialog is disposed.
        super(context.getMainFrame(), true);
        this.context = context;
        this.callback = callback;

        nextField.setText("OK");
        nextField.addActionListener(new InputOkAction(this));
        JButton cancelButton = new JButton(context.getText(5));
        cancelButton.addActionListener(new InputCancelAction(this));
        // Escape cancels wherever the focus is inside the dialog.
        getRootPane().registerKeyboardAction(new InputCancelAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Enter triggers OK.
        getRootPane().setDefaultButton(nextField);
        inputField.getDocument().addDocumentListener(new FocusAdvanceListener(this));

        JPanel center = new JPanel(new FlowLayout(FlowLayout.LEFT));
        center.add(promptLabel);
        center.add(inputField);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(nextField);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(replyLabel, BorderLayout.NORTH);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(context.getMainFrame());
        initialized = true;
    }

    /** Sets title and prompt to the text with this id. */
    public void setPromptText(int textId) {
        setTitle(context.getText(textId));
        // The same text serves as title and, followed by a colon, as prompt.
        promptLabel.setText(context.getText(textId) + ":");
        pack();
    }

    static void ok(InputDialog dialog) {
        // The callback gets a two-element list. It must answer through the second element, or the
        // field is never cleared.
        dialog.callback.accept(Arrays.asList(dialog.inputField.getText(), new InputReply(dialog)));
    }

    /** The answer to the last input: shows its text and readies the field for the next one. */
    static void replied(InputDialog dialog, Message2 reply) {
        // The reply text is shown above the input, and pack resizes the dialog to fit it.
        dialog.replyLabel.setText(reply.getValue());
        dialog.pack();
        dialog.inputField.setText("");
        // Focus returns to the field after FocusAdvanceListener moved it to OK.
        dialog.inputField.requestFocus();
    }

    static void cancel(InputDialog dialog) {
        dialog.dispose();
    }
}
