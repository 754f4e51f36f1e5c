/*
 * Relays focus-gained events to the owning edit panel's tfFocusGained method; focus-lost events
 * keep FocusAdapter's empty default.
 */
package dordeto.dialog;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainedAdapter extends FocusAdapter {
	private InvoiceEditPanel owner;
	
	FocusGainedAdapter(InvoiceEditPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void focusGained(final FocusEvent e) {
		this.owner.tfFocusGained(e);
	}

}
