/*
 * Hands every action event to the static WizardDialog.save, passing the dialog given at
 * construction and ignoring the event.
 */
package dordeto.fromTemplate.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WizardSaveListener implements ActionListener {
	private final WizardDialog owner;

	WizardSaveListener(WizardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		WizardDialog.save(owner);
	}
}
