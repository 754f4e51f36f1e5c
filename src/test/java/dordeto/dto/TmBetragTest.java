/*
 * Checks TmBetrag amounts: arithmetic that returns new values and rounds half up to the cent, the
 * net, gross and VAT helpers, sign changes and five-cent rounding that change the object itself,
 * and the parsers and cent conversions.
 */
package dordeto.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The amount rules of TmBetrag: fixed point with two places, sign and magnitude. */
class TmBetragTest {

	@Test
	void arithmeticLeavesOperandsAndRoundsHalfUpToTheCent() {
		TmBetrag netto = TmBetrag.parseDbToTmbetrag_OhneException("10.05");
		TmBetrag satz = new TmBetrag(19L);
		// 10.05 x 19 = 190.95, divided by 100 = 1.9095, rounded half up to 1.91.
		TmBetrag mwst = netto.multiplizieren(satz).dividieren(100L);
		assertEquals("1.91", mwst.toString()); // 1.9095
		// netto is unchanged, so multiplizieren and dividieren leave their operand as it was.
		assertEquals("10.05", netto.toString());
		assertEquals("11.96", netto.plus(mwst).toString());
		// TmBetrag(2L, 50) is 2.50, so 1 - 2.50 gives -1.50.
		assertEquals("-1.50", new TmBetrag(1L).minus(new TmBetrag(2L, 50)).toString());
		// 1 / 3 = 0.333..., which rounds to 0.33.
		assertEquals("0.33", new TmBetrag(1L).dividieren(3L).toString());
		assertEquals("-0.15", new TmBetrag(0L, 15).multiplizieren(-1L).toString());
	}

	@Test
	void netGrossAndVatHelpers() {
		TmBetrag satz = new TmBetrag(19L);
		assertEquals("119.00", TmBetrag.getBrutto(satz, new TmBetrag(100L)).toString());
		assertEquals("100.00", TmBetrag.getNetto(satz, new TmBetrag(119L)).toString());
		// getUst takes the net amount first and the gross second: 119 - 100 = 19.
		assertEquals("19.00", TmBetrag.getUst(new TmBetrag(100L), new TmBetrag(119L)).toString());
	}

	@Test
	void signAndFiveCentRoundingChangeTheObjectItself() {
		TmBetrag b = TmBetrag.parseDbToTmbetrag_OhneException("-12.37");
		// The clone keeps -12.37 while b's sign is changed, so the copy does not share b's state.
		TmBetrag copy = b.clone();
		b.setZeichen(1);
		assertEquals("12.37", b.toString());
		assertEquals("-12.37", copy.toString());
		// 12.37 goes to the nearest five cents, 12.35; below, 0.98 goes up to 1.00.
		b.runden5Cent();
		assertEquals("12.35", b.toString());
		TmBetrag c = TmBetrag.parseDbToTmbetrag_OhneException("0.98");
		c.runden5Cent();
		assertEquals("1.00", c.toString());
		c.setZeichen(-1 * c.getZeichen());
		assertTrue(c.istKleiner(new TmBetrag()));
	}

	@Test
	void parsersAndCentForms() {
		// The OhneException parser gives zero for text it cannot read and for null, while
		// getDbToTmbetrag throws.
		assertTrue(TmBetrag.parseDbToTmbetrag_OhneException("abc").istZero());
		assertTrue(TmBetrag.parseDbToTmbetrag_OhneException(null).istZero());
		assertThrows(RuntimeException.class, () -> TmBetrag.getDbToTmbetrag("1.2.3"));
		// Cent text 123450 becomes 1234.50.
		assertEquals("1234.50", TmBetrag.CentToTmBetrag("123450").toString());
		assertEquals(-150L, TmBetrag.CentStringToTmBetrag(-150L).toCent());
		assertEquals("7.00", TmBetrag.parseDbToTmbetrag_OhneException("7").getTmbetragToDb());
	}
}
