package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.exportXRechnungItemActionPerformed together with the frame it was created
 * for.
 */
final class ActionForwarder4000 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder4000(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.exportXRechnungItemActionPerformed(this.owner, e);
	}
}
