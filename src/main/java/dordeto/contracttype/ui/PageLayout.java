package dordeto.contracttype.ui;

import dordeto.Controller;

/**
 * Page geometry the invoice templates use (#margin_*#, #envelope_window#), in millimetres, after
 * DIN 5008 form B: the address window of a window envelope starts 45 mm below the top edge.
 */
public final class PageLayout {

    private PageLayout() {
    }

    /**
     * Every value is fixed text in millimetres; the controller isn't read.
     */
    public static String getMarginTop(Controller controller) {
        return "10";
    }

    public static String getMarginLeft(Controller controller) {
        return "25";
    }

    public static String getMarginRight(Controller controller) {
        return "20";
    }

    public static String getMarginBottom(Controller controller) {
        return "30";
    }

    public static String getEnvelopeWindow(Controller controller) {
        return "45";
    }
}
