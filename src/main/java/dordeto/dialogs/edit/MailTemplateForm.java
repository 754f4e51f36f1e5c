/*
 * Edits the subject and body of one mail template, looked up by name in the data store's mail
 * template store. The constructor builds a header with the template name and a subject field above
 * a word-wrapped text area, and copies the template's values in when one was found. save writes
 * both fields back into that same template object and then saves the whole store, so nothing is
 * stored until save is called.
 */
package dordeto.dialogs.edit;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import dordeto.Controller;
import dordeto.dto.MailvorlageDto;

/**
 * Form of EditDialog for the subject and text of one mail template, found by its name.
 */
public final class MailTemplateForm extends JPanel {
	private Controller app;
	private MailvorlageDto template;
	private JTextField subjectField = new JTextField(40);
	private JTextArea textArea = new JTextArea(15, 60);

	public MailTemplateForm(Controller app, String templateName) {
		super(new BorderLayout());
		this.app = app;
		// May be null when no template has that name; the form then opens empty and save refuses.
		this.template = app.getDataStore().getMailTemplateStore().findByName(templateName);
		JPanel head = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.LINE_END;
		head.add(new JLabel(app.getText(1361) + ":"), c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.LINE_START;
		head.add(new JLabel(templateName), c);
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.LINE_END;
		head.add(new JLabel(app.getText(535) + ":"), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		head.add(subjectField, c);
		add(head, BorderLayout.NORTH);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// Gives the text area the look-and-feel's text field font, so body and subject use the
		// same font.
		textArea.setFont(UIManager.getFont("TextField.font"));
		add(new JScrollPane(textArea), BorderLayout.CENTER);
		// Without a template both fields stay empty.
		if (template != null) {
			subjectField.setText(template.getBetreff());
			textArea.setText(template.getTxt());
		}
	}

	public final String getTitle() {
		return app.getText(1361);
	}

	/** Writes subject and text into the template and saves the store; false if there is none. */
	public final boolean save() {
		// With no template there is nothing to write into, so the caller gets false and the store
		// is left as it was.
		if (template == null)
			return false;
		template.setBetreff(subjectField.getText());
		template.setTxt(textArea.getText());
		app.getDataStore().getMailTemplateStore().save();
		return true;
	}

	public final MailvorlageDto getTemplate() {
		return template;
	}
}
