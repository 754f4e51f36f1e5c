package dordeto.invoice2;

import dordeto.Controller;

/**
 * The layout markers of a text block: !EMPTY! (either spelling) stands for a deliberately empty
 * block and is removed, so nothing of it reaches the page.
 */
public final class LayoutPlaceholders {

    private LayoutPlaceholders() {
    }

    public static String fill(Controller controller, Object dokument, String text) {
        // Only these two spellings are removed; mixed case such as !Empty! stays in the text.
        return text.replace("!EMPTY!", "").replace("!empty!", "");
    }
}
