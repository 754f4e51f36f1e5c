/*
 * Wizard button handler: the start dialog closes, the main frame appears, and then the modal setup
 * wizard opens over it.
 */
package dordeto.fromTemplate.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartWizardListener implements ActionListener {
	private final StartDialog owner;

	StartWizardListener(StartDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StartDialog.startWizard(owner);
	}
}
