package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.handleAction3200 together with the frame it was created
 * for.
 */
final class ActionForwarder3200 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder3200(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.handleAction3200(this.owner, e);
	}
}
