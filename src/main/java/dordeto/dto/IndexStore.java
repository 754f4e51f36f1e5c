package dordeto.dto;

import dordeto.Controller;
import dordeto.dto.konstanten.DokumentVorlagen;

/**
 * The document templates (texts of the document types' templates) (file DATA023).
 */
public class IndexStore extends XmlListStore<DokumentenvorlageDto> {

	public IndexStore(Controller context) {
		// fileFound is set by the super constructor, so the seeding below must come after this
		// call.
		super("DATA023");
		// first start: the texts of the templates the document types start with
		if (!fileFound) {
			// Fourteen template types each get the same two starting texts, 1734 and 1735, so the
			// seeded entries differ only by name.
			String[] types = {DokumentVorlagen.VORLAGE_TYP_1, DokumentVorlagen.VORLAGE_TYP_2, DokumentVorlagen.VORLAGE_TYP_3,
					DokumentVorlagen.VORLAGE_TYP_4_1, DokumentVorlagen.VORLAGE_TYP_4_2, DokumentVorlagen.VORLAGE_TYP_4_3,
					DokumentVorlagen.VORLAGE_TYP_4_4, DokumentVorlagen.VORLAGE_TYP_5, DokumentVorlagen.VORLAGE_TYP_6,
					DokumentVorlagen.VORLAGE_TYP_7, DokumentVorlagen.VORLAGE_TYP_8, DokumentVorlagen.VORLAGE_TYP_9_1,
					DokumentVorlagen.VORLAGE_TYP_9_2, DokumentVorlagen.VORLAGE_TYP_9_3};
			for (String type : types) {
				DokumentenvorlageDto dto = new DokumentenvorlageDto();
				dto.setName(type);
				dto.setText1(context.getText(1734));
				dto.setText2(context.getText(1735));
				entries.add(dto);
			}
		}
	}

	@Override
	protected String nameOf(DokumentenvorlageDto entry) {
		return entry.getName();
	}

}
