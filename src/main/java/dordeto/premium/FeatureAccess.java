package dordeto.premium;

import dordeto.Controller;

/**
 * Pruefung, ob eine Premium-Funktion freigeschaltet ist: entweder ueber den zugehoerigen
 * Schalter oder ueber einen aktiven Premium-Zugang im App-Store-Build.
 */
public final class FeatureAccess {
	/** Prueft den angegebenen Schalter ODER, nur im Sandbox-Build, den Premium-Zugang. */
	public static boolean hasFeature(Controller controller, String key) {
		// A set flag grants the feature on every build. Store access counts only when sandboxed.
		if (controller.getDataStore().getFlags().isSet(key)) {
			return true;
		}
		if (MacStore.isMacSandboxed() && PremiumState.hasAccess(controller)) {
			return true;
		}
		return false;
	}
}
