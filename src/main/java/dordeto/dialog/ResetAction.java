/*
 * Swing action labelled with the name given at construction; performing it calls
 * InvoiceEditPanel.openDiscountDialog on the owning panel without the event.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
final class ResetAction extends AbstractAction
{
	private InvoiceEditPanel owner;

	  ResetAction(InvoiceEditPanel owner, String name)
	  {
	    super(name);
	    this.owner = owner;
	  }

	  @Override
	public final void actionPerformed(ActionEvent event)
	  {
	    InvoiceEditPanel.openDiscountDialog(this.owner);
	  }
}
