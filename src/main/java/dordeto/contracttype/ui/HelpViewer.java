package dordeto.contracttype.ui;

import dordeto.Controller;

/**
 * Opens the help pages of the template import in the browser; the help host is text 10.
 */
final class HelpViewer {
	private HelpViewer() {
	}

	static void showHelp(Controller context) {
		// Only the host comes from text 10; the path is always the root.
		Controller.openUrl(context, "http://" + context.getText(10) + "/");
	}
}
