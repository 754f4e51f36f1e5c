package dordeto.premium;

import javax.swing.SwingUtilities;

import dordeto.Controller;
import dordeto.RefreshTask;

/**
 * Haelt den zuletzt bekannten Premium-Abo-Status im Speicher. Abgefragt wird er nur im
 * App-Store-Build.
 */
public final class PremiumState {
	/** Zuletzt bekannter Berechtigungs-Status. */
	private static volatile Entitlement current = Entitlement.none;

	/** Schalter, die im App-Store-Build als Premium-Freischaltung gelten. */
	private static String[] premiumKeys = {"md_supp", "md_usta", "md_vert", "md_lohn", "md_zeite", "md_mail", "md_date"};

	/**
	 * Startet StoreKit in einem Hintergrund-Thread, liest den App-Store-Status und ruft
	 * anschliessend optional einen Rueckruf auf dem EDT auf. Nur im App-Store-Build.
	 */
	public static void refreshAsync(RefreshTask onDone) {
		// Outside the sandbox no thread is started and onDone is never called.
		if (!MacStore.isMacSandboxed()) {
			return;
		}
		Thread t = new Thread(() -> {
			MacStore.startStore();
			// The field is volatile, so the value written on this thread is visible to
			// event-thread readers.
			current = MacStore.queryEntitlement();
			if (onDone != null) {
				SwingUtilities.invokeLater(onDone);
			}
		}, "PremiumStore");
		// A daemon thread, so a hanging native call cannot keep the JVM alive on exit.
		t.setDaemon(true);
		t.start();
	}

	static void setCurrent(Entitlement entitlement) {
		current = entitlement;
	}

	/**
	 * Prueft, ob einer der Premium-Schalter gesetzt ist (ausserhalb des App-Store-Builds
	 * nur md_supp).
	 */
	public static boolean hasPremium(Controller controller) {
		// Non-sandboxed builds honour only md_supp. The other keys count only in the App Store
		// build.
		if (!MacStore.isMacSandboxed()) {
			return controller.getDataStore().getFlags().isSet("md_supp");
		}
		for (String key : premiumKeys) {
			if (controller.getDataStore().getFlags().isSet(key)) {
				return true;
			}
		}
		return false;
	}

	public static Entitlement getCurrent() {
		return current;
	}

	/**
	 * Prueft, ob Premium nutzbar ist -- ueber einen Premium-Schalter oder eine aktive
	 * App-Store-Berechtigung.
	 */
	public static boolean hasAccess(Controller controller) {
		if (hasPremium(controller)) {
			return true;
		}
		return current.active;
	}

	public static boolean isAppStoreBuild() {
		return MacStore.isMacSandboxed();
	}

	/**
	 * Erzeugt den Anhang {@code &par_premium=...&par_otid=...} fuer Links. Leer ohne aktives
	 * Abo oder ohne Transaktionsnummer.
	 */
	public static String getTrackingParams() {
		Entitlement e = current;
		// A local copy gives one consistent snapshot of current. An inactive entitlement or an
		// empty transaction id yields "".
		if (!e.active || e.transactionId.isEmpty()) {
			return "";
		}
		return "&par_premium=" + e.kind + "&par_otid=" + e.transactionId;
	}
}
