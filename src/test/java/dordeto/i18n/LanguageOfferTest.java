package dordeto.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The language choice (start dialog and language menu) offers exactly the languages that have a
 * /mac/lang/<code>.txt file; each offered file names its language and points the maker's web
 * services at this machine.
 */
class LanguageOfferTest {

	@Test
	void offersTheLanguagesWithAFile() throws Exception {
		List codes = new ArrayList();
		for (Object o : LanguageRegistry.getAvailableLanguages()) {
			LanguageInfo info = (LanguageInfo) o;
			codes.add(info.getCode());
			Map texts = read(info.getCode());
			// The language's own name is stored under its id, written as a decimal key.
			String name = (String) texts.get(Integer.toString(info.getLangId()));
			assertTrue(name != null && !name.isEmpty(), info.getCode() + ": language name");
			// Texts 10 and 886 must point at localhost in every offered file.
			assertTrue(((String) texts.get("10")).contains("localhost"), info.getCode() + ": text 10");
			assertTrue(((String) texts.get("886")).contains("localhost"), info.getCode() + ": text 886");
		}
		// The order counts: de before en.
		assertEquals(List.of("de", "en"), codes);
	}

	/** Reads a language file the way DialogUtils.readUrlText and SettingsLoader.loadProperties do. */
	private static Map read(String code) throws Exception {
		Map map = new HashMap();
		// A missing file gives a null stream, and the reader then throws.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				LanguageOfferTest.class.getResourceAsStream("/mac/lang/" + code + ".txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				// The limit 2 keeps any further '=' in the value; lines without '=' or with an
				// empty key are skipped.
				String[] split = line.split("=", 2);
				if (split.length == 2 && !split[0].isEmpty()) {
					map.put(split[0], split[1]);
				}
			}
		}
		return map;
	}
}
