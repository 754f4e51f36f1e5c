package dordeto.dto;

/**
 * The installation record: its key and creation time, the installed version, the number of
 * program starts and of mails sent. Stored by the installation store (see DataInitializer).
 */
public class InstallationDto {

	/**
	 * Starts as "" rather than null, so a record that was never filled has empty text, not null.
	 */
	private String installkey = "";
	/**
	 * Kept as text; this class neither parses nor checks its format.
	 */
	private String erstellt_tm = "";
	private String installedVersion = "";
	/**
	 * Both counts start at 0 in a new record; the setters take any int, with no range or overflow
	 * check.
	 */
	private int starts;
	private int anzMails;

	public InstallationDto() {
	}

	public String getInstallkey() {
		return installkey;
	}

	public void setInstallkey(String installkey) {
		this.installkey = installkey;
	}

	public String getErstellt_tm() {
		return erstellt_tm;
	}

	public void setErstellt_tm(String erstellt_tm) {
		this.erstellt_tm = erstellt_tm;
	}

	public String getInstalledVersion() {
		return installedVersion;
	}

	public void setInstalledVersion(String installedVersion) {
		this.installedVersion = installedVersion;
	}

	public int getStarts() {
		return starts;
	}

	public void setStarts(int starts) {
		this.starts = starts;
	}

	public int getAnzMails() {
		return anzMails;
	}

	public void setAnzMails(int anzMails) {
		this.anzMails = anzMails;
	}
}
