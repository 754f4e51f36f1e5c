/*
 * Action listener that calls saveValues on the owning XRechnungPanel for each press; the event is
 * dropped because that method takes no argument.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the XRechnung seller and payment settings.
 */
final class SaveButtonListener implements ActionListener {
	private XRechnungPanel owner;

	SaveButtonListener(XRechnungPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.saveValues();
	}
}
