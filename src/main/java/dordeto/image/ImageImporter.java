package dordeto.image;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * Copies an image file into the data folder's images folder, so it stays with the data (and in
 * backups). Returns the new file name there (relative to Controller.getImagesPath()), or "" when
 * the copy fails.
 */
public final class ImageImporter {

	public static String importImage(Controller app, String path) {
		try {
			File source = new File(path);
			File dir = new File(Controller.getImagesPath());
			// If the folder can't be created, the copy throws and "" is returned.
			dir.mkdirs();
			// The millisecond prefix keeps repeated imports of one file name apart, e.g.
			// 1234567890123_logo.png.
			String name = System.currentTimeMillis() + "_" + source.getName();
			Files.copy(source.toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return name;
		} catch (Exception e) {
			ReportLog.appendLog("ImageImporter: " + e);
			return "";
		}
	}
}
