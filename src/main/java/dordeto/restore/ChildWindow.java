/*
 * Builds a modal dialog that is disposed on close, with a read-only word-wrapped text area in a
 * scroll pane above a right-aligned row of buttons. Each button joins the row only when its label
 * is not null, but all four get a listener. Primary, secondary and tertiary clicks pass through
 * their listener classes into the package-private onButton…Click methods, which subclasses
 * override. The close button goes to HideWindowListener.
 */
package dordeto.restore;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import dordeto.util.DialogUtils;

/**
 * Modal window with a text and up to three action buttons plus a close button; a button whose
 * label is null stays hidden. Subclasses decide what the three buttons do; by default each one
 * only hides the window.
 */
@SuppressWarnings("serial")
public class ChildWindow extends JDialog {
    /**
     * Protected so subclasses can change the text or the buttons after construction.
     */
    protected JTextArea textArea = new JTextArea();
    protected JButton primaryButton = new JButton();
    protected JButton secondaryButton = new JButton();
    protected JButton tertiaryButton = new JButton();
    protected JButton closeButton = new JButton();

    public ChildWindow(Frame owner, String title, String text, String primary, String secondary,
            String tertiary, String close) {
        super(owner, title, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        textArea.setText(text);
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        // Rows and columns set the preferred size of 6 by 45 that pack uses below.
        textArea.setRows(6);
        textArea.setColumns(45);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        addButton(buttons, primaryButton, primary);
        addButton(buttons, secondaryButton, secondary);
        addButton(buttons, tertiaryButton, tertiary);
        addButton(buttons, closeButton, close);
        // A listener is added even to a button whose label was null; that button is never in the
        // panel, so it cannot fire.
        primaryButton.addActionListener(new PrimaryActionListener(this));
        secondaryButton.addActionListener(new SecondaryActionListener(this));
        tertiaryButton.addActionListener(new TertiaryActionListener(this));
        closeButton.addActionListener(new HideWindowListener(this));
        getContentPane().setLayout(new BorderLayout(8, 8));
        getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack must come after every component is added, so that the window fits the text area and
        // the visible buttons.
        pack();
        DialogUtils.centerDialog(this);
    }

    private static void addButton(JPanel panel, JButton button, String label) {
        if (label != null) {
            button.setText(label);
            panel.add(button);
        }
    }

    /**
     * Hiding rather than disposing lets the caller's blocking setVisible(true) return while the
     * window stays reusable.
     */
    void onButtonPrimaryClick(ActionEvent e) {
        setVisible(false);
    }

    void onButtonSecondaryClick(ActionEvent e) {
        setVisible(false);
    }

    void onButtonTertiaryClick(ActionEvent e) {
        setVisible(false);
    }
}
