package dordeto.fromTemplate;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import dordeto.Controller;

/**
 * Stand-in, written from its callers: small switches for form fields.
 */
public final class FieldUtil {

	private FieldUtil() {
	}

	/**
	 * Text field of a form: shows the start of its text and selects the whole text when it gets
	 * the focus.
	 */
	public static void register(Controller app, final JTextComponent field) {
		// Caret at 0 shows the start of a long text rather than its end.
		field.setCaretPosition(0);
		// Runs on every focus gain, so typing always replaces the whole text.
		field.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				field.selectAll();
			}
		});
	}

	public static void setupTextField(Controller app, JTextComponent field) {
		register(app, field);
	}

	/**
	 * setActive and setFieldEnabled only enable or disable; setEditable leaves the field enabled
	 * but read-only or writable.
	 */
	public static void setActive(JComponent comp, boolean active) {
		comp.setEnabled(active);
	}

	public static void setFieldEnabled(JComponent comp, boolean enabled) {
		comp.setEnabled(enabled);
	}

	public static void setEditable(JTextComponent field, boolean editable) {
		field.setEditable(editable);
	}
}
