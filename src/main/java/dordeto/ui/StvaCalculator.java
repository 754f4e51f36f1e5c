package dordeto.ui;

import java.util.Date;
import java.util.Iterator;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.StvaDto;
import dordeto.dto.TmBetrag;

/**
 * The sums of a VAT advance return (UStVA) for its period, from the same entries as the EÜR: paid
 * invoices by payment date, split into 19 % (form line 38), 7 % (line 41) and other rates (line
 * 45), and the input VAT of the domestic expenses dated in the period (line 62). The amount due
 * (negative = refund) is the VAT received minus the input VAT.
 */
public final class StvaCalculator {

    private StvaCalculator() {
    }

    public static void calculate(Controller context, StvaDto stva) {
        Date start = stva.ermittleDatumAb();
        Date end = stva.ermittleDatumBis();
        TmBetrag netto19 = new TmBetrag();
        TmBetrag mwst19 = new TmBetrag();
        TmBetrag netto7 = new TmBetrag();
        TmBetrag mwst7 = new TmBetrag();
        TmBetrag nettoRest = new TmBetrag();
        TmBetrag mwstRest = new TmBetrag();
        for (Iterator it = context.getDataStore().getInvoiceStore().getAll().iterator(); it.hasNext();) {
            RechnungDto r = (RechnungDto) it.next();
            // Same selection as the EÜR: paid by payment date, ends inclusive, status compared
            // ignoring case.
            if (!r.getRechnungsZahlungsstatus().equalsIgnoreCase("bezahlt")
                    || !EuerCalculator.within(r.ermittleZahlungdatum(), start, end)) {
                continue;
            }
            // Rates are matched exactly; any rate other than 19 or 7, including 0, goes into the
            // rest line.
            if (r.getBetragMwstSatz().istGleich(new TmBetrag(19))) {
                netto19 = netto19.plus(r.getBetragNetto());
                mwst19 = mwst19.plus(r.getBetragMwst());
            } else if (r.getBetragMwstSatz().istGleich(new TmBetrag(7))) {
                netto7 = netto7.plus(r.getBetragNetto());
                mwst7 = mwst7.plus(r.getBetragMwst());
            } else {
                nettoRest = nettoRest.plus(r.getBetragNetto());
                mwstRest = mwstRest.plus(r.getBetragMwst());
            }
        }
        TmBetrag inputVat = new TmBetrag();
        for (Iterator it = context.getDataStore().getAusgabeManager().getAusgaben().iterator(); it.hasNext();) {
            AusgabeDto a = (AusgabeDto) it.next();
            // Only domestic (DE) expenses paid in the period give input VAT.
            if (EuerCalculator.within(a.ermittleZahlungdatum(), start, end) && a.getLand().equalsIgnoreCase("DE")) {
                inputVat = inputVat.plus(a.getBetragMwst());
            }
        }
        stva.setSummeNetto19(netto19);
        stva.setSummeMwst19(mwst19);
        stva.setSummeNetto7(netto7);
        stva.setSummeMwst7(mwst7);
        stva.setSummeNettoRest(nettoRest);
        stva.setSummeMwstRest(mwstRest);
        stva.setSummeMwstAusgaben(inputVat);
        // Example: 190 + 7 + 0 − 57 = 140 due. A negative result is a refund, which EuerCalculator
        // reads by its sign.
        stva.setBetrag(mwst19.plus(mwst7).plus(mwstRest).minus(inputVat));
    }

    /** Recalculates a stored return (a paid invoice fell into its period) and saves the store. */
    public static void recalculate(Controller context, StvaDto stva) {
        calculate(context, stva);
        // Saves the whole store, not just this return.
        context.getDataStore().getStvaStore().save();
    }
}
