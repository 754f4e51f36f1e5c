/*
 * Swing action labelled with the name given at construction; performing it calls
 * InvoiceEditPanel.openCopyPositionDialog on the owning panel and does not use the event.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
final class DeleteAction extends AbstractAction
{
	private InvoiceEditPanel owner;

	  DeleteAction(InvoiceEditPanel owner, String name)
	  {
	    super(name);
	    this.owner = owner;
	  }

	  @Override
	public final void actionPerformed(ActionEvent event)
	  {
	    InvoiceEditPanel.openCopyPositionDialog(this.owner);
	  }
}
