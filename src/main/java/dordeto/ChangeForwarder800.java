package dordeto;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event to MainFrame.tabbedPaneStateChanged together with the frame it was
 * created for.
 */
final class ChangeForwarder800 implements ChangeListener 
{

	private MainFrame owner;

	ChangeForwarder800(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void stateChanged(ChangeEvent e) 
	{
		MainFrame.tabbedPaneStateChanged(this.owner, e);
	}
}
