/*
 * Builds a data folder with one file and one image in a subfolder, backs it up into a separate
 * folder and unpacks the zip the way the comment below describes, checking that both files come
 * back with their content.
 */
package dordeto.restore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.DordeTo;

/** backup=FILE / "Daten sichern": the zip must restore through RestoreDialog's unpacking rule. */
class BackupServiceTest {

	@TempDir
	Path tmp;

	@Test
	void backupZipRestoresTheDataFolder() throws Exception {
		Path data = Files.createDirectories(tmp.resolve("data"));
		Files.write(data.resolve("DATA014"), "<settings/>".getBytes(StandardCharsets.UTF_8));
		Files.createDirectories(data.resolve("images"));
		Files.write(data.resolve("images").resolve("a.png"), new byte[] { 1, 2, 3 });
		DordeTo.dataDir = data.toString();
		Path target = Files.createDirectories(tmp.resolve("backups"));

		// The result is the path of the written zip, which must lie in the target folder.
		String zip = BackupService.createBackup(null, target.toString(), true);

		assertNotNull(zip);
		assertTrue(zip.startsWith(target.toString()) && zip.endsWith(".zip"));
		// RestoreDialog drops the first path part of every entry and writes the rest into the
		// data folder.
		Map<String, byte[]> restored = new HashMap<String, byte[]>();
		try (ZipFile zf = new ZipFile(new File(zip))) {
			for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				// Each entry name needs a non-empty first part before a slash, otherwise dropping
				// that part would not leave the path inside the data folder.
				assertTrue(entry.getName().indexOf('/') > 0, entry.getName());
				if (!entry.isDirectory()) {
					// Directory entries are skipped; each file is keyed by its name after the
					// first slash, so for example x/images/a.png becomes images/a.png.
					restored.put(entry.getName().substring(entry.getName().indexOf('/') + 1),
							zf.getInputStream(entry).readAllBytes());
				}
			}
		}
		assertEquals("<settings/>", new String(restored.get("DATA014"), StandardCharsets.UTF_8));
		assertEquals(3, restored.get("images/a.png").length);
	}
}
