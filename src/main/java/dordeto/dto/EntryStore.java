package dordeto.dto;

import java.util.List;

import dordeto.Controller;

/**
 * The expense accounts that imported expenses are booked to (file DATA039).
 */
public class EntryStore extends XmlListStore<AusgabenKontoDto> {

	public EntryStore(Controller context) {
		// fileFound is set by the super constructor, so the seeding below must come after this
		// call.
		super("DATA039");
		// first start: a short list of expense accounts (the CSV import's example uses 1170)
		if (!fileFound) {
			int[] ids = {1170, 4210, 4920, 4930, 4650, 420};
			for (int i = 0; i < ids.length; i++) {
				AusgabenKontoDto dto = new AusgabenKontoDto();
				dto.setId(ids[i]);
				// Text ids follow the account order: 1727 for 1170 up to 1732 for 420, so a
				// seventh id would use 1733.
				dto.setName(context.getText(1727 + i));
				entries.add(dto);
			}
		}
	}

	@Override
	protected String nameOf(AusgabenKontoDto entry) {
		return entry.getName();
	}

	public List<AusgabenKontoDto> getAccounts() {
		return getAll();
	}
}
