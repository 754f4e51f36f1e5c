/*
 * Relays each action event to the owning edit panel's b2Action method.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet die Aktion an das Bearbeitungspanel weiter.
 */
final class SecondActionDelegate implements ActionListener {

	private InvoiceEditPanel owner;
	
	SecondActionDelegate(InvoiceEditPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		// Passes the original event on, keeping its source and command.
		this.owner.b2Action(e);
	}

}
