package dordeto;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

/**
 * Forwards caret changes to MainFrame.tabbedPaneInputMethodTextChanged; text changes from the input method are
 * ignored.
 */
final class TabbedPaneInputMethodListener implements InputMethodListener 
{

	private MainFrame owner;

	TabbedPaneInputMethodListener(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void caretPositionChanged(InputMethodEvent e) 
	{
		// The handler named for text changes receives only caret events here; composed or
		// committed text never reaches it.
		MainFrame.tabbedPaneInputMethodTextChanged(this.owner, e);
	}

	@Override
	public final void inputMethodTextChanged(InputMethodEvent e) 
	{
	}

}
