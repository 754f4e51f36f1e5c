/*
 * Modal dialog with one date field for the invoice's post dispatch date. The field starts with the
 * stored date, or today's date when none is stored. OK converts the text to storage form, writes
 * the invoice through the repository, disposes and then calls the callback with the invoice.
 * Cancel disposes without saving or calling back.
 */
package dordeto.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.RechnungDto;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.DateFormatter2;

/**
 * Records that the invoice went out by post: the dispatch date (today by default) is stored on
 * the invoice; an empty date clears it. The callback then updates the post button.
 */
public class PostDispatchDialog extends JDialog {

    private Controller app;
    private RechnungDto invoice;
    private Callback callback;
    private JTextField dateField = new JTextField(10);

    public PostDispatchDialog(Controller app, RechnungDto invoice, Callback callback) {
        super(app.getMainFrame(), true);
        this.app = app;
        this.invoice = invoice;
        this.callback = callback;
        setTitle(app.getText(401));
        String sent = invoice.getPostversendet();
        // A null or empty stored value counts as unset, so the field is prefilled with today's
        // date rather than left blank.
        dateField.setText(sent == null || sent.isEmpty()
                ? DateFormatter2.format(app, new Date()) : DateFormatter2.format(app, sent));
        JPanel center = new JPanel(new FlowLayout(FlowLayout.LEFT));
        center.add(new JLabel(app.getText(1354) + " - " + app.getText(175) + ":"));
        center.add(dateField);
        JButton okButton = new JButton(app.getText(4));
        okButton.addActionListener(new PostDispatchListener(this, true));
        JButton cancelButton = new JButton(app.getText(5));
        cancelButton.addActionListener(new PostDispatchListener(this, false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(app.getMainFrame());
    }

    static void store(PostDispatchDialog d) {
        String text = d.dateField.getText().trim();
        // Text that is blank after trimming stores an empty string, which the constructor reads as
        // unset next time; other text goes through DateFormatter2.toDb.
        d.invoice.setPostversendet(text.isEmpty() ? "" : DateFormatter2.toDb(d.app, text));
        // The invoice is written before the callback runs, so the callback gets the stored state.
        d.app.getDataStore().invoiceRepository().update(d.invoice);
        d.dispose();
        // Runs after dispose, so the dialog is already closed when the callback reacts.
        d.callback.accept(d.invoice);
    }
}
