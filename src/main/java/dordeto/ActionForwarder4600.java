package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.myTicketsItemActionPerformed together with the frame it was created
 * for.
 */
final class ActionForwarder4600 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder4600(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.myTicketsItemActionPerformed(this.owner, e);
	}
}
