/*
 * Rebuilds an invoice-position table: it removes all rows and walks every stored invoice. An
 * invoice is skipped if its date is unparseable or outside the period, if its customer number or
 * name does not match, or if paid-only is set and it is unpaid. Each remaining position whose
 * identifier and name match becomes a 13-column row, and its net, tax and gross amounts are added
 * to the returned InvoiceTotals.
 */
package dordeto.statistics;

import java.util.Date;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;

/**
 * Fills an invoice-position table (13 columns) with every position of the invoices dated in the
 * filter period that match the filter, and returns the net, tax and gross sums of those rows.
 * Amounts follow the price setting (Preisenart) the way InvoiceSummaryTable computes them.
 */
public final class SummaryCalculator {

    private final Controller context;
    private final FilterCriteria filter;

    public SummaryCalculator(Controller context, FilterCriteria filter) {
        this.context = context;
        this.filter = filter;
    }

    public InvoiceTotals summarize(JTable table) {
        InvoiceTotals totals = new InvoiceTotals();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Removes rows from the last to the first, so each removal leaves the remaining indices
        // valid.
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            model.removeRow(i);
        }
        for (Iterator it = context.getDataStore().getInvoiceStore().getAll().iterator(); it.hasNext();) {
            RechnungDto r = (RechnungDto) it.next();
            Date d = DateFormatter2.parseDate(r.getRechnungsDatum());
            // Before and after exclude equal instants, so invoices dated exactly on either bound
            // are kept.
            if (d == null || d.before(filter.getFromDate()) || d.after(filter.getToDate())) {
                continue;
            }
            // Matching is a case-insensitive substring test in which an empty search matches
            // everything; the filter strings must not be null.
            if (!contains(r.getKundennummer(), filter.getCustomerNumber())
                    || !contains(r.getKundenName1(), filter.getCustomerName())) {
                continue;
            }
            // An invoice counts as paid only if its status equals "bezahlt", ignoring case.
            if (filter.isPaidOnly() && !r.getRechnungsZahlungsstatus().equalsIgnoreCase("bezahlt")) {
                continue;
            }
            // The invoice's VAT rate applies to every one of its positions.
            TmBetrag rate = r.getBetragMwstSatz();
            for (Iterator p = r.getRechnungsPositionen().iterator(); p.hasNext();) {
                RechnungspositionDto pos = (RechnungspositionDto) p.next();
                if (!contains(pos.getKennung(), filter.getIdentifier())
                        || !contains(pos.getName(), filter.getPosition())) {
                    continue;
                }
                TmBetrag netto;
                TmBetrag brutto;
                // With the price setting "NETTO" the position sum is the net amount and gross is
                // derived from it; any other setting treats the sum as gross and derives the net.
                if (context.getSettings().getPreisenart().equals("NETTO")) {
                    netto = pos.getSumme();
                    brutto = TmBetrag.getBrutto(rate, netto);
                } else {
                    brutto = pos.getSumme();
                    netto = TmBetrag.getNetto(rate, brutto);
                }
                TmBetrag ust = TmBetrag.getUst(netto, brutto);
                // Row order: customer number, name, invoice number, invoice date, paid date,
                // identifier, position name, factor, price, net, rate with "%", tax, gross.
                model.addRow(new String[] {
                        r.getKundennummer(), r.getKundenName1(), r.getRechnungsNummer(),
                        DateFormatter2.formatDate(context, r.getRechnungsDatum()),
                        DateFormatter2.formatDate(context, r.getRechnungsBezahltam()),
                        pos.getKennung(), pos.getName(),
                        pos.getFaktor().getTmbetragToGui(context), pos.getPreis().getTmbetragToGui(context),
                        netto.getTmbetragToGui(context), rate.getTmbetragToGui(context) + " %",
                        ust.getTmbetragToGui(context), brutto.getTmbetragToGui(context) });
                // The totals collect only the positions that were added as rows, so they always
                // match the table.
                totals.setNetto(totals.getNetto().plus(netto));
                totals.setUst(totals.getUst().plus(ust));
                totals.setBrutto(totals.getBrutto().plus(brutto));
            }
        }
        return totals;
    }

    private static boolean contains(String value, String search) {
        return search.isEmpty() || value.toUpperCase().contains(search.toUpperCase());
    }
}
