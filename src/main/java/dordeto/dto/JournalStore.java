package dordeto.dto;

import dordeto.Controller;
import dordeto.dto.konstanten.DokumentEmailVorlagen;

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
			// isDefault tests for exactly "J", so only this template counts as default.
			dto.setIsDefault("J");
			entries.add(dto);
			// and one per document type, named as the types name their initial mail template
			String[] types = {DokumentEmailVorlagen.EMAIL_TYP_1, DokumentEmailVorlagen.EMAIL_TYP_2,
					DokumentEmailVorlagen.EMAIL_TYP_3, DokumentEmailVorlagen.EMAIL_TYP_4, DokumentEmailVorlagen.EMAIL_TYP_5,
					DokumentEmailVorlagen.EMAIL_TYP_6, DokumentEmailVorlagen.EMAIL_TYP_7, DokumentEmailVorlagen.EMAIL_TYP_8,
					DokumentEmailVorlagen.EMAIL_TYP_9};
			// First start yields ten templates: the general one plus one per document type.
			for (String type : types) {
				MailvorlageDto doc = new MailvorlageDto();
				doc.setName(type);
				// The subject stays the literal marker !betreff!, and these templates are not
				// default.
				doc.setBetreff("!betreff!");
				doc.setTxt(context.getText(1733));
				entries.add(doc);
			}
		}
	}

	@Override
	protected String nameOf(MailvorlageDto entry) {
		return entry.getName();
	}

	@Override
	protected boolean isDefault(MailvorlageDto entry) {
		// The constant comes first, so a null flag reads as not default.
		return "J".equals(entry.getIsDefault());
	}
}
