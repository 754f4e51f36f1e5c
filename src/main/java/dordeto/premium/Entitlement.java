/*
 * Holds one premium entitlement read from the native store's flat JSON: parseEntitlement runs
 * SimpleJson.parseObject and fromMap copies the keys aktiv, art, ablauf and otid into immutable
 * fields.
 */
package dordeto.premium;

import java.util.Map;

/** Aktueller Berechtigungs-Status. kind: "monat"/"jahr"/"dauerhaft" oder "" wenn inaktiv */
public final class Entitlement {
	// Fehlende Werte werden als "" abgelegt.
	public final boolean active;
	public final String kind;
	public final String expiresOn;
	public final String transactionId;

	/**
	 * Shared inactive value that MacStore and PremiumState return or start with when the store
	 * cannot be queried.
	 */
	static final Entitlement none = new Entitlement(false, "", "", "");

	private Entitlement(boolean active, String kind, String expiresOn, String transactionId) {
		this.active = active;
		this.kind = kind;
		this.expiresOn = expiresOn;
		this.transactionId = transactionId;
	}

	static Entitlement parseEntitlement(String json) {
		return fromMap(SimpleJson.parseObject(json));
	}

	static Entitlement fromMap(Map<String, String> m) {
		// active is true only for the exact string "true", which SimpleJson yields for both bare
		// and quoted true; any absent key becomes "".
		return new Entitlement(
			"true".equals(m.get("aktiv")),
			m.getOrDefault("art", ""),
			m.getOrDefault("ablauf", ""),
			m.getOrDefault("otid", "")
		);
	}
}
