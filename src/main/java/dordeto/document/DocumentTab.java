package dordeto.document;

import java.awt.CardLayout;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import dordeto.Controller;
import dordeto.contract.ContractBilling2;
import dordeto.dto.DokumentDto;
import dordeto.dto.DokumentTypDto;
import dordeto.dto.DokumentenvorlageDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;

/**
 * The documents tab (offers, delivery notes, partial and final invoices of DokumentTypRegistry):
 * the document list, and in its place the editor of the open document.
 */
public final class DocumentTab extends JPanel {
	/**
	 * Static, and overwritten by every constructor with text 58. This literal holds only until the
	 * first tab is built.
	 */
	public static String TITLE = "Dokumente";
	Controller app;
	DocumentTablePanel tablePanel;
	DocumentEditPanel editPanel;

	public DocumentTab(Controller app) {
		super(new CardLayout());
		this.app = app;
		TITLE = app.getText(58);
		tablePanel = new DocumentTablePanel(this, app);
		// Only the list card exists at first. The "edit" card is added by show().
		add(tablePanel, "list");
	}

	public final DocumentTablePanel getTablePanel() {
		return tablePanel;
	}

	public final DocumentTableModel getTableModel() {
		return tablePanel.getTableModel();
	}

	public final void refresh() {
		tablePanel.refreshTable();
	}

	/**
	 * A new document of the standard type, numbered and dated today; sender, footer, logo and texts
	 * are filled the way a new invoice gets them (ContractBilling2.fillInvoiceHeader), then taken
	 * over as InvoiceDialog turns an invoice into a document.
	 */
	public final void newDocument() {
		if (!confirmClose())
			return;
		RechnungDto header = new RechnungDto();
		header.setRechnungsDatum(DateFormatter2.toDb(app, DateFormatter2.today(app)));
		header.setBetragMwstSatz(TmBetrag.parseDbToTmbetrag_OhneException(app.getSettings().getUstSatz()));
		RechnungsbezeichnungDto invoiceType = app.getDataStore().getBezeichnungStore().findByNameOrStandard("");
		// When no invoice type is found, the header fields fillInvoiceHeader would set keep their
		// defaults.
		if (invoiceType != null)
			ContractBilling2.fillInvoiceHeader(app, header, invoiceType.getBezeichnung());
		if (app.getDataStore().getLogos().findDefault() != null)
			header.setLogoName(app.getDataStore().getLogos().findDefault().getName());
		DokumentDto doc = header.cloneDokument();
		DokumentTypDto type = null;
		// Picks the first standard type, else the first type in registry order. With no types at
		// all, the document keeps the type, status and texts it cloned from the header.
		for (Iterator it = app.getDataStore().getDokumentTypRegistry().getDokumentTypen().iterator(); it.hasNext();) {
			DokumentTypDto t = (DokumentTypDto) it.next();
			if (type == null || t.isStandard())
				type = t;
			if (t.isStandard())
				break;
		}
		if (type != null) {
			doc.setDocArt(type.getBezeichnung());
			doc.setStatus(type.getStatiInitial());
			// the texts are the type's document template, not the invoice texts
			DokumentenvorlageDto template = app.getDataStore().getDokumentenvorlagen().findByName(type.getVorlageInitial());
			doc.setVorlage(template == null ? "" : template.getName());
			doc.setVorlageText1(template == null ? "" : template.getText1());
			doc.setVorlageText2(template == null ? "" : template.getText2());
		}
		doc.setDocNummer(app.getDataStore().nextDokumentNr());
		// Example: type "Angebot", number "17" gives "Angebot 17". DocumentTypeListener rebuilds
		// it the same way while the document is new.
		doc.setBetreff(doc.getDocArt() + " " + doc.getDocNummer());
		show(new DocumentEditPanel(this, app, doc, true));
	}

	final void openDocument(DokumentDto doc) {
		if (confirmClose())
			show(new DocumentEditPanel(this, app, doc, false));
	}

	private void show(DocumentEditPanel panel) {
		// There is one "edit" card at a time: the previous editor is removed before the new one is
		// added under the same name.
		if (editPanel != null)
			remove(editPanel);
		editPanel = panel;
		add(panel, "edit");
		((CardLayout) getLayout()).show(this, "edit");
		revalidate();
	}

	public final void switchView() {
		if (editPanel != null)
			editPanel.switchView();
	}

	public final void save() {
		if (editPanel != null)
			editPanel.save();
	}

	/** Closes the editor (asking to save unsaved changes) and shows the list again. */
	public final void close() {
		if (!confirmClose())
			return;
		if (editPanel != null)
			remove(editPanel);
		editPanel = null;
		((CardLayout) getLayout()).show(this, "list");
		// Reloaded so the list shows what the editor saved.
		refresh();
	}

	/** False when the user cancels; unsaved changes are saved on "yes". */
	public final boolean confirmClose() {
		if (editPanel == null || !editPanel.hasChanges())
			return true;
		// Yes saves, No discards, and Cancel or closing the dialog keeps the editor open.
		int answer = JOptionPane.showConfirmDialog(this, app.getText(58) + ": " + app.getText(4) + "?", app.getText(60),
				JOptionPane.YES_NO_CANCEL_OPTION);
		if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
			return false;
		if (answer == JOptionPane.YES_OPTION)
			return editPanel.save();
		// "No" discards: clearing the flags keeps the following close or open from asking again.
		// The editor's fields are not reverted.
		editPanel.isNew = false;
		editPanel.changed = false;
		return true;
	}
}
