package dordeto.fromTemplate;

import dordeto.Controller;

/** Stand-in, written from its callers: the date added to export names (today, user format). */
public final class ExportSuffix {

	private ExportSuffix() {
	}

	public static String of(Controller c) {
		// Today in the user's date format, so the suffix follows that setting.
		return DateFormatter2.formatToday(c);
	}
}
