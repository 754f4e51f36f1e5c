package dordeto.dto;

import dordeto.Controller;

/**
 * The mail templates (subject and text of the mails that send invoices and documents) (file DATA030).
 */
public class JournalStore extends XmlListStore<MailvorlageDto> {

	public JournalStore(Controller context) {
		super("DATA030");
		// first start: one default mail template (in memory until saved)
		if (!fileFound) {
			MailvorlageDto dto = new MailvorlageDto();
			dto.setName(context.getText(1723));
			dto.setBetreff(context.getText(1724));
			dto.setTxt(context.getText(1725));
			dto.setIsDefault("J");
			entries.add(dto);
		}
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
