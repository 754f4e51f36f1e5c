/*
 * Checks contract billing on a fresh data folder. A preview run of ContractBilling2.generateBills
 * goes over two contracts, a single position that ended before its period is billed, and
 * createDirectDebit chooses the SEPA sequence type. The contract helper gives each contract one
 * position of factor 1 at price 100 with a 19 percent rate, so every billed period should come to
 * 100.00 net and 119.00 gross. The database connection is closed after each test.
 */
package dordeto.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.VertragDto;
import dordeto.dto.VertragsabrechnungDto;
import dordeto.dto.VertragslastschriftDto;
import dordeto.dto.VertragsposDto;
import dordeto.dto.db.DbConnection;
import dordeto.fromTemplate.DateParser2;

/** Billing run over a monthly (in arrears) and a yearly (in advance) contract; SEPA sequence types. */
class ContractBillingTest {
	@TempDir
	Path dir;

	@AfterEach
	void close() {
		DbConnection.close();
	}

	/**
	 * The rhythm goes to setAbrFreq and advance to setAbrVorbeginn; the test below uses 1 for
	 * monthly and 4 for yearly billing. The next argument is the next billing date and cancel the
	 * cancellation date. Each contract runs from 2024-01-01 to 2099-12-31.
	 */
	private static VertragDto contract(String nr, int rhythm, boolean advance, String next, String cancel) {
		VertragDto v = new VertragDto();
		v.setId(nr);
		v.setNummer(nr);
		v.setDtBeginn("2024-01-01");
		v.setDtEnde("2099-12-31");
		v.setDauerAnz("1");
		v.setDauerEinheit(2);
		v.setAbrFreq(rhythm);
		v.setAbrVorbeginn(advance);
		v.setDtNext(next);
		v.setKuendVormerken(true);
		v.setDtKuendZum(cancel);
		v.setBetragSatz("19.00");
		VertragsposDto p = new VertragsposDto();
		p.getRechpos().setName("Wartung");
		p.getRechpos().setFaktor(new TmBetrag(1L));
		p.getRechpos().setPreis(new TmBetrag(100L));
		p.getRechpos().setSumme(new TmBetrag(100L));
		v.getPositionen().add(p);
		return v;
	}

	@Test
	void previewRunBillsEveryDuePeriodUpToTheCancellation() {
		DordeTo.dataDir = dir.toString();
		Controller app = new Controller();
		// monthly in arrears, cancelled to 1 April: January, February, March
		app.getDataStore().getVertragManager().addVertrag(contract("1001", 1, false, "2024-02-01", "2024-04-01"));
		// yearly in advance, cancelled to 1 June 2025: the year 2024
		app.getDataStore().getVertragManager().addVertrag(contract("1002", 4, true, "2024-01-01", "2025-06-01"));

		// The false argument makes this a preview run, which the last loop relies on: no
		// contract's next billing date may move.
		List runs = ContractBilling2.generateBills(app, false, null);

		// Worked count: contract 1001 bills in arrears with next date 1 February, so January comes
		// first, and the cancellation to 1 April stops after March, giving three periods; 1002
		// adds one yearly period, 3 + 1 = 4. The February end of 2024-02-29 shows leap years are
		// handled.
		assertEquals(4, runs.size());
		String[][] expected = { { "1001", "2024-01-01", "2024-01-31" }, { "1001", "2024-02-01", "2024-02-29" },
				{ "1001", "2024-03-01", "2024-03-31" }, { "1002", "2024-01-01", "2024-12-31" } };
		for (String[] e : expected) {
			VertragsabrechnungDto a = find(runs, e[0], e[1]);
			assertEquals(e[2], a.getBis());
			// Each period bills the single position, 1 x 100 = 100.00 net plus 19 percent = 119.00
			// gross, whatever the period's length.
			assertEquals("100.00", a.getNetto().toString());
			assertEquals("119.00", a.getBrutto().toString());
		}
		// a preview moves no billing date
		for (Object o : app.getDataStore().getVertragManager().getVertraege()) {
			VertragDto v = (VertragDto) o;
			// Only 1001 was stored with next date 2024-02-01; the other contract, 1002, was stored
			// with 2024-01-01, and both must be unchanged.
			assertEquals(v.getNummer().equals("1001") ? "2024-02-01" : "2024-01-01", v.getDtNext());
		}
	}

	/** A position that ended before the period adds nothing to its invoice. */
	@Test
	void positionEndedBeforeThePeriodBillsNothing() {
		DordeTo.dataDir = dir.toString();
		Controller app = new Controller();
		// The contract has no cancellation date, and the position ends on 31 January, before the
		// billed span from 1 March to 1 April.
		VertragsposDto p = (VertragsposDto) contract("1004", 1, false, "2024-03-01", "").getPositionen().get(0);
		p.setDtBis("2024-01-31");
		RechnungspositionDto billed = ContractBilling.computePositionBilling(app, DateParser2.parse("2024-03-01"),
				DateParser2.parse("2024-04-01"), p);
		assertEquals("0.00", billed.getSumme().toString());
		assertEquals("0.00", billed.getPreis().toString());
	}

	private static VertragsabrechnungDto find(List runs, String contract, String from) {
		for (Object o : runs) {
			VertragsabrechnungDto a = (VertragsabrechnungDto) o;
			if (a.getVertragsnummer().equals(contract) && a.getAb().equals(from)) {
				return a;
			}
		}
		// Fails naming the contract and start date when the run has no such period, so a missing
		// period never shows up as a null.
		throw new AssertionError(contract + " " + from);
	}

	@Test
	void directDebitsAreOneOffFirstRecurringAndFinal() {
		DordeTo.dataDir = dir.toString();
		Controller app = new Controller();
		VertragDto v = contract("1003", 1, false, "2024-02-01", "");
		// With no pending cancellation and no mandate set yet, the first debit has nothing to make
		// it part of a series.
		v.setKuendVormerken(false);
		VertragsabrechnungDto billing = new VertragsabrechnungDto();
		billing.setBrutto(new TmBetrag(119L));
		RechnungDto invoice = new RechnungDto();

		// Without a customer mandate the debit comes out as a one-off, OOFF; setting the mandate
		// next turns the same call into a first debit, FRST, for the gross 119.00.
		assertEquals("OOFF", debit(app, v, billing, invoice, "2024-02-01").getSequenz());
		v.setKundenMandant("M-1");
		VertragslastschriftDto first = debit(app, v, billing, invoice, "2024-02-01");
		assertEquals("FRST", first.getSequenz());
		assertEquals("119.00", first.getBetrag().toString());
		// Storing the first debit makes the next debit for this contract recurring, RCUR.
		app.getDataStore().getVertragslastschriftManager().add(first);
		assertEquals("RCUR", debit(app, v, billing, invoice, "2024-03-01").getSequenz());
		// A cancellation to 1 April leaves the March debit recurring; the debit dated on the
		// cancellation date itself is final, FNAL.
		v.setDtKuendZum("2024-04-01");
		assertEquals("RCUR", debit(app, v, billing, invoice, "2024-03-01").getSequenz());
		assertEquals("FNAL", debit(app, v, billing, invoice, "2024-04-01").getSequenz());
	}

	/**
	 * Passes the period end as a parsed date; every call in the test shares the same billing and
	 * invoice objects.
	 */
	private static VertragslastschriftDto debit(Controller app, VertragDto v, VertragsabrechnungDto billing,
			RechnungDto invoice, String bis) {
		return ContractBilling2.createDirectDebit(app, v, billing, invoice, DateParser2.parse(bis));
	}
}
