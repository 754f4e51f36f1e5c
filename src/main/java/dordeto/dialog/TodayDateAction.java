/*
 * Swing action that writes the date from DateFormatter2.today, formatted through DateFormatter2
 * with the owner's app, into the owner's due date field.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import dordeto.fromTemplate.DateFormatter2;

@SuppressWarnings("serial")
final class TodayDateAction extends AbstractAction
{
	private InvoiceEditPanel owner;

	TodayDateAction(InvoiceEditPanel owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		// Replaces whatever text the field held before.
		this.owner.dueDateField.setText(DateFormatter2.format(this.owner.app, DateFormatter2.today()));
	}
}
