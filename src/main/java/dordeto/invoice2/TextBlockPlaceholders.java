package dordeto.invoice2;

import dordeto.Controller;
import dordeto.dto.RechnungDto;
import dordeto.fromTemplate.DateFormatter2;

/**
 * Fills !leistungszeitraum! in a text block: the formatted service date, or "from - to" when the
 * invoice has an end date; documents have no service period and get an empty text.
 */
public final class TextBlockPlaceholders {

    private TextBlockPlaceholders() {
    }

    public static String fill(Controller controller, Object dokument, String text) {
        String period = "";
        if (dokument instanceof RechnungDto) {
            RechnungDto r = (RechnungDto) dokument;
            // Without a start date the period stays empty even when an end date is set; an end
            // date alone never shows.
            if (!r.getRechnungsLeistungAb().isEmpty()) {
                period = DateFormatter2.format(controller, r.getRechnungsLeistungAb());
                if (!r.getRechnungsLeistungBis().isEmpty()) {
                    period += " - " + DateFormatter2.format(controller, r.getRechnungsLeistungBis());
                }
            }
        }
        // This runs for every object, so documents also get the marker replaced with empty text.
        return text.replace("!leistungszeitraum!", period);
    }
}
