package dordeto.dto;

import java.util.ArrayList;
import java.util.List;

import dordeto.util.ReportLog;

/**
 * A list of beans kept in one data file (XmlStorage). Loads in the constructor (a missing file
 * gives an empty list), add/remove write through. The generic stores DataInitializer creates
 * for the XML-only data extend it and say how an entry is named and which one is the default.
 */
public abstract class XmlListStore<T> {

	private final String file;
	protected List<T> entries;
	/** false when the data file was missing (first start): the subclass may seed its defaults then */
	protected boolean fileFound = true;

	protected XmlListStore(String file) {
		this.file = file;
		ReportLog.appendLog(file + " loading...");
		try {
			// The cast is unchecked. A file holding other beans loads without error and fails only
			// where an element is used as T.
			entries = (List<T>) XmlStorage.load(file);
		} catch (java.io.FileNotFoundException e) {
			// A missing file is not an error: entries stays null here and becomes an empty list
			// below. Nothing is written until add, remove or save.
			fileFound = false;
		} catch (Exception e) {
			ReportLog.appendLog(file + " could not be loaded: " + e);
			// Any other failure stops construction, so a damaged file is never replaced by an
			// empty list on the next save.
			throw new IllegalStateException(file + " could not be loaded", e);
		}
		if (entries == null) {
			entries = new ArrayList<T>();
		}
	}

	/** the name the entry is looked up by */
	protected abstract String nameOf(T entry);

	/** whether the entry is the default one */
	protected boolean isDefault(T entry) {
		return false;
	}

	public List<T> getAll() {
		// getAll, getEntries and getData all return this same live list. Changes made through it
		// reach the file only on the next save.
		return entries;
	}

	public List<T> getEntries() {
		return entries;
	}

	public List<T> getData() {
		return entries;
	}

	/** the entry with this name, or null */
	public T findByName(String name) {
		for (T entry : entries) {
			// Entries whose name is null never match, and a null argument finds nothing.
			if (nameOf(entry) != null && nameOf(entry).equals(name)) {
				return entry;
			}
		}
		return null;
	}

	public T find(String name) {
		return findByName(name);
	}

	/** the default entry, else the first one, else null */
	public T getDefault() {
		for (T entry : entries) {
			if (isDefault(entry)) {
				return entry;
			}
		}
		return entries.isEmpty() ? null : entries.get(0);
	}

	public T findDefault() {
		return getDefault();
	}

	public void add(T entry) {
		entries.add(entry);
		save();
	}

	public void remove(T entry) {
		// List.remove drops only the first equal element. The file is rewritten even when nothing
		// matched.
		entries.remove(entry);
		save();
	}

	public void save() {
		XmlStorage.save(file, entries);
	}
}
