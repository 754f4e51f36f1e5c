package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.handleAction2900 together with the frame it was created
 * for.
 */
final class ActionForwarder2900 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder2900(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.handleAction2900(this.owner, e);
	}
}
