package dordeto.premium;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Schnittstelle zu StoreKit auf dem Mac ueber die native Bibliothek libTmStoreKit.dylib.
 *
 * Nur relevant fuer die App-Store-Version.
 */
public final class MacStore {
	/** Cache der geprueften Verfuegbarkeit, damit nur einmal geprueft wird. */
	private static Boolean vorhanden = null;

	/**
	 * Native entry points that only link once System.load in ladeStoreKit has succeeded. Calling
	 * them earlier throws UnsatisfiedLinkError, so every public method checks ladeStoreKit first.
	 */
	private static native boolean nVerfuegbar();
	private static native void nStart();
	private static native String nBerechtigung();
	private static native String nProdukte();
	private static native String nKaufen(String id);
	private static native String nWiederherstellen();

	private MacStore() {
	}

	/**
	 * Erkennt, ob die App im Mac App Store bzw. als Sandbox-App laeuft.
	 * macOS setzt fuer Sandbox-Apps die Umgebungsvariable APP_SANDBOX_CONTAINER_ID.
	 */
	public static boolean isMacSandboxed() {
		// A missing os.name property becomes an empty string, which counts as not mac.
		String os = System.getProperty("os.name", "").toLowerCase();
		if (!os.contains("mac")) {
			return false;
		}
		return System.getenv("APP_SANDBOX_CONTAINER_ID") != null;
	}

	/**
	 * Versucht, die eingebettete StoreKit-Bibliothek zu laden und fragt deren Verfuegbarkeit ab.
	 * Prueft zuerst den app/-Ordner drei Ebenen ueber java.home, dann den app/-Ordner
	 * relativ zum Launcher-Pfad (jpackage.app-path).
	 */
	private static synchronized boolean ladeStoreKit() {
		// The result is cached for the whole process, including a failed load, so a failure is
		// never retried.
		if (vorhanden != null) {
			return vorhanden;
		}
		// FALSE is set before any probing, so a non-sandboxed run or a missing library leaves the
		// cache at false.
		vorhanden = Boolean.FALSE;
		if (!isMacSandboxed()) {
			return vorhanden;
		}
		// java.home: <App>.app/Contents/runtime/Contents/Home
		// Bibliothek: <App>.app/Contents/app/libTmStoreKit.dylib
		File javaHome = new File(System.getProperty("java.home", ""));
		File appRoot = null;
		// Both parents must exist before going up three levels from java.home. A short path leaves
		// appRoot null and skips that candidate.
		if (javaHome.getParentFile() != null && javaHome.getParentFile().getParentFile() != null) {
			appRoot = javaHome.getParentFile().getParentFile().getParentFile();
		}
		String[] kandidaten = {
			appRoot != null ? new File(appRoot, "app/libTmStoreKit.dylib").getPath() : null,
			System.getProperty("jpackage.app-path") != null
				? new File(new File(System.getProperty("jpackage.app-path")).getParentFile().getParentFile(), "app/libTmStoreKit.dylib").getPath()
				: null
		};
		// The first existing candidate wins, so the java.home location takes precedence over the
		// launcher path.
		File dylib = null;
		for (String k : kandidaten) {
			if (k != null && new File(k).isFile()) {
				dylib = new File(k);
				break;
			}
		}
		if (dylib != null) {
			try {
				System.load(dylib.getAbsolutePath());
				vorhanden = Boolean.valueOf(nVerfuegbar());
			} catch (Throwable ignoriert) {
				vorhanden = Boolean.FALSE;
			}
		}
		return vorhanden;
	}

	/** Startet StoreKit, sofern die Bibliothek verfuegbar ist. */
	public static void startStore() {
		if (ladeStoreKit()) {
			nStart();
		}
	}

	/** Liefert den aktuellen Premium-Abo-Status, oder {@link Entitlement#none} wenn nicht verfuegbar. */
	public static Entitlement queryEntitlement() {
		if (!ladeStoreKit()) {
			return Entitlement.none;
		}
		return Entitlement.parseEntitlement(nBerechtigung());
	}

	/** Liefert die verfuegbaren Produkte, sortiert Monat -> Jahr -> Dauerhaft. Leer, wenn nicht verfuegbar. */
	public static List<Product> getProducts() {
		List<Product> liste = new ArrayList<>();
		if (!ladeStoreKit()) {
			return liste;
		}
		List<Map<String, String>> raw = SimpleJson.parseObjectList(nProdukte());
		for (Map<String, String> m : raw) {
			liste.add(new Product(m.get("id"), m.get("art"), m.get("titel"), m.get("preis"), m.get("betrag")));
		}
		// Orders monat=1, jahr=2 and everything else=3. Items with equal rank keep the order the
		// library returned, because List.sort is stable.
		liste.sort((a, b) -> periodenRang(a.kind) - periodenRang(b.kind));
		return liste;
	}

	private static int periodenRang(String kind) {
		if ("monat".equals(kind)) { return 1; }
		if ("jahr".equals(kind)) { return 2; }
		return 3;
	}

	/** Startet einen Kauf. Nie null -- bei Fehler enthaelt {@link PurchaseResult#status} "fehler". */
	public static PurchaseResult purchase(String productId) {
		if (!ladeStoreKit()) {
			return new PurchaseResult("fehler", "App Store not available", Entitlement.none);
		}
		Map<String, String> m = SimpleJson.parseObject(nKaufen(productId));
		// A reply without "ergebnis" counts as "fehler", so the result status is never null.
		return new PurchaseResult(m.getOrDefault("ergebnis", "fehler"), m.getOrDefault("meldung", ""), Entitlement.fromMap(m));
	}

	/** Gleicht Berechtigungen ab. */
	public static Entitlement restorePurchases() {
		if (!ladeStoreKit()) {
			return Entitlement.none;
		}
		return Entitlement.parseEntitlement(nWiederherstellen());
	}
}
