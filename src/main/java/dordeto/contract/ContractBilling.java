/*
 * Works out contract billing dates, switches contracts between active and inactive against today's
 * date, and totals the invoices due up to a given date. nextBillingDate moves one period forward
 * from the contract start or from the last billing event, and clips the result to a marked
 * termination date. computeSummary walks each due contract period by period by feeding each period
 * end back into nextBillingDate. Each period is priced by computeContractTotal, which adds up
 * positions that computePositionBilling prorates by the days they overlap the period. Net and
 * gross totals are derived from the contract's percentage rate, and gross amounts are rounded to 5
 * cents for CHF.
 */
package dordeto.contract;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.VertragDto;
import dordeto.dto.VertragsposDto;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

/** Abrechnungsdatum ermitteln / Rechnungsbeträge berechnen */
public final class ContractBilling {



	/**
	 * Returns null when the start or end date is missing or dauerAnzahl is not positive;
	 * vertragEnde is only checked for null. With no letzterVorgang it yields the first billing
	 * date, otherwise the date one rhythm after letzterVorgang. Rhythm 0 uses the contract
	 * duration, and rhythms 1–4 step by 1, 3 or 6 months or 1 year whatever the duration.
	 */
	public static Date nextBillingDate(final Date vertragBeginn, final Date vertragEnde, final int dauerAnzahl, final int dauerEinheit, final boolean kuendigungVorgemerkt,
			final Date kuendigungAm, final Date letzterVorgang, final boolean abrechnungVorbegin, final int abrechnungsRhythmus) {

		Date naechsteAbrechnung = null;
		if (vertragBeginn == null || vertragEnde == null || dauerAnzahl <= 0) {
			naechsteAbrechnung = null;
		} else if (letzterVorgang == null) {

			// When billing in advance, the first bill falls on the start date itself, so the first
			// period begins there.
			if (abrechnungVorbegin) {
				naechsteAbrechnung = vertragBeginn;
			} else {
				// Rhythmus 0: nach Vertragsdauer (Einheit 0 Tage, 1 Wochen, 2 Monate, 3 Jahre)
				if (abrechnungsRhythmus == 0) {
					// Duration units: for example dauerAnzahl 2 with unit 1 (weeks) shifts by 14
					// days, and with unit 2 it shifts by 2 months.
					if (dauerEinheit == 0) {
						naechsteAbrechnung = DateShifter.shift(vertragBeginn, Calendar.DATE, dauerAnzahl);
					} else if (dauerEinheit == 1) {
						naechsteAbrechnung = DateShifter.shift(vertragBeginn, Calendar.DATE, dauerAnzahl * 7);
					} else if (dauerEinheit == 2) {
						naechsteAbrechnung = DateShifter.shift(vertragBeginn, Calendar.MONTH, dauerAnzahl);
					} else if (dauerEinheit == 3) {
						naechsteAbrechnung = DateShifter.shift(vertragBeginn, Calendar.YEAR, dauerAnzahl);
					}
				} else if (abrechnungsRhythmus == 1) {
					naechsteAbrechnung = DateShifter.shift(vertragBeginn, Calendar.MONTH, 1);
				} else if (abrechnungsRhythmus == 2) {
					naechsteAbrechnung = DateShifter.shift(vertragBeginn, Calendar.MONTH, 3);
				} else if (abrechnungsRhythmus == 3) {
					naechsteAbrechnung = DateShifter.shift(vertragBeginn, Calendar.MONTH, 6);
				} else if (abrechnungsRhythmus == 4) {
					naechsteAbrechnung = DateShifter.shift(vertragBeginn, Calendar.YEAR, 1);
				}
				// Erste rechnung am Ende?
				if (kuendigungVorgemerkt) {
					// The first bill is never later than a marked termination date, so a contract
					// ending before its first full period is billed at termination.
					if (kuendigungAm != null && naechsteAbrechnung.after(kuendigungAm)) {
						naechsteAbrechnung = kuendigungAm;
					}
				}
			}

		} else { // nicht am anfang
			if (abrechnungsRhythmus == 0) {
				if (dauerEinheit == 0) {
					naechsteAbrechnung = DateShifter.shift(letzterVorgang, Calendar.DATE, dauerAnzahl);
				} else if (dauerEinheit == 1) {
					naechsteAbrechnung = DateShifter.shift(letzterVorgang, Calendar.DATE, dauerAnzahl * 7);
				} else if (dauerEinheit == 2) {
					naechsteAbrechnung = DateShifter.shift(letzterVorgang, Calendar.MONTH, dauerAnzahl);
				} else if (dauerEinheit == 3) {
					naechsteAbrechnung = DateShifter.shift(letzterVorgang, Calendar.YEAR, dauerAnzahl);
				}
			} else if (abrechnungsRhythmus == 1) {
				naechsteAbrechnung = DateShifter.shift(letzterVorgang, Calendar.MONTH, 1);
			} else if (abrechnungsRhythmus == 2) {
				naechsteAbrechnung = DateShifter.shift(letzterVorgang, Calendar.MONTH, 3);
			} else if (abrechnungsRhythmus == 3) {
				naechsteAbrechnung = DateShifter.shift(letzterVorgang, Calendar.MONTH, 6);
			} else if (abrechnungsRhythmus == 4) {
				naechsteAbrechnung = DateShifter.shift(letzterVorgang, Calendar.YEAR, 1);
			}
			// ENDE?
			if (kuendigungVorgemerkt) {
				// A later step that reaches or passes the termination date ends the sequence when
				// billing in advance, because no new period may start. When billing in arrears it
				// is clipped to the termination date so the last partial period is still billed.
				if (kuendigungAm != null && !naechsteAbrechnung.before(kuendigungAm)) {
					if (abrechnungVorbegin) {
						return null;
					} else {
						naechsteAbrechnung = kuendigungAm;
					}
				}
			}
			// Datum muss nach dem letzten Vorgang liegen
			if (!naechsteAbrechnung.after(letzterVorgang)) {
				return null;
			}
		}
		return naechsteAbrechnung;

	}

