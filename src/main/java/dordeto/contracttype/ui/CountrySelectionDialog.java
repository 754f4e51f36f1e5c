package dordeto.contracttype.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import dordeto.Controller;
import dordeto.fromTemplate.Callback;

/**
 * The generic picker: shows one TabContent with a select and a cancel button. The chosen object
 * goes to the callback when the content is activated or the select button is pressed.
 */
public class CountrySelectionDialog extends JDialog implements ActivationListener {

    Controller app;
    TabContent content;
    Callback target;

    public CountrySelectionDialog(Controller app, TabContent content, Callback target) {
        // Modal over the main frame; the content must also be a Component, as it is added to the
        // content pane below.
        super(app.getMainFrame(), true);
        this.app = app;
        this.content = content;
        this.target = target;
        setTitle(content.getTitle());
        content.setActivationListener(this);

        JButton selectButton = new JButton(app.getText(30));
        selectButton.addActionListener(new PickerButtonListener(this, true));
        JButton cancelButton = new JButton(app.getText(5));
        cancelButton.addActionListener(new PickerButtonListener(this, false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(selectButton);
        buttons.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add((Component) content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Enter anywhere in the dialog presses select, which goes through activate.
        getRootPane().setDefaultButton(selectButton);
        // wide enough for the content (the customer list has many columns)
        pack();
        // At least 700 wide and always 450 high; content packed to 540 wide gets 700.
        setSize(Math.max(700, getWidth()), 450);
        setLocationRelativeTo(app.getMainFrame());
    }

    /** Hands the selected object to the target and closes; nothing selected keeps the dialog open. */
    @Override
    public void activate() {
        Object selected = content.getSelectedObject();
        if (selected == null) {
            return;
        }
        // The dialog is closed before the target runs.
        dispose();
        target.accept(selected);
    }
}
