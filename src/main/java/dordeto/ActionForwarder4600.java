package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.handleAction4600 together with the frame it was created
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
		MainFrame.handleAction4600(this.owner, e);
	}
}