	/* Vertragstatus aktualisieren */
	public static void updateContractStatus(final Controller context) {
		// Status 0 is treated as active and any other value as inactive. Contracts whose start
		// date cannot be parsed get a warning carrying their number and are left unchanged.
		List<VertragDto> vm = context.getDataStore().getVertragManager().getVertraege();
		Date vertragBeginn = null;
		Date vertragKuendigung = null;
		for (VertragDto vert : vm) {
			vertragBeginn = DateParser2.parse(vert.getDtBeginn());
			if (vertragBeginn == null) {
				context.showWarningWithDetail("updateVertragsstatus1-" + vert.getNummer());
				continue;
			}
			vertragKuendigung = DateParser2.parse(vert.getDtKuendZum());
			// An active contract is deactivated if it has not started yet, or if its marked
			// termination date is today or earlier.
			if (vert.getStatus() == 0) {// war aktiv
				if (vertragBeginn.after(DateFormatter2.today()))
					vert.setStatus(1);
				else if (vert.isKuendVormerken() && vertragKuendigung != null && !vertragKuendigung.after(DateFormatter2.today())) {
					vert.setStatus(1);
				}
			} else { // war deaktiviert
				// An inactive contract is reactivated once started, unless a termination is marked
				// whose date is missing or is today or earlier.
				if (!vertragBeginn.after(DateFormatter2.today())) {
					if (vert.isKuendVormerken()) {
						if (vertragKuendigung != null && vertragKuendigung.after(DateFormatter2.today())) {
							vert.setStatus(0);
						}
					} else
						vert.setStatus(0);
				}
			}
		}
	}

	/**
	 * Reports the summary up to today to the handler.
	 */
	public static void reportSummary(final Controller context, final SummaryHandler h) {
		h.handleSummary(computeSummary(context, DateFormatter2.today()));
	}

