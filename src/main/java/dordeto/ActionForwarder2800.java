package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.switchInvoiceViewItemActionPerformed together with the frame it was created
 * for.
 */
final class ActionForwarder2800 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder2800(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.switchInvoiceViewItemActionPerformed(this.owner, e);
	}
}
