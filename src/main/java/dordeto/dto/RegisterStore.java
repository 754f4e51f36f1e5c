package dordeto.dto;

import dordeto.Controller;
import dordeto.util.ReportLog;

/**
 * The registration record (file DATA018). Only the maker's registration service fills it, which
 * is not reached from here, so it stays as first created (regid 0).
 */
public class RegisterStore {

	private static final String FILE = "DATA018";

	private RegistrationDto registration;

	public RegisterStore(Controller context) {
		ReportLog.appendLog(FILE + " loading...");
		try {
			// A missing or unreadable file yields a fresh record. Nothing is written until save()
			// is called.
			registration = (RegistrationDto) XmlStorage.load(FILE);
		} catch (Exception e) {
			registration = null;
		}
		if (registration == null) {
			registration = new RegistrationDto();
		}
	}

	public RegistrationDto get() {
		return registration;
	}

	public void save() {
		XmlStorage.save(FILE, registration);
	}
}