	/**
	 * Contracts without a parsable next date, or whose next date lies after uptoThisDate,
	 * contribute nothing. Every billable period counts once, and once more in countNeueRechnung if
	 * the contract asks for a new invoice.
	 */
	public static InvoiceSummary computeSummary(final Controller context, final Date uptoThisDate) {

		List<VertragDto> vertraege = context.getDataStore().getVertragManager().getVertraege();

		int count = 0;
		int countNeueRechnung = 0;
		TmBetrag gesamtbetragNetto = new TmBetrag();
		TmBetrag gesamtbetragBrutto = new TmBetrag();
		TmBetrag temp = null;
		Date vertragNaechsteAbrechnung = null;
		Date vertragBeginn = null;
		Date vertragEnde = null;
		Date zahlungAm = null;
		Date letzteKuendigung = null;
		for (VertragDto vert : vertraege) {

			vertragNaechsteAbrechnung = DateParser2.parse(vert.getDtNext());
			if (vertragNaechsteAbrechnung == null || vertragNaechsteAbrechnung.after(uptoThisDate)) {
				continue;
			}

			vertragBeginn = DateParser2.parse(vert.getDtBeginn());
			vertragEnde = DateParser2.parse(vert.getDtEnde());
			// An unparsable duration count falls back to 1.
			int dauerAnzahl = DialogUtils.parseIntOr(vert.getDauerAnz(), 1);
			int dauerEinheit = vert.getDauerEinheit();
			boolean kuendigungVorgemerkt = vert.isKuendVormerken();
			letzteKuendigung = DateParser2.parse(vert.getDtKuendZum());
			// In advance, periods start at the next date. Example, monthly, next 01.03, upto
			// 15.04: 01.03–01.04 and 01.04–01.05 are counted, then 01.05 is after 15.04 and the
			// loop stops.
			if (vert.isAbrVorbeginn()) { // abrechnen im vorraus

				// Ermittle alle Zeiträume
				Date vonDatum = vertragNaechsteAbrechnung;
				Date bisDatum = nextBillingDate(vertragBeginn, vertragEnde, dauerAnzahl, dauerEinheit, kuendigungVorgemerkt, letzteKuendigung, vonDatum, vert.isAbrVorbeginn(), vert.getAbrFreq());

				while (bisDatum != null) {
					if (vonDatum.after(uptoThisDate)) {
						break;
					}

					// Anzahl inkrement
					count++;
					if (vert.isAbrNeueRechnung()) {
						countNeueRechnung++;
					}
					try {
						temp = computeContractTotal(context, vonDatum, bisDatum, vert);
						TmBetrag betrsatz = TmBetrag.parseDbToTmbetrag_OhneException(vert.getBetragSatz());
						// ADD zur Gesamtsumme
						if (context.getSettings().getPreisenart().equals("NETTO")) {
							gesamtbetragNetto = gesamtbetragNetto.plus(temp);
							TmBetrag temp2 = temp.plus(temp.multiplizieren(betrsatz).dividieren(100L));
							if (context.getSettings().getWaehrung().equals("CHF")) {
								temp2.runden5Cent();
							}
							gesamtbetragBrutto = gesamtbetragBrutto.plus(temp2);
						} else {
							if (context.getSettings().getWaehrung().equals("CHF")) {
								temp.runden5Cent();
							}
							gesamtbetragBrutto = gesamtbetragBrutto.plus(temp);
							TmBetrag temp2 = betrsatz.plus(new TmBetrag(100L));
							TmBetrag temp3 = temp.multiplizieren(100L).dividieren(temp2);
							temp.minus(temp3);
							gesamtbetragNetto = gesamtbetragNetto.plus(temp3);
						}
					} catch (Exception ex) {
						ReportLog.appendLog("Error-PanelVertraege_Logik: betr-op");
					}

					vonDatum = bisDatum;
					bisDatum = nextBillingDate(vertragBeginn, vertragEnde, dauerAnzahl, dauerEinheit, kuendigungVorgemerkt, letzteKuendigung, vonDatum, vert.isAbrVorbeginn(),
							vert.getAbrFreq());
				}
			} else { // abrechnen im nachhinein
						// Bestimme die zu überprüfenden Zeitraum

				zahlungAm = DateParser2.parse(vert.getDtLast()); // Zahlung
																		// für
																		// den
																		// periode
				if (zahlungAm == null) {
					zahlungAm = vertragBeginn;
				}
				Date vonDatum = zahlungAm;
				Date bisDatum = vertragNaechsteAbrechnung;
				while (bisDatum != null) {
					// Keine Darstellung für zukünftige abrechnungen
					if (bisDatum.after(uptoThisDate)) {
						break;
					}
					// Anzahl inkrement
					count++;
					if (vert.isAbrNeueRechnung())
						countNeueRechnung++;
					try {
						temp = computeContractTotal(context, vonDatum, bisDatum, vert);
						TmBetrag betrsatz = TmBetrag.parseDbToTmbetrag_OhneException(vert.getBetragSatz());

						// ADD zur Gesamtsumme
						if (context.getSettings().getPreisenart().equals("NETTO")) {
							gesamtbetragNetto = gesamtbetragNetto.plus(temp);
							TmBetrag temp2 = temp.plus(temp.multiplizieren(betrsatz).dividieren(100L));
							if (context.getSettings().getWaehrung().equals("CHF")) {
								temp2.runden5Cent();
							}
							gesamtbetragBrutto = gesamtbetragBrutto.plus(temp2);
						} else {
							if (context.getSettings().getWaehrung().equals("CHF"))
								temp.runden5Cent();
							gesamtbetragBrutto = gesamtbetragBrutto.plus(temp);
							TmBetrag temp2 = betrsatz.plus(new TmBetrag(100L));
							TmBetrag temp3 = temp.multiplizieren(100L).dividieren(temp2);
							temp.minus(temp3);
							gesamtbetragNetto = gesamtbetragNetto.plus(temp3);

						}
					} catch (Exception ex) {
						ReportLog.appendLog("Error-PanelVertraege_Logik: betr-op");
					}
					vonDatum = bisDatum;
					bisDatum = nextBillingDate(vertragBeginn, vertragEnde, dauerAnzahl, dauerEinheit, kuendigungVorgemerkt, letzteKuendigung, vonDatum, vert.isAbrVorbeginn(),
							vert.getAbrFreq());
				}
			}
		}

		return new InvoiceSummary(count, countNeueRechnung, gesamtbetragNetto, gesamtbetragBrutto);

	}

