package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;

import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateShifter;

/**
 * Listener for payment term 30 days after today.<br />
 * Listener für Zahlungsziel 30 Tage nach dem heutigen Datum. 
 *
 */
final class PaymentTerm30Action extends AbstractAction {
	/**
	 * Same as the 14-day action except for the offset.
	 */
	private InvoiceEditPanel owner;
	
	PaymentTerm30Action(InvoiceEditPanel owner, String text) {
		super(text);
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Date date = DateFormatter2.today();
		// 30 days, not one calendar month: 31 Jan plus 30 days gives 2 Mar, or 1 Mar in a leap
		// year.
		date = DateShifter.add(date, Calendar.DAY_OF_MONTH, 30);
		// Overwrites whatever the field held before.
		this.owner.dueDateField.setText(DateFormatter2.format(this.owner.app, date));
	}
}
