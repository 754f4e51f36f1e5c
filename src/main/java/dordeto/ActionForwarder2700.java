package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.addStockArticleItemActionPerformed together with the frame it was created
 * for.
 */
final class ActionForwarder2700 implements ActionListener 
{

	private MainFrame owner;

	ActionForwarder2700(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		MainFrame.addStockArticleItemActionPerformed(this.owner, e);
	}
}