	/**
	 * Sums the prorated sums of all positions for one period.
	 */
	private static TmBetrag computeContractTotal(final Controller context, final Date vonDatum, final Date bisDatum, final VertragDto vert) {
		TmBetrag sum = new TmBetrag();

		for (VertragsposDto vp : vert.getPositionen()) {
			sum = sum.plus(computePositionBilling(context, vonDatum, bisDatum, vp).getSumme());
		}

		return sum;
	}

	/**
	 * Clamps the position's validity range to the period, using the period ends where the position
	 * has no date; an inverted range becomes zero days. Example: a 30-day period with a position
	 * valid from day 10 gives 20 days, so a sum of 90 becomes 90·20/30 = 60.
	 */
	public static RechnungspositionDto computePositionBilling(
			final Controller context,
		final Date vonDatum, final Date bisDatum, final VertragsposDto vp
	) {
		RechnungspositionDto rp = new RechnungspositionDto();

		// Wie lange geht die periode?
		int zeitraum = DateFormatter2.daysBetween(vonDatum, bisDatum);

		Date sliceBeginn = DateParser2.parse(vp.getDtAb());
		Date sliceEnde = DateParser2.parse(vp.getDtBis());

		if (sliceBeginn == null) {
			sliceBeginn = vonDatum;
		}
		if (sliceEnde == null) {
			sliceEnde = bisDatum;
		}

		if (bisDatum.before(sliceEnde)) {
			sliceEnde = bisDatum;
		}
		if (vonDatum.after(sliceBeginn)) {
			sliceBeginn = vonDatum;
		}
		if (sliceEnde.before(sliceBeginn)) {
			sliceEnde = sliceBeginn;
		}

		// Wie lange gilt die Position in der periode?
		int posiZeitraum = DateFormatter2.daysBetween(sliceBeginn, sliceEnde);

		rp.setKennung(vp.getRechpos().getKennung());
		rp.setEinheit(vp.getRechpos().getEinheit());
		rp.setFaktor(vp.getRechpos().getFaktor().clone());

		// A position covering the whole period keeps its name and copies of its price and sum
		// unchanged.
		if (zeitraum == posiZeitraum) {
			rp.setName(vp.getRechpos().getName());
			rp.setPreis(vp.getRechpos().getPreis().clone());
			rp.setSumme(vp.getRechpos().getSumme().clone());
		} else { // anteilige Berechnung
			// The label shows the billing period dates, not the clipped position range.
			rp.setName(vp.getRechpos().getName() + " (" + DateFormatter2.formatDate(context, vonDatum) + "-" + DateFormatter2.formatDate(context, bisDatum) + ")");
			try {
				// Hole den bestimmten betrag
				rp.setPreis(vp.getRechpos().getPreis().clone().multiplizieren(posiZeitraum).dividieren(zeitraum));

				rp.setSumme(vp.getRechpos().getSumme().clone().multiplizieren(posiZeitraum).dividieren(zeitraum));
			} catch (Exception ex) {
				ReportLog.appendLog("Error-getBetragAusVertragspos");
			}
		}

		return rp;
	}
}
