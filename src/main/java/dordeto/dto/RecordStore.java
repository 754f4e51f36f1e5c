package dordeto.dto;

import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * The installation record (file DATA015): created with a new key on the first start, its start
 * counter grows by one each time the data is loaded. It also counts the mails sent.
 */
public class RecordStore {

	private static final String FILE = "DATA015";

	private InstallationDto installation;

	public RecordStore(Controller context) {
		ReportLog.appendLog(FILE + " loading...");
		try {
			// Any load failure, not only a missing file, falls through to a new record with a
			// fresh key.
			installation = (InstallationDto) XmlStorage.load(FILE);
		} catch (Exception e) {
			installation = null;
		}
		if (installation == null) {
			installation = new InstallationDto();
			installation.setInstallkey(UUID.randomUUID().toString());
			installation.setErstellt_tm(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
		// Overwritten on every start, so the record names the running version.
		installation.setInstalledVersion("V2.10.75");
		// Counted before the save below. If the save fails, the increment lives only in memory.
		installation.setStarts(installation.getStarts() + 1);
		try {
			// Creates the data folder first so that the first start can write the file.
			new File(XmlStorage.getBaseDir()).mkdirs();
			save();
		} catch (FileNotFoundException e) {
			ReportLog.appendLog("error in " + FILE + ": " + e);
		}
	}

	public InstallationDto get() {
		return installation;
	}

	public InstallationDto getCurrent() {
		return installation;
	}

	public InstallationDto getInstallation() {
		return installation;
	}

	public InstallationDto getConfig() {
		return installation;
	}

	public InstallationDto getData() {
		return installation;
	}

	/** writes the record; fails when the data folder cannot be written */
	public void save() throws FileNotFoundException {
		XMLEncoder encoder = new XMLEncoder(new FileOutputStream(XmlStorage.getBaseDir() + File.separator + FILE));
		encoder.writeObject(installation);
		encoder.close();
	}
}
