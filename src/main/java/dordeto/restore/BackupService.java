package dordeto.restore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dordeto.Controller;
import dordeto.DataInitializer;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

/**
 * Stand-in, written from its callers (BackupDialog, start argument backup=): writes the whole
 * data folder into a zip. Every entry lies under one top folder, because {@link RestoreDialog}
 * drops the first path part of each entry when it unpacks into the data folder.
 */
public final class BackupService {

	private BackupService() {
	}

	/**
	 * @param controller the running controller, or null in the batch mode (only logged then)
	 * @param target folder for a new "Backup_&lt;timestamp&gt;.zip", or the zip file itself
	 * @param batch true for the start argument backup=
	 * @return path of the written zip, or null when it failed
	 */
	public static String createBackup(Controller controller, String target, boolean batch) {
		File dataDir = new File(DataInitializer.getDataDir());
		String stamp = DialogUtils.timestampForFile();
		// A target ending in ".zip", in any case, is used as the file itself.
		File zip = target.toLowerCase().endsWith(".zip") ? new File(target)
				: new File(target, "Backup_" + stamp + ".zip");
		ReportLog.appendLog("Backup" + (batch ? " (batch)" : "") + ": " + dataDir + " -> " + zip);
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
			try {
				// The zip itself is skipped, in case the target lies inside the data folder, so it
				// is never read while being written.
				addFolder(out, dataDir, "Backup_" + stamp + "/", zip.getCanonicalFile());
			} finally {
				out.close();
			}
			return zip.getPath();
		} catch (IOException e) {
			ReportLog.appendLog("Backup failed: " + e);
			// A partly written zip is removed, so a failed backup leaves no file.
			zip.delete();
			return null;
		}
	}

	private static void addFolder(ZipOutputStream out, File dir, String prefix, File skip) throws IOException {
		File[] files = dir.listFiles();
		// listFiles gives null for a missing or unreadable folder, also for subfolders; this fails
		// the backup instead of writing it incomplete.
		if (files == null) {
			throw new IOException("no data folder: " + dir);
		}
		byte[] buffer = new byte[8192];
		for (File f : files) {
			if (f.getCanonicalFile().equals(skip)) {
				continue;
			}
			if (f.isDirectory()) {
				// Folder entries are written so that empty folders survive a restore.
				out.putNextEntry(new ZipEntry(prefix + f.getName() + "/"));
				out.closeEntry();
				addFolder(out, f, prefix + f.getName() + "/", skip);
			} else {
				out.putNextEntry(new ZipEntry(prefix + f.getName()));
				InputStream in = new FileInputStream(f);
				try {
					int n;
					// read returns -1 at the end of the file.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		}
	}
}
