package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;

import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateShifter;

/**
 * Listener for payment term 21 days after today.<br />
 * Listener für Zahlungsziel 21 Tage nach dem heutigen Datum. 
 *
 */
final class PaymentTerm21Action extends AbstractAction {
	/**
	 * Same as the 14-day action except for the offset.
	 */
	private InvoiceEditPanel owner;
	
	PaymentTerm21Action(InvoiceEditPanel owner, String text) {
		super(text);
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Date date = DateFormatter2.today();
		// 21 days from today, rolling over month and year ends.
		date = DateShifter.add(date, Calendar.DAY_OF_MONTH, 21);
		// Overwrites whatever the field held before.
		this.owner.dueDateField.setText(DateFormatter2.format(this.owner.app, date));
	}
}
