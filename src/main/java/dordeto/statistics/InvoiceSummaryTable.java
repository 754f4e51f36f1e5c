/*
 * Builds a per-item summary of invoice positions into a Swing table and returns the grand totals.
 * fillTable empties the table model, filters the invoices from the controller's invoice store by
 * date range and customer criteria, then filters each remaining invoice's positions by identifier
 * and position name. Matching positions are converted to net, tax and gross amounts according to
 * the price mode in the settings, merged into one SummaryRow per identifier and name pair, and
 * added into an InvoiceTotals object. The controller and filter are read at each call, so changing
 * the filter object between calls changes the next result.
 */
package dordeto.statistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateParser2;
import dordeto.ui.tabs.SummaryRow;

public final class InvoiceSummaryTable
{

    /**
     * Only stores references; the filter values in effect when fillTable runs decide the output.
     */
    public InvoiceSummaryTable(Controller context, FilterCriteria filter)
    {
        this.context = context;
        this.filter = filter;
    }

    /**
     * Replaces the table contents and returns net, tax and gross over every position that passed
     * both filters; with no matches the table stays empty and the totals are those of a fresh
     * InvoiceTotals.
     */
    public final InvoiceTotals fillTable(JTable table)
    {
        InvoiceTotals invoiceTotals = new InvoiceTotals();
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        // Rows are removed from the last index down, so each removal leaves the indices still to
        // be removed unchanged.
        for(int i = model.getRowCount() - 1; i >= 0; i--)
            model.removeRow(i);

        List allData = new ArrayList();
        allData.addAll(context.getDataStore().getInvoiceStore().getAll());
        // Rebuilt at each call, so it only ever holds invoices accepted by the most recent call.
        filteredInvoices = new ArrayList();

        for(Iterator iterator = allData.iterator(); iterator.hasNext();)
        {
            Object o = iterator.next();
            boolean addRow = true;
            // Objects that are not RechnungDto skip every check and keep addRow true, but the
            // summing loop below ignores them.
            if(o instanceof RechnungDto)
            {
                RechnungDto r = (RechnungDto)o;
                String date = r.getRechnungsDatum();
                date.equals("14.09.2014");
                if(!date.isEmpty())
                {
                    Date d = DateParser2.parseDate(date);
                    // before and after are strict, so invoices dated exactly on either bound are
                    // kept; the later checks are case-insensitive substring matches, and an empty
                    // criterion disables its check.
                    if(d.before(filter.getFromDate()) || d.after(filter.getToDate()))
                        addRow = false;
                    else
                    if(!filter.getCustomerNumber().isEmpty() && !r.getKundennummer().toUpperCase().contains(filter.getCustomerNumber().toUpperCase()))
                        addRow = false;
                    else
                    if(!filter.getCustomerName().isEmpty() && !r.getKundenName1().toUpperCase().contains(filter.getCustomerName().toUpperCase()))
                        addRow = false;
                    else
                    if(filter.isPaidOnly() && !r.getRechnungsZahlungsstatus().equalsIgnoreCase("bezahlt"))
                        addRow = false;
                } else
                {
                    // An invoice without a date can't be placed in the range and is dropped.
                    addRow = false;
                }
            }
            if(addRow)
                filteredInvoices.add(o);
        }

        context.getSettings().getWaehrungZeichen();
        List sumRows = new ArrayList();
        for(Iterator iterator = filteredInvoices.iterator(); iterator.hasNext();)
        {
            Object o = iterator.next();
            if(!(o instanceof RechnungDto))
                continue;
            RechnungDto rDto = (RechnungDto)o;
            Iterator positions = rDto.getRechnungsPositionen().iterator();
            do
            {
                if(!positions.hasNext())
                    break;
                RechnungspositionDto rpDto = (RechnungspositionDto)positions.next();
                boolean addToSum = true;
                // Same substring rule at position level: a filter of "ab" keeps identifiers "AB-1"
                // and "xab".
                if(!filter.getIdentifier().isEmpty() && !rpDto.getKennung().toUpperCase().contains(filter.getIdentifier().toUpperCase()))
                    addToSum = false;
                else
                if(!filter.getPosition().isEmpty() && !rpDto.getName().toUpperCase().contains(filter.getPosition().toUpperCase()))
                    addToSum = false;
                if(!addToSum)
                    continue;
                TmBetrag mwstRate = rDto.getBetragMwstSatz();
                TmBetrag netto = rpDto.getSumme();
                TmBetrag brutto = new TmBetrag();
                TmBetrag ust = new TmBetrag();
                TmBetrag tmpSum = new TmBetrag();
                // In NETTO mode the stored position sum is taken as net and gross is derived from
                // the invoice's VAT rate; in any other mode it is taken as gross and net is
                // derived, then getUst computes tax from the pair.
                if(context.getSettings().getPreisenart().equals("NETTO"))
                {
                    netto = rpDto.getSumme();
                    brutto = TmBetrag.getBrutto(mwstRate, netto);
                } else
                {
                    brutto = rpDto.getSumme();
                    netto = TmBetrag.getNetto(mwstRate, brutto);
                }
                ust = TmBetrag.getUst(netto, brutto);
                String kennung = rpDto.getKennung();
                String name = rpDto.getName();
                // rows are grouped by item code and name
                SummaryRow existingRow = null;
                Iterator rows = sumRows.iterator();
                do
                {
                    if(!rows.hasNext())
                        break;
                    SummaryRow temp = (SummaryRow)rows.next();
                    // Both identifier and name must match case-sensitively, so "A1"/"Bolt" and
                    // "a1"/"Bolt" form separate rows.
                    if(!temp.getKennung().equals(kennung) || !temp.getName().equals(name))
                        continue;
                    existingRow = temp;
                    break;
                } while(true);
                if(existingRow == null)
                {
                    SummaryRow sr = new SummaryRow();
                    sr.setKennung(rpDto.getKennung());
                    sr.setName(rpDto.getName());
                    sr.setFaktor(rpDto.getFaktor());
                    sr.setNetto(netto);
                    sr.setUst(ust);
                    sr.setBrutto(brutto);
                    sumRows.add(sr);
                } else
                {
                    // Merging adds factor and amounts: two matching positions with net 10 and 15
                    // leave one row with net 25.
                    existingRow.setFaktor(existingRow.getFaktor().plus(rpDto.getFaktor()));
                    existingRow.setNetto(existingRow.getNetto().plus(netto));
                    existingRow.setUst(existingRow.getUst().plus(ust));
                    existingRow.setBrutto(existingRow.getBrutto().plus(brutto));
                }
                // Every accepted position goes into the totals as well as its row, so the totals
                // equal the sum of all rows.
                invoiceTotals.setNetto(invoiceTotals.getNetto().plus(netto));
                invoiceTotals.setUst(invoiceTotals.getUst().plus(ust));
                invoiceTotals.setBrutto(invoiceTotals.getBrutto().plus(brutto));
            } while(true);
        }

        for(Iterator iterator = sumRows.iterator(); iterator.hasNext();)
        {
            SummaryRow sr = (SummaryRow)iterator.next();
            // Each cell is a string from getTmbetragToGui, in column order identifier, name,
            // factor, net, tax, gross.
            model.addRow(new String[] {
                sr.getKennung(), sr.getName(), sr.getFaktor().getTmbetragToGui(context), sr.getNetto().getTmbetragToGui(context), sr.getUst().getTmbetragToGui(context), sr.getBrutto().getTmbetragToGui(context)
            });
        }

        return invoiceTotals;
    }

    private Controller context;
    private FilterCriteria filter;
    private List filteredInvoices;
}
