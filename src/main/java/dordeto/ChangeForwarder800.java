package dordeto;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event to MainFrame.handleStateChange800 together with the frame it was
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
		MainFrame.handleStateChange800(this.owner, e);
	}
}
