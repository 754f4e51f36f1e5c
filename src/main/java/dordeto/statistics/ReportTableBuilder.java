/*
 * Builds a statement table that merges invoices and expenses from the controller's data store,
 * keeps those that pass the ReportFilter's date, account and paid-only rules, and sorts them with
 * DateComparator. fillTable rewrites the JTable's model with a start-balance row, one row per kept
 * entry and an end-balance row, and returns SummaryTotals for the same entries. The kept entries
 * stay in rows, so getRow only works after fillTable has run and matches the table as last filled.
 */
package dordeto.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.ui.tabs.DateComparator;

public final class ReportTableBuilder {

    public ReportTableBuilder(Controller context, ReportFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    /**
     * Table rows are offset by one from rows because table row 0 is the start-balance row, so
     * table row n maps to rows.get(n - 1); asking for row 0 or for the end-balance row at
     * rows.size() + 1 falls outside the list and throws IndexOutOfBoundsException.
     */
    public final Object getRow(int index) {
        return rows.get(index - 1);
    }

    public final SummaryTotals fillTable(JTable table) {
        SummaryTotals totals = new SummaryTotals();
        // The running balance restarts from a clone of the filter's start balance on each fill, so
        // refilling never adds to the previous fill's total.
        runningTotal = filter.getStartBalance().clone();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Existing rows are removed from the last one back, which empties the model while keeping
        // its column setup.
        while (model.getRowCount() > 0) {
            model.removeRow(model.getRowCount() - 1);
        }
        List all = new ArrayList<>();
        all.addAll(context.getDataStore().getInvoiceStore().getAll());
        all.addAll(context.getDataStore().getAusgabeManager().getAusgaben());
        rows = new ArrayList<>();
        RechnungDto rechnung;
        for (Object o : all) {
            boolean include = true;
            // An invoice's date is its paid-on date when that is set, otherwise its invoice date,
            // and the second is only used when paid-only is off. A date that DateParser2 cannot
            // parse excludes the entry. The range check uses strict before/after, so entries dated
            // exactly on the start or end date are kept.
            if (o instanceof RechnungDto) {
                rechnung = (RechnungDto) o;
                String datum = rechnung.getRechnungsBezahltam();
                datum.equals("14.09.2014");
                if (!datum.isEmpty()) {
                    java.util.Date maybeItsADate = DateParser2.parse(datum);
                    if (maybeItsADate == null) {
                        include = false;
                    } else {
                        if (maybeItsADate.before(filter.getStartDate()) || maybeItsADate.after(filter.getEndDate())) {
                            include = false;
                        }
                    }
                } else {
                    if (filter.isPaidOnly()) {
                        include = false;
                    } else {
                        datum = rechnung.getRechnungsDatum();
                        java.util.Date anotherMaybeItsADate = DateParser2.parse(datum);
                        if (anotherMaybeItsADate == null) {
                            include = false;
                        } else {
                            if (anotherMaybeItsADate.before(filter.getStartDate()) || anotherMaybeItsADate.after(filter.getEndDate())) {
                                include = false;
                            }
                        }
                    }
                }
                // The account filter applies only when the filter names an account. Paid-only also
                // requires the status to equal "bezahlt", ignoring case, even when a paid-on date
                // is present.
                if (include) {
                    if (filter.getAccount() != null && !filter.getAccount().equals(rechnung.getGeldkonto())) {
                        include = false;
                    }
                    if (!rechnung.getRechnungsZahlungsstatus().equalsIgnoreCase("bezahlt")
                            && filter.isPaidOnly()) {
                        include = false;
                    }
                }
            } else if (o instanceof AusgabeDto) {
                AusgabeDto ausgabe = (AusgabeDto) o;
                String datum = ausgabe.getDatum();
                java.util.Date maybeItsADate = DateParser2.parse(datum);
                if (maybeItsADate == null) {
                    include = false;
                } else {
                    if (maybeItsADate.before(filter.getStartDate())
                            || maybeItsADate.after(filter.getEndDate())) {
                        include = false;
                    }
                }
                if (include) {
                    if (filter.getAccount() != null && !filter.getAccount().equals(ausgabe.getGeldkonto())) {
                        include = false;
                    }
                }
            }
            if (include) {
                rows.add(o);
            }
        }
        // The sort runs before any balance is computed, so the running balance builds up in
        // DateComparator's order.
        Collections.sort(rows, new DateComparator());
        totals.setEntryCount(rows.size());
        String currencySign = context.getSettings().getWaehrungZeichen();
        // All three row kinds use the same eight columns: date, invoice number, receipt,
        // description, account, income, expense, balance.
        String[] startRow = new String[8];
        startRow[0] = DateFormatter2.format(context, filter.getStartDate());
        startRow[1] = "";
        startRow[2] = "";
        startRow[3] = context.getText(577);
        startRow[4] = "";
        startRow[5] = "";
        startRow[6] = "";
        startRow[7] = filter.getStartBalance().getTmbetragToGui(context) + " " + currencySign;
        model.addRow(startRow);
        for (Object row : rows) {
            String[] rowData = new String[8];
            if (row instanceof RechnungDto) {
                rechnung = (RechnungDto) row;
                rowData[0] = DateFormatter2.format(context, rechnung.getRechnungsBezahltam());
                rowData[1] = rechnung.getRechnungsNummer();
                rowData[2] = "";
                rowData[3] = rechnung.getRechnungsBezeichnung();
                rowData[4] = rechnung.getGeldkonto();
                rowData[5] = rechnung.getBetragBrutto().getTmbetragToGui(context) + " " + currencySign;
                rowData[6] = "";
                // Invoices add their gross amount and expenses subtract theirs. For example, a
                // start balance of 100 followed by an invoice of 50 and then an expense of 30
                // gives balances of 150 and 120, and the expense column shows -30.
                runningTotal = runningTotal.plus(rechnung.getBetragBrutto());
                rowData[7] = runningTotal.getTmbetragToGui(context) + " " + currencySign;
                totals.setInvoiceCount(totals.getInvoiceCount() + 1);
                totals.setInvoiceNet(totals.getInvoiceNet().plus(rechnung.getBetragNetto()));
                totals.setInvoiceVat(totals.getInvoiceVat().plus(rechnung.getBetragMwst()));
                totals.setInvoiceGross(totals.getInvoiceGross().plus(rechnung.getBetragBrutto()));
            } else if (row instanceof AusgabeDto) {
                AusgabeDto ausgabe = (AusgabeDto) row;
                rowData[0] = DateFormatter2.format(context, ausgabe.getDatum());
                rowData[1] = "";
                rowData[2] = ausgabe.getQuitung();
                rowData[3] = ausgabe.getName();
                rowData[4] = ausgabe.getGeldkonto();
                rowData[5] = "";
                rowData[6] = ausgabe.getBetragBrutto().multiplizieren(-1L).getTmbetragToGui(context) + " " + currencySign;
                runningTotal = runningTotal.minus(ausgabe.getBetragBrutto());
                rowData[7] = runningTotal.getTmbetragToGui(context) + " " + currencySign;
                totals.setExpenseCount(totals.getExpenseCount() + 1);
                totals.setExpenseNet(totals.getExpenseNet().plus(ausgabe.getBetragNetto()));
                totals.setExpenseVat(totals.getExpenseVat().plus(ausgabe.getBetragMwst()));
                totals.setExpenseGross(totals.getExpenseGross().plus(ausgabe.getBetragBrutto()));
            } else {
                // Objects that are neither invoices nor expenses are filled with placeholders
                // rather than skipped, so each entry in rows still matches its table row for
                // getRow.
                rowData[0] = "???";
                rowData[1] = "???";
                rowData[2] = "???";
                rowData[3] = "???";
                rowData[4] = "???";
                rowData[5] = "???";
                rowData[6] = "???";
                rowData[7] = "???";
            }
            model.addRow(rowData);
        }
        String[] endRow = new String[8];
        endRow[0] = DateFormatter2.format(context, filter.getEndDate());
        endRow[1] = "";
        endRow[2] = "";
        endRow[3] = context.getText(578);
        endRow[4] = "";
        endRow[5] = "";
        endRow[6] = "";
        // The end row shows the final running balance, which is the start balance plus every
        // listed entry.
        endRow[7] = runningTotal.getTmbetragToGui(context) + " " + currencySign;
        model.addRow(endRow);
        // The balance totals are income minus expenses only and do not include the start balance,
        // so they differ from the end row whenever the start balance is not zero.
        totals.setBalanceNet(totals.getInvoiceNet().minus(totals.getExpenseNet()));
        totals.setBalanceVat(totals.getInvoiceVat().minus(totals.getExpenseVat()));
        totals.setBalanceGross(totals.getInvoiceGross().minus(totals.getExpenseGross()));
        return totals;
    }

    /**
     * Supplies the data store, currency settings, texts and date formatting.
     */
    private Controller context;
    /**
     * Sets the date range, account, paid-only flag and start balance, and is read again on each
     * fill.
     */
    private ReportFilter filter;
    /**
     * Holds the balance as of the last row written, and after fillTable it equals the end row's
     * value.
     */
    private TmBetrag runningTotal;
    /**
     * Kept entries in display order, set to a new list on each fill and left null until the first
     * one.
     */
    private List rows;
}
