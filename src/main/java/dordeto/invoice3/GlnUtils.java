package dordeto.invoice3;

/**
 * GLN-Werkzeuge: entfernt Darstellungszeichen (Leerzeichen, Bindestrich,
 * Schraegstrich, Punkt) und prueft die Pruefziffer nach GS1-Regel, ohne sie
 * zu "korrigieren".
 */
public final class GlnUtils
{
	/** Entfernt Leerzeichen, '-', '/' und '.' ohne andere Zeichen zu veraendern. */
	public static String stripSeparators(final String gln)
	{
		if (gln == null)
		{
			return "";
		}
		return gln.replaceAll("[\\s\\-./]", "");
	}

	/**
	 * Prueft eine GLN (13 Ziffern) nach der GS1-Modulo-10-Regel.
	 */
	public static boolean isValidGln(final String gln)
	{
		final String s = stripSeparators(gln);
		// Only exactly 13 digits count as a GLN after stripping; null becomes "" and fails here,
		// so it never reaches the checksum.
		if (!s.matches("\\d{13}"))
		{
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 12; i++)
		{
			final int d = s.charAt(i) - '0';
			// Weights alternate 1,3 from the left over the first 12 digits, which for 13 digits
			// matches GS1's 3,1 from the right.
			sum += (i % 2 == 0) ? d : d * 3;
		}
		// The outer % 10 maps a sum ending in 0 to check digit 0 instead of 10; a sum of 87 gives
		// check 3.
		final int check = (10 - sum % 10) % 10;
		return check == s.charAt(12) - '0';
	}
}
