/*
 * Relays each action event to the owning edit panel's b3Action method.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet die Aktion an das Bearbeitungspanel weiter.
 */
final class ThirdActionDelegate implements ActionListener {

	private InvoiceEditPanel owner;
	
	ThirdActionDelegate(InvoiceEditPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		// Passes the original event on, keeping its source and command.
		this.owner.b3Action(e);
	}

}
