/*
 * Cancel button handler: closes the wizard through its close method without writing any field into
 * the settings.
 */
package dordeto.fromTemplate.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WizardCancelListener implements ActionListener {
	private final WizardDialog owner;

	WizardCancelListener(WizardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		WizardDialog.close(owner);
	}
}
