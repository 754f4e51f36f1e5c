package dordeto.dto;

import dordeto.Controller;

/**
 * The mail templates (subject and text of the mails that send invoices and documents) (file DATA030).
 */
public class JournalStore extends XmlListStore<MailvorlageDto> {

	public JournalStore(Controller context) {
		super("DATA030");
	}

	@Override
	protected String nameOf(MailvorlageDto entry) {
		return entry.getName();
	}

	@Override
	protected boolean isDefault(MailvorlageDto entry) {
		return "J".equals(entry.getIsDefault());
	}
}
