package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.screenshotItemActionPerformed together with the frame it was created
 * for.
 */
final class ActionForwarder4100 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder4100(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.screenshotItemActionPerformed(this.owner, e);
	}
}
