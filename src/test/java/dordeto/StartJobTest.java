package dordeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.dto.EinstellungenDto;
import dordeto.dto.XmlStorage;

/**
 * The start job (DordeTo path=DIR lang=xx): the Controller built on a fresh data folder takes the
 * given language, reads its texts and saves the language, which the next start reads first.
 */
class StartJobTest {

	@TempDir
	Path tmp;

	@Test
	void firstStartSavesTheGivenLanguageForTheNextStart() throws Exception {
		for (String lang : new String[] { "de", "en" }) {
			DordeTo.dataDir = tmp.resolve(lang).toFile().getPath();
			// Each language gets its own empty folder, so the second round can't read the language
			// the first one saved.
			tmp.resolve(lang).toFile().mkdirs();
			DordeTo.language = lang;

			Controller controller = new Controller();

			assertEquals(lang, controller.getLanguage());
			assertFalse(controller.getText(9).startsWith("X-X-"), lang + ": program name text");
			// Read straight from storage rather than from the controller, to prove the language
			// was written.
			assertEquals(lang, ((EinstellungenDto) XmlStorage.load("DATA014")).getLang());
			controller.cleanUp();
		}
	}
}
