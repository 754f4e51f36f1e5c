/*
 * Fills a Swing table with a report of the invoices and expenses that pass a ReportFilter, and
 * returns a ReportSummary of counts and amounts. fillTable clears the table model and gathers
 * every invoice and expense from the controller's data store. It keeps those whose date lies
 * inside the filter's inclusive range and whose money account matches, then sorts them with
 * DateComparator. It writes a start-balance row, one row per kept entry with a running balance,
 * and a closing row. The kept entries stay in the rows field so getRow can map a selected table
 * row back to its entry, which means fillTable must run before getRow.
 */
package dordeto.ui.report;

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

/**
 * The ReportTableBuilder for adding rows to a report's table.
 */
public final class ReportTableBuilder
{
  /**
   * The main-context.
   */
  private Controller context;

  /**
   * The active filter.
   */
  private ReportFilter filter;

  /**
   * The running total.
   */
  private TmBetrag runningTotal;

  /**
   * The rows.
   */
  private List rows;

  /**
   * Creates a new report table builder.
   * 
   * @param context the main-context
   * @param filter the active filter
   */
  public ReportTableBuilder(final Controller context, final ReportFilter filter)
  {
    this.context = context;
    this.filter = filter;
  }

  /**
   * Typically used to get the selected row.
   * 
   * @param row the 1-based row index
   * @return the row
   */
  public final Object getRow(final int row)
  {
    // Table row 0 is the start-balance row, so table row n holds rows.get(n - 1). Row 0 and the
    // closing row's index map outside the list, and before fillTable runs, rows is still null.
    return rows.get(row - 1);
  }

