/*
 * Callback that passes a List result to the owner's showPositionsDialog; any other result,
 * including null, fails the instanceof test and is ignored.
 */
package dordeto.dialog;

import java.util.List;

import dordeto.fromTemplate.Callback;

public final class ListResultHandler implements Callback
{
	private InvoiceEditPanel owner;

	ListResultHandler(InvoiceEditPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void accept(Object result)
	{
		if (result instanceof List)
		{
			List positions = (List) result;
			this.owner.showPositionsDialog(positions);
		}
	}
}
