package dordeto.fromTemplate;

/**
 * Stand-in, written from its callers: a name/value pair (template entries), or a reply with
 * further flags (position lookup).
 */
public class Message2 {

	private String name;
	private String value;
	/**
	 * Starts empty, not null, so callers can loop over flags from the two-argument constructors.
	 */
	private String[] flags = new String[0];

	public Message2() {
	}

	public Message2(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/** A reply: name, message text and further flags. */
	public Message2(String name, String value, String... flags) {
		this(name, value);
		// The array is kept as given; calling with no flags passes an empty array.
		this.flags = flags;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String[] getFlags() {
		return flags;
	}

	public void setFlags(String[] flags) {
		this.flags = flags;
	}
}
