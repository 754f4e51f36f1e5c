package dordeto.premium;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Minimaler JSON-Leser fuer das flache Format der nativen StoreKit-Bibliothek
 * (kein verschachtelter JSON-Baum, nur Strings, Zahlen, Booleans). Bewusst klein gehalten --
 * nur fuer diesen einen Anwendungsfall, deckt kein vollwertiges JSON ab.
 */
final class SimpleJson {
	/**
	 * Matches "key": value for strings with escapes, true, false and plain numbers. Keys must be
	 * word characters, and nested values are not matched.
	 */
	private static final Pattern PAIR = Pattern.compile(
		"\"(\\w+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|true|false|-?[0-9.]+)"
	);

	static Map<String, String> parseObject(String json) {
		Map<String, String> map = new LinkedHashMap<>();
		if (json == null) {
			return map;
		}
		Matcher m = PAIR.matcher(json);
		while (m.find()) {
			String key = m.group(1);
			// Group 3 is set only for quoted strings. Other values keep their literal text from
			// group 2, such as "true".
			String value = m.group(3) != null
				? m.group(3).replace("\\\"", "\"").replace("\\/", "/").replace("\\\\", "\\")
				: m.group(2);
			// A duplicate key keeps the last value.
			map.put(key, value);
		}
		return map;
	}

	/** Zerlegt ein JSON-Array aus flachen Objekten ({..},{..}) anhand der Objekt-Grenzen. */
	static List<Map<String, String>> parseObjectList(String json) {
		List<Map<String, String>> liste = new ArrayList<>();
		if (json == null) {
			return liste;
		}
		// Each innermost {...} becomes one object. Braces inside string values would split an
		// object wrongly.
		Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(json);
		while (m.find()) {
			liste.add(parseObject(m.group()));
		}
		return liste;
	}
}
