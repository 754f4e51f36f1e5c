package dordeto.fromTemplate;

import dordeto.Controller;

/** Another name of {@link ExportSuffix}, kept for its caller. */
public final class ExportTitle {

	private ExportTitle() {
	}

	public static String suffix(Controller c) {
		// The same text as ExportSuffix.of: today's date in the user's format.
		return ExportSuffix.of(c);
	}
}
