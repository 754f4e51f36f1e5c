/*
 * Because the start dialog ignores its close box by itself, this listener is what closes it and
 * shows the main frame.
 */
package dordeto.fromTemplate.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StartDialogCloseListener extends WindowAdapter {
	private final StartDialog owner;

	StartDialogCloseListener(StartDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		StartDialog.startProgram(owner);
	}
}
