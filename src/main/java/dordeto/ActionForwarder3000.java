package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.handleAction3000 together with the frame it was created
 * for.
 */
final class ActionForwarder3000 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder3000(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.handleAction3000(this.owner, e);
	}
}
