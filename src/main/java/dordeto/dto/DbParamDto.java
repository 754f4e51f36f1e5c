package dordeto.dto;

/**
 * One row of the DBPARAMS table: a name and a value, both text. getValue/setValue are the
 * callers' names for wert.
 */
public class DbParamDto {

	private int id;
	private String name;
	private String wert;

	/**
	 * Unlike the record beans, name and wert stay null here until set.
	 */
	public DbParamDto() {
	}

	public DbParamDto(String name, String wert) {
		this.name = name;
		this.wert = wert;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWert() {
		return wert;
	}

	public void setWert(String wert) {
		this.wert = wert;
	}

	/**
	 * Same field as getWert/setWert, under a second name.
	 */
	public String getValue() {
		return wert;
	}

	public void setValue(String value) {
		this.wert = value;
	}
}
