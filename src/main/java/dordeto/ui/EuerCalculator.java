package dordeto.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.EuerDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.StvaDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;

/**
 * The EÜR of one year from the same entries EuerCreateDialog previews (paid invoices by payment
 * date, domestic expenses by date):
 * line 14 = net income, line 16 = VAT received, line 17 = VAT refunded by the tax office (UStVA
 * refunds sent in the year); the expenses of the year are kept in the EÜR. The profit (saldo) is
 * lines 14 + 16 + 17 minus the expenses' net amounts (assets from limit AusgabenBetr2 on count
 * with their depreciation instead), minus their input VAT and minus the VAT paid to the tax office
 * (UStVA payments sent in the year).
 */
public final class EuerCalculator {

    private EuerCalculator() {
    }

    public static void calculate(Controller context, EuerDto euer) {
        Date start = euer.ermittleDatumAb();
        Date end = euer.ermittleDatumBis();

        TmBetrag income = new TmBetrag();
        TmBetrag vatReceived = new TmBetrag();
        for (Iterator it = context.getDataStore().getInvoiceStore().getAll().iterator(); it.hasNext();) {
            RechnungDto r = (RechnungDto) it.next();
            // Only paid invoices whose payment date lies inside the year count; the status
            // comparison ignores case.
            if (!r.getRechnungsZahlungsstatus().equalsIgnoreCase("bezahlt") || !within(r.ermittleZahlungdatum(), start, end)) {
                continue;
            }
            income = income.plus(r.getBetragNetto());
            vatReceived = vatReceived.plus(r.getBetragMwst());
        }

        List assets = DepreciationCalculator.listAssets2(context);
        List expenses = new ArrayList();
        TmBetrag expenseSum = new TmBetrag();
        for (Iterator it = context.getDataStore().getAusgabeManager().getAusgaben().iterator(); it.hasNext();) {
            AusgabeDto a = (AusgabeDto) it.next();
            // Only expenses paid inside the year with country DE count.
            if (!within(a.ermittleZahlungdatum(), start, end) || !a.getLand().equalsIgnoreCase("DE")) {
                continue;
            }
            expenses.add(a);
            // Assets leave out their net amount and count with the depreciation added below; their
            // input VAT still counts.
            if (!assets.contains(a)) {
                expenseSum = expenseSum.plus(a.getBetragNetto());
            }
            expenseSum = expenseSum.plus(a.getBetragMwst());
        }
        // The year's depreciation of all assets, also those bought in earlier years.
        expenseSum = expenseSum.plus(DepreciationCalculator.sumDepreciation(context, euer.getJahr()));

        TmBetrag refunded = new TmBetrag();
        TmBetrag paidToOffice = new TmBetrag();
        for (Iterator it = context.getDataStore().getStvaStore().getAll().iterator(); it.hasNext();) {
            StvaDto s = (StvaDto) it.next();
            if (!within(DateFormatter2.parseDate(s.getAnfaDatum()), start, end)) {
                continue;
            }
            // A negative UStVA amount is a refund. Subtracting it makes the refund positive, so
            // -50 becomes 50.
            if (s.getBetrag().istKleiner(new TmBetrag())) {
                refunded = refunded.minus(s.getBetrag());
            } else {
                paidToOffice = paidToOffice.plus(s.getBetrag());
            }
        }

        euer.setZeile14(income);
        euer.setZeile16(vatReceived);
        euer.setZeile17(refunded);
        euer.setAusgaben(expenses);
        // Example: 1000 + 190 + 50 − (300 + 57) − 100 = 783.
        euer.setSaldo(income.plus(vatReceived).plus(refunded).minus(expenseSum).minus(paidToOffice));
    }

    static boolean within(Date date, Date start, Date end) {
        // Both ends are inclusive, and a missing date never counts.
        return date != null && !date.before(start) && !date.after(end);
    }
}
