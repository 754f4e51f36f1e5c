package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;

import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateShifter;

/**
 * Listener for payment term 14 days after today.<br />
 * Listener für Zahlungsziel 14 Tage nach dem heutigen Datum. 
 *
 */
final class PaymentTerm14Action extends AbstractAction {
	/**
	 * The action writes directly into the owner's payment-term field.
	 */
	private InvoiceEditPanel owner;
	
	PaymentTerm14Action(InvoiceEditPanel owner, String text) {
		super(text);
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Date date = DateFormatter2.today();
		// Calendar addition moves across month and year ends, e.g. 20 Dec plus 14 days gives 3
		// Jan.
		date = DateShifter.add(date, Calendar.DAY_OF_MONTH, 14);
		// Formatted with the owner's app, so the date text follows its format.
		this.owner.dueDateField.setText(DateFormatter2.format(this.owner.app, date));
	}
}