  /**
   * Generates the table-rows and returns the report-summary.
   * 
   * @param table the table to fill
   * @return the report-summary
   */
  public final ReportSummary fillTable(final JTable table)
  {
    final ReportSummary summary = new ReportSummary();

    // The running total starts from a clone of the filter's start balance, and each entry below
    // replaces it with the result of plus or minus.
    runningTotal = filter.getStartBalance().clone();

    final DefaultTableModel tableModel = (DefaultTableModel) table.getModel();

    // Rows are removed from the last index down, so each removal leaves the indices still to be
    // removed unchanged; counting upward would skip every second row.
    for (int i = tableModel.getRowCount() - 1; i >= 0; i--)
    {
      tableModel.removeRow(i);
    }

    // Invoices and expenses share one untyped list and are told apart with instanceof.
    final List items = new ArrayList();
    items.addAll(context.getDataStore().getInvoiceStore().getAll());
    items.addAll(context.getDataStore().getAusgabeManager().getAusgaben());

    rows = new ArrayList();
    for (final Object item : items)
    {
      boolean meetsTheCriteria;
      if (item instanceof RechnungDto)
      {
        final RechnungDto invoice = (RechnungDto) item;
        final String bezahlt = invoice.getRechnungsBezahltam();

        // the result of this comparison is unused
        bezahlt.equals("14.09.2014");

        // A non-empty paid date decides inclusion on its own: it must parse and lie within start
        // and end inclusive. With a range of 01.01. to 31.01., a payment on 31.01. is kept and one
        // on 01.02. is dropped; an unparseable date drops the invoice.
        if (!bezahlt.isEmpty())
        {
          final Date paymentDate = DateParser2.parse(bezahlt);
          meetsTheCriteria = paymentDate != null
            && !paymentDate.before(filter.getStartDate()) && !paymentDate.after(filter.getEndDate());
        }
        else
        {
          if (filter.isPaidOnly())
          {
            // unpaid invoices aren't displayed if invoices must be paid
            meetsTheCriteria = false;
          }
          else
          {
            // Without a paid date and with paid-only off, the invoice date goes through the same
            // inclusive range check.
            final Date invoiceDate = DateParser2.parse(invoice.getRechnungsDatum());
            meetsTheCriteria = invoiceDate != null
              && !invoiceDate.before(filter.getStartDate()) && !invoiceDate.after(filter.getEndDate());
          }
        }

        // check Geldkonto:
        if (meetsTheCriteria && filter.getGeldkonto() != null
            && !filter.getGeldkonto().equals(invoice.getGeldkonto()))
        {
          // When the filter names a money account, an invoice on any other account is dropped.
          meetsTheCriteria = false;
        }

        // Even an invoice with a paid date passes paid-only only if its payment status equals
        // "bezahlt", ignoring case.
        if (meetsTheCriteria && !invoice.getRechnungsZahlungsstatus().equalsIgnoreCase("bezahlt")
            && filter.isPaidOnly())
        {
          meetsTheCriteria = false;
        }
      }
      else if (item instanceof AusgabeDto)
      {
        final AusgabeDto expense = (AusgabeDto) item;
        final String expenseDateString = expense.getDatum();

        // An expense has a single date, and a date that doesn't parse drops the expense.
        Date expenseDate = DateParser2.parse(expenseDateString);
        if (expenseDate == null)
        {
          meetsTheCriteria = false;
        }
        else
        {
          meetsTheCriteria = !expenseDate.before(filter.getStartDate()) && !expenseDate.after(filter.getEndDate());
        }

        if (meetsTheCriteria)
        {
          // check Geldkonto:
          if (filter.getGeldkonto() != null && !filter.getGeldkonto().equals(expense.getGeldkonto()))
          {
            meetsTheCriteria = false;
          }
        }
      }
      else
      {
        // by default everything is allowed to display:
        meetsTheCriteria = true;
      }
      if (meetsTheCriteria)
      {
        rows.add(item);
      }
    }

    // Sorting happens before any row is written, so the running balance accumulates in sorted
    // order.
    Collections.sort(rows, new DateComparator());

    // The count covers only the filtered entries, not the start and closing rows.
    summary.setEntryCount(rows.size());
    final String displayCurrency = context.getSettings().getWaehrungZeichen();

    // in the beginning the running-total is the amount of money before the
    // bookings of the rows are displayed
    tableModel.addRow(new String[] { // first row:
        DateFormatter2.formatDate(context, filter.getStartDate()), "", "", context.getText(577), "", "",
        // empty cells
        "",
        // empty cells
        filter.getStartBalance().getTmbetragToGui(context) + " " + displayCurrency });

    for (final Object item : rows)
    {
      // There are eight cells, in the same order as the start and closing rows: column 5 holds
      // incoming amounts, column 6 outgoing ones and column 7 the running balance.
      final String[] newRow = new String[8];

      if (item instanceof RechnungDto)
      {
        final RechnungDto invoice = (RechnungDto) item;

        // Invoice rows show the paid date, which is empty for unpaid invoices that pass when
        // paid-only is off.
        newRow[0] = DateFormatter2.formatDateString(context, invoice.getRechnungsBezahltam());
        newRow[1] = invoice.getRechnungsNummer();
        newRow[2] = "";
        newRow[3] = invoice.getRechnungsBezeichnung();
        newRow[4] = invoice.getGeldkonto();
        newRow[5] = invoice.getBetragBrutto().getTmbetragToGui(context) + " " + displayCurrency;
        newRow[6] = ""; // column for negative booking
        // An invoice adds its gross amount, so a start balance of 100 plus an invoice of 50 shows
        // 150 in column 7.
        runningTotal = runningTotal.plus(invoice.getBetragBrutto());
        newRow[7] = runningTotal.getTmbetragToGui(context) + " " + displayCurrency;

        summary.setInvoiceCount(summary.getInvoiceCount() + 1);
        summary.setInvoiceNetto(summary.getInvoiceNetto().plus(invoice.getBetragNetto()));
        summary.setInvoiceMwst(summary.getInvoiceMwst().plus(invoice.getBetragMwst()));
        summary.setInvoiceBrutto(summary.getInvoiceBrutto().plus(invoice.getBetragBrutto()));
      }
      else if (item instanceof AusgabeDto)
      {
        final AusgabeDto expense = (AusgabeDto) item;

        newRow[0] = DateFormatter2.formatDateString(context, expense.getDatum());
        newRow[1] = ""; // column for the invoice-number
        newRow[2] = expense.getQuitung();
        newRow[3] = expense.getName();
        newRow[4] = expense.getGeldkonto();
        newRow[5] = ""; // column for the positive booking
        // An expense is shown negated in column 6 and subtracted from the balance: continuing from
        // 150, an expense of 30 shows -30 and leaves 120.
        newRow[6] = expense.getBetragBrutto().multiplizieren(-1L).getTmbetragToGui(context) + " "
          + displayCurrency;
        runningTotal = runningTotal.minus(expense.getBetragBrutto());
        newRow[7] = runningTotal.getTmbetragToGui(context) + " " + displayCurrency;

        summary.setExpenseCount(summary.getExpenseCount() + 1);
        summary.setExpenseNetto(summary.getExpenseNetto().plus(expense.getBetragNetto()));
        summary.setExpenseMwst(summary.getExpenseMwst().plus(expense.getBetragMwst()));
        summary.setExpenseBrutto(summary.getExpenseBrutto().plus(expense.getBetragBrutto()));
      }
      else
      {
        // Items of any other type pass the filter unconditionally and appear as placeholder cells,
        // leaving the balance and the summary untouched.
        newRow[0] = "???";
        newRow[1] = "???";
        newRow[2] = "???";
        newRow[3] = "???";
        newRow[4] = "???";
        newRow[5] = "???";
        newRow[6] = "???";
        newRow[7] = "???";
      }

      tableModel.addRow(newRow);
    }
    // last row:
    tableModel.addRow(new String[] { DateFormatter2.formatDate(context, filter.getEndDate()), "", "",
        context.getText(578), "", "", "", runningTotal.getTmbetragToGui(context) + " "
          + displayCurrency });

    // Each difference is the invoice total minus the expense total, so gross totals of 50 and 30
    // give 20. The closing row's balance equals the start balance plus this gross difference.
    summary.setNettoDifference(summary.getInvoiceNetto().minus(summary.getExpenseNetto()));
    summary.setMwstDifference(summary.getInvoiceMwst().minus(summary.getExpenseMwst()));
    summary.setBruttoDifference(summary.getInvoiceBrutto().minus(summary.getExpenseBrutto()));

    return summary;
  }
}
