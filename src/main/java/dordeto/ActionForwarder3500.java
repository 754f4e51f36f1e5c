package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.importProductsItemActionPerformed together with the frame it was created
 * for.
 */
final class ActionForwarder3500 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder3500(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.importProductsItemActionPerformed(this.owner, e);
	}
}
