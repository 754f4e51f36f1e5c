package dordeto.fromTemplate.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import dordeto.Controller;
import dordeto.fromTemplate.wizard.WizardDialog;

/**
 * Stand-in, written from its callers: the welcome dialog of the first start. DordeTo shows only
 * this dialog then; leaving it shows the main frame, and "wizard" opens the setup wizard over it.
 */
public class StartDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	final Controller controller;

	public StartDialog(Controller controller, boolean modal) {
		// The main frame is the owner but is not shown yet; it only appears in startProgram.
		super(controller.getMainFrame(), modal);
		this.controller = controller;
		setTitle(controller.getText(9));
		// The close button does nothing itself; StartDialogCloseListener handles the window event.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new StartDialogCloseListener(this));

		JLabel message = new JLabel("<html><h2>" + controller.getText(9) + "</h2><p>"
				+ controller.getText(1700) + "</p></html>");
		message.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));

		JButton wizardButton = new JButton(controller.getText(260));
		wizardButton.addActionListener(new StartWizardListener(this));
		JButton startButton = new JButton(controller.getText(1701));
		startButton.addActionListener(new StartProgramListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(wizardButton);
		buttons.add(startButton);

		getContentPane().add(message, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter triggers the start button.
		getRootPane().setDefaultButton(startButton);
		pack();
		setLocationRelativeTo(null);
	}

	/** Closes the dialog and shows the main frame. */
	static void startProgram(StartDialog dialog) {
		// The dialog is hidden and disposed before the main frame appears, so the two are never on
		// screen together.
		dialog.setVisible(false);
		dialog.dispose();
		dialog.controller.getMainFrame().setVisible(true);
	}

	/** Shows the main frame and the setup wizard over it. */
	static void startWizard(StartDialog dialog) {
		// The main frame is shown first so the wizard opens over it.
		startProgram(dialog);
		new WizardDialog(dialog.controller, true).setVisible(true);
	}
}
