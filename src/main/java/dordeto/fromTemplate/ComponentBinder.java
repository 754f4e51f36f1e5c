package dordeto.fromTemplate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Stand-in, written from its callers: ties form components to their {@link DialogCallback}. A
 * change of a bound component (text edited, item chosen, button pressed) or the Enter key on a
 * key-bound one calls {@code onAction(id)} of the owner, but only once the owner
 * {@code isReady()}.
 */
public final class ComponentBinder {

	private ComponentBinder() {
	}

	/**
	 * Events are dropped until the owner is ready, so filling fields while building reports
	 * nothing.
	 */
	static void fire(DialogCallback owner, int id) {
		if (owner.isReady()) {
			owner.onAction(id);
		}
	}

	/** Reports every change of the component as onAction(id). */
	public static void bind(final DialogCallback owner, JComponent comp, final int id) {
		// Only text components, combo boxes and buttons are watched; any other component is left
		// unbound without notice.
		if (comp instanceof JTextComponent) {
			((JTextComponent) comp).getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					fire(owner, id);
				}

				public void removeUpdate(DocumentEvent e) {
					fire(owner, id);
				}

				public void changedUpdate(DocumentEvent e) {
					fire(owner, id);
				}
			});
		} else if (comp instanceof JComboBox) {
			((JComboBox) comp).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fire(owner, id);
				}
			});
		} else if (comp instanceof AbstractButton) {
			((AbstractButton) comp).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fire(owner, id);
				}
			});
		}
	}

	/**
	 * register, bindUpdate and bindRecalculation all do exactly what bind does.
	 */
	public static void register(DialogCallback owner, JComponent comp, int id) {
		bind(owner, comp, id);
	}

	public static void bindUpdate(DialogCallback owner, JComponent comp, int id) {
		bind(owner, comp, id);
	}

	public static void bindRecalculation(DialogCallback owner, JComponent comp, int id) {
		bind(owner, comp, id);
	}

	/** Reports the Enter key on the component (and an editable combo's editor) as onAction(id). */
	public static void bindKey(final DialogCallback owner, JComponent comp, final int id) {
		// One listener serves both the combo and its editor.
		KeyAdapter enter = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					fire(owner, id);
				}
			}
		};
		comp.addKeyListener(enter);
		// An editable combo receives typed keys in its editor component, not in the combo, so the
		// editor needs the listener too.
		if (comp instanceof JComboBox) {
			Component editor = ((JComboBox) comp).getEditor().getEditorComponent();
			if (editor != null) {
				editor.addKeyListener(enter);
			}
		}
	}

	/**
	 * bindEnterKey, bindCommit, bindCommand and bindFocus all react to Enter only, not to focus
	 * changes.
	 */
	public static void bindEnterKey(DialogCallback owner, JComponent comp, int id) {
		bindKey(owner, comp, id);
	}

	public static void bindCommit(DialogCallback owner, JComponent comp, int id) {
		bindKey(owner, comp, id);
	}

	public static void bindCommand(DialogCallback owner, JComponent comp, int id) {
		bindKey(owner, comp, id);
	}

	public static void bindFocus(DialogCallback owner, JComponent comp, int id) {
		bindKey(owner, comp, id);
	}

	/** Amount field: its whole text is selected when it gets the focus, so typing replaces it. */
	public static void configureField(final JTextComponent field) {
		// Runs on every focus gain, so coming back to the field selects its whole text again.
		field.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				field.selectAll();
			}
		});
	}

	public static void prepareField(JTextComponent field) {
		configureField(field);
	}
}
