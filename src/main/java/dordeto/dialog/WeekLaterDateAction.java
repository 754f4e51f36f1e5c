/*
 * Swing action that shifts the date from DateFormatter2.today with DateShifter and writes the
 * result, formatted through DateFormatter2 with the owner's app, into the owner's due date field.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;

import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateShifter;

@SuppressWarnings("serial")
final class WeekLaterDateAction extends AbstractAction
{
	private InvoiceEditPanel owner;

	WeekLaterDateAction(InvoiceEditPanel owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		Date today = DateFormatter2.today();
		int i = 5;
		int j = 7;

		// The values 5 and 7 are handed to DateShifter.shift as they stand; how they move the date
		// is decided there.
		Date shiftedDate = DateShifter.shift(today, i, j);
		this.owner.dueDateField.setText(DateFormatter2.format(this.owner.app, shiftedDate));
	}
}
