package dordeto.fromTemplate;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextArea;

/**
 * Stand-in, written from its callers: a text area in a form lets Tab and Shift+Tab move the
 * focus to the next or previous field instead of typing a tab.
 */
public final class ArtikelNummerCheck {

	private ArtikelNummerCheck() {
	}

	public static void apply(JTextArea area) {
		// Null makes the area inherit the traversal keys of its container, so Tab and Shift+Tab
		// move the focus instead of inserting a tab.
		area.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
		area.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
	}

	public static void install(JTextArea area) {
		apply(area);
	}
}
