package dordeto.dto;

import java.util.List;

import dordeto.Controller;

/**
 * The expense accounts that imported expenses are booked to (file DATA039).
 */
public class EntryStore extends XmlListStore<AusgabenKontoDto> {

	public EntryStore(Controller context) {
		super("DATA039");
	}

	@Override
	protected String nameOf(AusgabenKontoDto entry) {
		return entry.getName();
	}

	public List<AusgabenKontoDto> getAccounts() {
		return getAll();
	}
}
