package dordeto.dto;

import dordeto.Controller;

/**
 * The document templates (texts of the document types' templates) (file DATA023).
 */
public class IndexStore extends XmlListStore<DokumentenvorlageDto> {

	public IndexStore(Controller context) {
		super("DATA023");
	}

	@Override
	protected String nameOf(DokumentenvorlageDto entry) {
		return entry.getName();
	}

}
