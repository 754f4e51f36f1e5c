/*
 * Modal dialog that places a mail template form above Save and Cancel buttons. Save asks the form
 * to save and, only when that returns true, passes the form's template to the callback; the dialog
 * is hidden either way. Cancel and the Escape key share one handler that hides without saving.
 */
package dordeto.dialogs.edit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import dordeto.Controller;
import dordeto.fromTemplate.Callback;

/**
 * Modal dialog around an edit form: Save stores the form and hands the saved object to the
 * callback, Cancel or Escape close without saving.
 */
public final class EditDialog extends JDialog {
	MailTemplateForm form;
	Callback callback;

	public EditDialog(Controller app, MailTemplateForm form, Callback callback) {
		super(app.getMainFrame(), true);
		this.form = form;
		this.callback = callback;
		setTitle(form.getTitle());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JButton saveButton = new JButton(app.getText(4), new ImageIcon(getClass().getResource("/save 24-24.png")));
		JButton cancelButton = new JButton(app.getText(5), new ImageIcon(getClass().getResource("/cancel_24.png")));
		saveButton.addActionListener(new EditSaveListener(this));
		cancelButton.addActionListener(new EditCancelListener(this));
		// Registered on the root pane for the focused window, so Escape works whichever field has
		// focus.
		getRootPane().registerKeyboardAction(new EditCancelListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(saveButton);
		buttons.add(cancelButton);
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
	}

	static void onSave(EditDialog dialog) {
		// A false result skips the callback, but the dialog is still hidden below.
		if (dialog.form.save()) {
			dialog.callback.accept(dialog.form.getTemplate());
		}
		// Hides rather than disposes; DISPOSE_ON_CLOSE applies only when the window itself is
		// closed.
		dialog.setVisible(false);
	}

	static void onCancel(EditDialog dialog) {
		dialog.setVisible(false);
	}
}
