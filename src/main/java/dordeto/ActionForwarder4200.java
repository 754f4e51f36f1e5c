package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.vatConverterItemActionPerformed together with the frame it was created
 * for.
 */
final class ActionForwarder4200 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder4200(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.vatConverterItemActionPerformed(this.owner, e);
	}
}
