/*
 * Start button handler: passes the click to the dialog's startProgram, which disposes the dialog
 * and shows the main frame.
 */
package dordeto.fromTemplate.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartProgramListener implements ActionListener {
	private final StartDialog owner;

	StartProgramListener(StartDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StartDialog.startProgram(owner);
	}
}
