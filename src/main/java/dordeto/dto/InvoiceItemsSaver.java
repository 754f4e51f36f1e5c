package dordeto.dto;

import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.InvoiceH2Store;

/**
 * The invoice store: all invoices with their positions, loaded from the database
 * (InvoiceH2Store, positions through InvoicePositionStore) and written through. Also the
 * net/gross total rules of an invoice.
 */
public class InvoiceItemsSaver {

	/**
	 * The controller is kept only to build the comparator on each re-sort.
	 */
	private Controller context;
	private List<RechnungDto> rechnungen;

	public InvoiceItemsSaver(Controller context) {
		this.context = context;
		// The list is filled once here; later changes keep it and the database in step through
		// insert, update and delete.
		rechnungen = InvoiceH2Store.loadAll();
		applySorting();
	}

	/**
	 * This, getAll and findAll return the same live list, not a copy. Changing it from outside
	 * bypasses the database and the sort.
	 */
	public List<RechnungDto> getRechnungen() {
		return rechnungen;
	}

	public List<RechnungDto> getAll() {
		return rechnungen;
	}

	public List<RechnungDto> findAll() {
		return rechnungen;
	}

	/** stores a new invoice; it gets its database id */
	public void insert(RechnungDto rechnung) {
		rechnungen.add(rechnung);
		InvoiceH2Store.insert(rechnung);
		applySorting();
	}

	public void add(RechnungDto rechnung) {
		insert(rechnung);
	}

	/** writes a changed invoice and its positions */
	public void update(RechnungDto rechnung) {
		InvoiceH2Store.update(rechnung);
		applySorting();
	}

	/**
	 * Removing keeps the remaining order, so no re-sort follows.
	 */
	public void delete(RechnungDto rechnung) {
		rechnungen.remove(rechnung);
		InvoiceH2Store.delete(rechnung);
	}

	/** sorts by the sort dialog's choice for invoices (group 1) */
	public void applySorting() {
		Collections.sort(rechnungen, new RechnungComparator(context));
	}

	/** the next free invoice number */
	public static String nextInvoiceNumber(Controller context, String kundennummer) {
		return context.getDataStore().nextRechnungsNr();
	}

	/** net prices: the sum of the positions is net, VAT and gross follow from the rate */
	public static void applyNetTotals(RechnungDto rechnung, TmBetrag netto, TmBetrag satz) {
		TmBetrag mwst = netto.multiplizieren(satz).dividieren(100L);
		rechnung.setBetragMwstSatz(satz);
		rechnung.setBetragNetto(netto);
		rechnung.setBetragMwst(mwst);
		rechnung.setBetragBrutto(netto.plus(mwst));
	}

	/** gross prices: the sum of the positions is gross, net is gross*100/(100+rate) */
	public static void applyGrossTotals(RechnungDto rechnung, TmBetrag brutto, TmBetrag satz) {
		TmBetrag netto = brutto.multiplizieren(100L).dividieren(satz.plus(new TmBetrag(100L)));
		rechnung.setBetragMwstSatz(satz);
		rechnung.setBetragBrutto(brutto);
		rechnung.setBetragNetto(netto);
		rechnung.setBetragMwst(brutto.minus(netto));
	}
}
