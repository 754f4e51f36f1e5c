/*
 * Takes net, VAT and VAT rate from a RechnungDto or a DokumentDto and replaces their placeholders
 * in the text; any other object, null included, fails both instanceof checks and gets the text
 * back unchanged.
 */
package dordeto.invoice2;

import dordeto.Controller;
import dordeto.dto.DokumentDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;

/**
 * Fills the amount placeholders of a text block besides the gross amount: !betrag.netto!,
 * !betrag.ust! and !betrag.ustsatz!, in the display format.
 */
public final class ExtraPlaceholders {

    private ExtraPlaceholders() {
    }

    public static String fill(Controller controller, Object dokument, String text) {
        TmBetrag netto;
        TmBetrag ust;
        TmBetrag satz;
        if (dokument instanceof RechnungDto) {
            RechnungDto r = (RechnungDto) dokument;
            netto = r.getBetragNetto();
            ust = r.getBetragMwst();
            satz = r.getBetragMwstSatz();
        } else if (dokument instanceof DokumentDto) {
            DokumentDto d = (DokumentDto) dokument;
            netto = d.getBetragNetto();
            ust = d.getBetragMwst();
            satz = d.getBetragMwstSatz();
        } else {
            return text;
        }
        // Every occurrence of each placeholder is replaced, with the amount formatted by
        // getTmbetragToGui for the given controller.
        text = text.replace("!betrag.netto!", netto.getTmbetragToGui(controller));
        // Each marker ends with '!', so !betrag.ust! never matches inside !betrag.ustsatz! and the
        // order of the three replacements does not change the result.
        text = text.replace("!betrag.ustsatz!", satz.getTmbetragToGui(controller));
        return text.replace("!betrag.ust!", ust.getTmbetragToGui(controller));
    }
}
