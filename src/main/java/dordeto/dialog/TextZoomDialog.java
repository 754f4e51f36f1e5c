/*
 * Modal dialog that copies the editor's two template texts into larger, line-wrapping text areas.
 * Edits stay in the dialog's own areas until OK; apply then writes both texts back to the editor,
 * calls its onAction(0) and disposes. Cancel disposes and leaves the editor's texts as they were.
 */
package dordeto.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import dordeto.Controller;

/**
 * Edits the two text-template areas of the invoice editor in a large window; OK writes the texts
 * back and reports the change.
 */
public class TextZoomDialog extends JDialog {

    private InvoiceEditPanel owner;
    private JTextArea text1 = new JTextArea();
    private JTextArea text2 = new JTextArea();

    public TextZoomDialog(Controller app, InvoiceEditPanel owner) {
        super(app.getMainFrame(), true);
        this.owner = owner;
        setTitle(app.getText(219));
        // Copies the text, not the areas themselves, so edits here reach the editor only through
        // apply.
        text1.setText(owner.getVorlageText1Area().getText());
        text2.setText(owner.getVorlageText2Area().getText());
        text1.setLineWrap(true);
        text2.setLineWrap(true);
        JPanel texts = new JPanel(new GridLayout(2, 1, 0, 6));
        texts.add(new JScrollPane(text1));
        texts.add(new JScrollPane(text2));
        JButton okButton = new JButton(app.getText(4));
        okButton.addActionListener(new TextZoomListener(this, true));
        JButton cancelButton = new JButton(app.getText(5));
        cancelButton.addActionListener(new TextZoomListener(this, false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(texts, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(800, 600);
        setLocationRelativeTo(app.getMainFrame());
    }

    static void apply(TextZoomDialog d) {
        d.owner.getVorlageText1Area().setText(d.text1.getText());
        d.owner.getVorlageText2Area().setText(d.text2.getText());
        // Runs only after both editor areas hold the new text, so the editor's handling sees both
        // changes at once.
        d.owner.onAction(0);
        d.dispose();
    }
}
