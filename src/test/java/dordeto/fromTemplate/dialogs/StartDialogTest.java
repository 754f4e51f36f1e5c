package dordeto.fromTemplate.dialogs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;

/**
 * First start (needs a display, e.g. Xvfb): DordeTo shows only the welcome dialog over the hidden
 * main frame; leaving it must leave the user in the running program.
 */
class StartDialogTest {
	@TempDir
	Path dir;

	@Test
	void startProgramShowsTheMainFrame() {
		// These statics are set before the Controller is built.
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		Controller c = new Controller();
		MainFrame frame = new MainFrame(c);
		StartDialog dialog = new StartDialog(c, false);
		dialog.setVisible(true);
		// While the welcome dialog is open, the main frame stays hidden.
		assertFalse(frame.isVisible());

		StartDialog.startProgram(dialog);

		assertTrue(frame.isVisible());
		// Not displayable means the dialog was disposed, not just hidden.
		assertFalse(dialog.isDisplayable());
		frame.dispose();
		c.cleanUp();
	}
}
