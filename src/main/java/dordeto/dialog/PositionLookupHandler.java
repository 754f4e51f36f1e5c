/*
 * Callback that looks up a position number in the owner's data store catalog, adds a found
 * position with factor one, and reports the outcome through the callback sent with the request.
 */
package dordeto.dialog;

import java.util.List;

import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.Message2;

final class PositionLookupHandler implements Callback
{
	private InvoiceEditPanel owner;

	PositionLookupHandler(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void accept(Object request)
	{
		// the request holds the position number and the callback for the reply
		List arguments = (List) request;
		// A request that is not a List holding the number string then a Callback fails here with a
		// cast or index exception.
		String number = (String) arguments.get(0);
		Callback callback = (Callback) arguments.get(1);
		RechnungspositionDto position;
		if ((position = this.owner.app.getDataStore()
				.getPositionCatalog().findPosition(number)) != null)
		{
			position.setFaktor(new TmBetrag(1L));
			try
			{
				position.setSumme(position
						.getPreis().multiplizieren(1L));
			} catch (Exception e)
			{
				// A failed multiplication only shows an error; the position is still added and the
				// success reply still sent.
				this.owner.app.showError();
			}
			this.owner.addPosition(position);
			callback.accept(new Message2("1", this.owner.app
					.getText(1316), "0", "0"));
		} else
		{
			// Unknown number: nothing is added and the reply carries text 1318 with flag "1".
			callback.accept(new Message2("1", this.owner.app
					.getText(1318), "1"));
		}
	}
}
