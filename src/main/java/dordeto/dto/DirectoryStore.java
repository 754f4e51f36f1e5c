package dordeto.dto;

import dordeto.Controller;

/**
 * The own addresses (sender addresses) of invoices, documents and payslips (file DATA008).
 */
public class DirectoryStore extends XmlListStore<MeineAdresseDto> {

	public DirectoryStore(Controller context) {
		super("DATA008");
	}

	@Override
	protected String nameOf(MeineAdresseDto entry) {
		return entry.getAdressName();
	}

	@Override
	protected boolean isDefault(MeineAdresseDto entry) {
		return "J".equals(entry.getIsDefault());
	}

	public MeineAdresseDto findById(String name) {
		return findByName(name);
	}
}
