package dordeto.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import dordeto.Controller;

/**
 * The countries (ISO code and name in the program's language) that address dialogs offer; the
 * home country is the one of the settings' landIso2, marked "J" in vorauswahl.
 */
public class QueueStore {

	private Controller context;
	private List<LandDto> laender;

	public QueueStore(Controller context) {
		this.context = context;
	}

	public List<LandDto> getAll() {
		// The list is built once on the first call; later changes of the locale or of landIso2 do
		// not reach it.
		if (laender == null) {
			Locale language = context.getLocale() != null ? context.getLocale() : Locale.getDefault();
			String home = context.getSettings().getLandIso2();
			laender = new ArrayList<LandDto>();
			for (String iso2 : Locale.getISOCountries()) {
				LandDto land = new LandDto();
				land.setIso2(iso2);
				land.setName(new Locale("", iso2).getDisplayCountry(language));
				// Only an exact match with landIso2 gets "J"; a null or unknown landIso2 marks no
				// country.
				land.setVorauswahl(iso2.equals(home) ? "J" : "N");
				laender.add(land);
			}
			Collections.sort(laender, (a, b) -> Controller.compareStrings(a.getName(), b.getName()));
		}
		// Returns the cached list itself, which is shared by all callers.
		return laender;
	}

	/** the settings' home country, or null */
	public LandDto getHomeCountry() {
		for (LandDto land : getAll()) {
			if ("J".equals(land.getVorauswahl())) {
				return land;
			}
		}
		return null;
	}

	public LandDto getDefaultLand() {
		return getHomeCountry();
	}
}
