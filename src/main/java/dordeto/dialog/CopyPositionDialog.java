/*
 * Modal dialog that asks how many copies of one invoice position to add. It shows the position's
 * name beside a number spinner. Its OK button runs copy, which calls the editor's addPosition once
 * per copy and then closes the dialog. Cancel closes it without calling back. Both buttons use
 * CopyPositionListener, told apart by its boolean flag.
 */
package dordeto.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import dordeto.Controller;
import dordeto.dto.RechnungspositionDto;

/** Copies one position of the invoice: the chosen number of copies is appended to the invoice. */
public class CopyPositionDialog extends JDialog {

    private RechnungspositionDto position;
    private InvoiceEditListener owner;
    /**
     * Values run from 1 to 999 in steps of 1 and start at 1, so copy adds at least one position.
     */
    JSpinner countSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 999, 1));

    public CopyPositionDialog(Controller app, RechnungspositionDto position, InvoiceEditListener owner) {
        super(app.getMainFrame(), true);
        this.position = position;
        this.owner = owner;
        setTitle(app.getText(216));
        JPanel center = new JPanel(new FlowLayout(FlowLayout.LEFT));
        center.add(new JLabel(position.getName()));
        center.add(countSpinner);
        JButton okButton = new JButton(app.getText(216));
        okButton.addActionListener(new CopyPositionListener(this, true));
        JButton cancelButton = new JButton(app.getText(5));
        cancelButton.addActionListener(new CopyPositionListener(this, false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(app.getMainFrame());
    }

    static void copy(CopyPositionDialog d) {
        // The model was built with int values, so getValue returns an Integer and the cast holds.
        // For a value of 3, the loop calls addPosition three times with the same position object.
        int n = (Integer) d.countSpinner.getValue();
        for (int i = 0; i < n; i++) {
            d.owner.addPosition(d.position);
        }
        d.dispose();
    }
}
