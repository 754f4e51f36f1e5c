package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.addonStatusItemActionPerformed together with the frame it was created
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
		MainFrame.addonStatusItemActionPerformed(this.owner, e);
	}
}
