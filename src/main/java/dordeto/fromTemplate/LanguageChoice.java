package dordeto.fromTemplate;

/**
 * Stand-in, written from its callers: an entry of the language list at the first start; shows
 * the language name and carries its code.
 */
public class LanguageChoice {

	private final String code;
	private final String name;

	public LanguageChoice(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		// Lists show toString(), so it returns the name; the code is read through getCode().
		return name;
	}
}
