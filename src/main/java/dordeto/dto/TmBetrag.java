package dordeto.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import dordeto.Controller;

/**
 * Fixed-point amount with two decimal places, kept as sign and magnitude (euro, cent, zeichen).
 * A JavaBean, since it is stored inside the XML beans. Arithmetic returns new objects; only
 * setZeichen and runden5Cent change the object itself. The database text is "1234.50", the GUI
 * text uses the settings' cent and thousands separators.
 */
public class TmBetrag implements Cloneable {

	/** whole units, never negative */
	private long euro;
	/** cents 0..99 */
	private int cent;
	/** +1 or -1 */
	private int zeichen = 1;

	public TmBetrag() {
	}

	/** whole units, e.g. 100L is 100.00 */
	public TmBetrag(long units) {
		// 100L becomes 10000 cents, which is 100.00.
		setCents(units * 100L);
	}

	/** units and cents, e.g. (0L, 15) is 0.15 */
	public TmBetrag(long units, int cents) {
		// For negative units the cents take the same sign. (-2L, 50) is -250 cents, or -2.50, not
		// -1.50. (0L, -15) stays -0.15.
		setCents(units * 100L + (units < 0 ? -Math.abs(cents) : cents));
	}

	private static TmBetrag ofCents(long cents) {
		TmBetrag b = new TmBetrag();
		b.setCents(cents);
		return b;
	}

	private void setCents(long cents) {
		// Sign and magnitude are split, so -1234 cents becomes zeichen -1, euro 12, cent 34. Zero
		// gets sign +1.
		zeichen = cents < 0 ? -1 : 1;
		long abs = Math.abs(cents);
		euro = abs / 100L;
		cent = (int) (abs % 100L);
	}

	// ---- bean properties ----

	public long getEuro() {
		return euro;
	}

	public void setEuro(long euro) {
		// Bean setter used by XMLDecoder; it stores the value as given, with no range or sign
		// check.
		this.euro = euro;
	}

	public int getCent() {
		return cent;
	}

	public void setCent(int cent) {
		// Bean setter used by XMLDecoder; it stores the value as given, with no check against
		// 0..99.
		this.cent = cent;
	}

	public int getZeichen() {
		return zeichen;
	}

	/** 1 makes the amount positive, -1 negative */
	public void setZeichen(int zeichen) {
		this.zeichen = zeichen < 0 ? -1 : 1;
	}

	// ---- arithmetic ----

	/** the amount in cents, signed */
	public long toCent() {
		// -12.34 is -1 * (1200 + 34), which is -1234.
		return zeichen * (euro * 100L + cent);
	}

	public TmBetrag plus(TmBetrag b) {
		return ofCents(toCent() + b.toCent());
	}

	public TmBetrag minus(TmBetrag b) {
		return ofCents(toCent() - b.toCent());
	}

	/** decimal product, rounded half up to the cent */
	public TmBetrag multiplizieren(TmBetrag b) {
		// Two amounts with two decimals multiply to four decimals before rounding, e.g. 2.50 *
		// 1.19 = 2.9750, which gives 2.98.
		return fromBigDecimal(toBigDecimal().multiply(b.toBigDecimal()));
	}

	public TmBetrag multiplizieren(long factor) {
		// This multiplies exact cents, so no rounding happens.
		return ofCents(toCent() * factor);
	}

	/** decimal quotient, rounded half up to the cent; a zero divisor gives 0 */
	public TmBetrag dividieren(TmBetrag b) {
		if (b.toCent() == 0L) {
			return new TmBetrag();
		}
		// 10.00 / 3.00 gives 3.33.
		return fromBigDecimal(toBigDecimal().divide(b.toBigDecimal(), 2, RoundingMode.HALF_UP));
	}

