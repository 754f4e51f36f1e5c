package dordeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to MainFrame.exportDatevItemActionPerformed together with the frame it was created
 * for.
 */
final class ExportDatevListener implements ActionListener 
{

	private MainFrame owner;

	ExportDatevListener(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		// MainFrame's handler is static, so the frame it should act on is passed as the first
		// argument.
		MainFrame.exportDatevItemActionPerformed(this.owner, e);
	}
}
