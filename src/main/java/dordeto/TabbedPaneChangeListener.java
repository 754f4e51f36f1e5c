package dordeto;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event to MainFrame.tabbedPaneStateChanged together with the frame it was
 * created for.
 */
final class TabbedPaneChangeListener implements ChangeListener 
{

	private MainFrame owner;

	TabbedPaneChangeListener(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void stateChanged(ChangeEvent e) 
	{
		// MainFrame's handler is static, so the frame it should act on is passed as the first
		// argument.
		MainFrame.tabbedPaneStateChanged(this.owner, e);
	}
}