	public TmBetrag dividieren(long divisor) {
		if (divisor == 0L) {
			return new TmBetrag();
		}
		return fromBigDecimal(toBigDecimal().divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_UP));
	}

	/** rounds this amount in place to 5 cents (CHF) */
	public void runden5Cent() {
		// Only the magnitude is rounded, so the sign stays and negative values round away from
		// zero.
		long c = euro * 100L + cent;
		// Adding 2 before the integer division rounds to the nearest 5 cents: 103 gives 105, and
		// 102 gives 100.
		long r = ((c + 2L) / 5L) * 5L;
		euro = r / 100L;
		cent = (int) (r % 100L);
	}

	// ---- comparison ----

	public boolean istGroesse(TmBetrag b) {
		return toCent() > b.toCent();
	}

	public boolean istKleiner(TmBetrag b) {
		return toCent() < b.toCent();
	}

	public boolean istGleich(TmBetrag b) {
		return toCent() == b.toCent();
	}

	public boolean istZero() {
		return toCent() == 0L;
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses the signed cent value, so a zero with sign -1 equals a plain zero, in line
		// with hashCode.
		return o instanceof TmBetrag && ((TmBetrag) o).toCent() == toCent();
	}

	@Override
	public int hashCode() {
		return Long.hashCode(toCent());
	}

	@Override
	public TmBetrag clone() {
		// The copy is built from the cent value, so it is always normalized.
		return ofCents(toCent());
	}

	// ---- output ----

	public BigDecimal toBigDecimal() {
		return BigDecimal.valueOf(toCent(), 2);
	}

	public double toDouble() {
		return toCent() / 100.0;
	}

	/** database text, e.g. "-1234.50" */
	@Override
	public String toString() {
		// The minus sign comes from toCent, so a zero with sign -1 prints "0.00".
		return (toCent() < 0 ? "-" : "") + euro + "." + (cent < 10 ? "0" : "") + cent;
	}

	public String getTmbetragToDb() {
		return toString();
	}

	/** text with a decimal point, for UBL and ZUGFeRD */
	public String toPunktstring() {
		return toString();
	}

	/** GUI text with the settings' cent and thousands separators, without currency */
	public String getTmbetragToGui(Controller controller) {
		String centSep = controller.getSettings().getTmbetragCent();
		String tsndSep = controller.getSettings().getTmbetragTsnd();
		String units = Long.toString(euro);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < units.length(); i++) {
			// A separator goes before every group of three digits counted from the right. With "."
			// as separator, "1234567" becomes "1.234.567".
			if (i > 0 && (units.length() - i) % 3 == 0) {
				sb.append(tsndSep);
			}
			sb.append(units.charAt(i));
		}
		return (toCent() < 0 ? "-" : "") + sb + centSep + (cent < 10 ? "0" : "") + cent;
	}

	// ---- static parsers and helpers ----

	private static TmBetrag fromBigDecimal(BigDecimal d) {
		return ofCents(d.setScale(2, RoundingMode.HALF_UP).unscaledValue().longValue());
	}

	/** parses the database text; throws NumberFormatException on garbage */
	public static TmBetrag getDbToTmbetrag(String text) {
		// Null text throws here; the _OhneException variant turns that into 0.
		String t = text.trim();
		if (t.isEmpty()) {
			return new TmBetrag();
		}
		// A comma also counts as the decimal point, so "12,5" gives 12.50.
		return fromBigDecimal(new BigDecimal(t.replace(',', '.')));
	}

	/** parses the database text; null or garbage gives 0 */
	public static TmBetrag parseDbToTmbetrag_OhneException(String text) {
		try {
			return getDbToTmbetrag(text);
		} catch (Exception e) {
			return new TmBetrag();
		}
	}

	/** parses a GUI text with the settings' separators; throws NumberFormatException on garbage */
	public static TmBetrag getGuiToTmbetrag(Controller controller, String text) {
		String centSep = controller.getSettings().getTmbetragCent();
		String tsndSep = controller.getSettings().getTmbetragTsnd();
		// Plain and no-break spaces are dropped, so "1 234,50" parses.
		String t = text.trim().replace(" ", "").replace("\u00a0", "");
		// The thousands separator is removed only if it differs from the cent separator; otherwise
		// the decimal point would be lost. With "." and ",", "1.234,50" becomes "1234.50".
		if (!tsndSep.isEmpty() && !tsndSep.equals(centSep)) {
			t = t.replace(tsndSep, "");
		}
		if (!centSep.isEmpty()) {
			t = t.replace(centSep, ".");
		}
		if (t.isEmpty()) {
			return new TmBetrag();
		}
		return fromBigDecimal(new BigDecimal(t));
	}

	/** parses a GUI text; null or garbage gives 0 */
	public static TmBetrag parseGuiToTmbetrag_OhneException(Controller controller, String text) {
		try {
			return getGuiToTmbetrag(controller, text);
		} catch (Exception e) {
			return new TmBetrag();
		}
	}

	/** database text to GUI text */
	public static String dbToGui(Controller controller, String text) {
		return parseDbToTmbetrag_OhneException(text).getTmbetragToGui(controller);
	}

	/** GUI text to database text */
	public static String guiToDb(Controller controller, String text) {
		return parseGuiToTmbetrag_OhneException(controller, text).toString();
	}

	/** amount from a cent count given as text, e.g. "150" is 1.50 */
	public static TmBetrag CentToTmBetrag(String cents) {
		// Non-digit text or null throws here.
		return ofCents(Long.parseLong(cents.trim()));
	}

	/** amount from a cent count, e.g. 150L is 1.50 */
	public static TmBetrag CentStringToTmBetrag(long cents) {
		return ofCents(cents);
	}

	/** net amount from the VAT rate in percent and the gross amount */
	public static TmBetrag getNetto(TmBetrag rate, TmBetrag brutto) {
		// Net is gross * 100 / (100 + rate): 119.00 at 19 gives 100.00.
		return fromBigDecimal(brutto.toBigDecimal().multiply(BigDecimal.valueOf(100L))
				.divide(BigDecimal.valueOf(100L).add(rate.toBigDecimal()), 2, RoundingMode.HALF_UP));
	}

	/** gross amount from the VAT rate in percent and the net amount */
	public static TmBetrag getBrutto(TmBetrag rate, TmBetrag netto) {
		// Gross is net plus net * rate / 100, rounded at each step: 100.00 at 19 gives 19.00 VAT
		// and 119.00 gross.
		return netto.plus(netto.multiplizieren(rate).dividieren(100L));
	}

	/** VAT as gross minus net */
	public static TmBetrag getUst(TmBetrag netto, TmBetrag brutto) {
		return brutto.minus(netto);
	}
}
