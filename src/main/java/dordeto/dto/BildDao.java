package dordeto.dto;

import java.util.Date;

/**
 * The description XmlStorage writes beside the copy of a data file it could not save: when it
 * happened and on which system.
 */
public class BildDao {

	/**
	 * Both values are taken when an instance is built. Reading a stored file back replaces them
	 * through the setters.
	 */
	private String zeitpunkt = new Date().toString();
	private String system = System.getProperty("os.name") + " " + System.getProperty("os.version")
			+ ", Java " + System.getProperty("java.version");

	public BildDao() {
	}

	public String getZeitpunkt() {
		return zeitpunkt;
	}

	public void setZeitpunkt(String zeitpunkt) {
		this.zeitpunkt = zeitpunkt;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}
}
