package dordeto.contracttype.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * FocusListener that is triggered when the focus is taken off the form element
 * to autofill fields of {@link MailAccountPanel}.
 */
final class AutofillFocusListener extends FocusAdapter
{
	/** Parent element */
	private MailAccountPanel owner;

	/**
	 * Creates the listener with the given parent element.
	 *
	 * @param owner parent element whose fields are autofilled
	 */
	AutofillFocusListener(final MailAccountPanel owner)
	{
		// Holds no state but the owner, so one instance can serve several fields.
		super();
		this.owner = owner;
	}

	@Override
	public final void focusLost(final FocusEvent event)
	{
		// Runs on every focus loss; the owner's method returns early once a host is filled, so
		// repeated calls cannot replace user input.
		owner.autofillServerSettings();
	}
}
