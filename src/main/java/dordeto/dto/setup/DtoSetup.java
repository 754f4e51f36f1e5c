package dordeto.dto.setup;

import dordeto.Controller;
import dordeto.dto.db.DbConnection;
import dordeto.dto.konstanten.DocumentTypeConstants;
import dordeto.dto.konstanten.DokumentEmailVorlagen;
import dordeto.dto.konstanten.DokumentStatusKonstanten;
import dordeto.dto.konstanten.DokumentVorlagen;

/**
 * Runs before the first store is built: opens the database (once per program run) and takes
 * the document constants over from the text sets DataInitializer has just filled.
 */
public class DtoSetup {

	public static void init(Controller context) {
		// Reopens only when there is no connection or it is closed, so repeated init calls reuse
		// the open one.
		if (DbConnection.getConnection() == null || isClosed()) {
			DbConnection.init(context);
		}
		DokumentStatusKonstanten.refresh();
		DocumentTypeConstants.refresh();
		DokumentVorlagen.refresh();
		DokumentEmailVorlagen.refresh();
	}

	/**
	 * Any failure while asking the connection counts as closed, so init reopens instead of
	 * failing.
	 */
	private static boolean isClosed() {
		try {
			return DbConnection.getConnection().isClosed();
		} catch (Exception e) {
			return true;
		}
	}
}
