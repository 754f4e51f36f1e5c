package dordeto.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dordeto.util.ReportLog;

/**
 * The settings store: loads the EinstellungenDto bean from DATA014 and writes it back on save().
 * It also holds the module keys (md_*) that the update check grants, in the bean's "module"
 * property, so they are kept with the settings.
 */
public class Settings {

	public static final String FILE = "DATA014";

	private EinstellungenDto einstellungen;

	public Settings() {
		try {
			einstellungen = (EinstellungenDto) XmlStorage.load(FILE);
		} catch (Exception e) {
			// missing or unreadable file: start with the defaults
			ReportLog.appendLog("Settings: " + e);
			einstellungen = null;
		}
		if (einstellungen == null) {
			einstellungen = new EinstellungenDto();
		}
	}

	public EinstellungenDto getEinstellungen() {
		return einstellungen;
	}

	public EinstellungenDto getSettings() {
		return einstellungen;
	}

	public void save() {
		XmlStorage.save(FILE, einstellungen);
	}

	private List keys() {
		String module = einstellungen.getModule();
		List list = new ArrayList();
		if (module != null && !module.isEmpty()) {
			// Keys are joined with ";", so a key that contains ";" reads back as two keys.
			list.addAll(Arrays.asList(module.split(";")));
		}
		return list;
	}

	/** true when the module key is held */
	public boolean hasKey(String key) {
		// The list is rebuilt on each call, so any change to module is seen at once. Matching is
		// exact and case-sensitive.
		return keys().contains(key);
	}

	/** adds a module key; save() writes it */
	public void addKey(String key) {
		List list = keys();
		if (!list.contains(key)) {
			list.add(key);
			// Only the bean changes, and the key is lost unless save() follows. A key already held
			// leaves module untouched.
			einstellungen.setModule(String.join(";", list));
		}
	}

	public void setModuleCode(String moduleCode) {
		einstellungen.setModuleCode(moduleCode);
	}

	public String getModuleCode() {
		return einstellungen.getModuleCode();
	}

	public boolean isSet(String key) {
		return hasKey(key);
	}

	public boolean isEnabled(String key) {
		return hasKey(key);
	}
}
