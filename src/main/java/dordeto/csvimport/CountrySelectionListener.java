/*
 * Acts as the country-picker callback for the recipient dialog: when it receives a KundenlandDto,
 * it selects the matching entry in the dialog's country box by its Bezeichnung; null or other
 * objects are ignored.
 */
package dordeto.csvimport;

import dordeto.dto.KundenlandDto;
import dordeto.fromTemplate.Callback;
import dordeto.util.DialogUtils;

final class CountrySelectionListener implements Callback
{
	private RecipientDialog dialog;

	CountrySelectionListener(final RecipientDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void accept(final Object o)
	{
		if (o == null) {
			return;
		}

		if (o instanceof KundenlandDto) {
			final KundenlandDto c = (KundenlandDto) o;

			DialogUtils.selectComboItem(c.getBezeichnung(), dialog.countryBox);
		}
	}
}
