/*
 * Runs the mail settings dialog's server autofill whenever a watched field loses focus; one
 * instance serves both the sender and user fields.
 */
package dordeto.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AutofillFocusListener extends FocusAdapter {
	private MailSettingsDialog dialog;

	AutofillFocusListener(MailSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void focusLost(FocusEvent e) {
		dialog.autofillServerSettings();
	}
}
