/*
 * Picks one random banner image for users without premium access and asks the main frame to show
 * it. Three checks gate the choice: the expiry flag, the premium check, and either a fixed date or
 * more than 90 days since the first start. More than 150 days since the first start then selects
 * animated GIF lists instead of static PNG lists, and the language selects German or English file
 * names. The chosen name gets a "/banner/" prefix before it goes to the main frame.
 */
package dordeto;

import dordeto.fromTemplate.DateFormatter2;
import dordeto.premium.PremiumState;

/**
 * Holds no fields, so each call reads install age and premium status again through the controller.
 */
public final class BannerHelper {

   /**
    * Does nothing when any check fails; otherwise shows exactly one banner per call, so repeated
    * calls can show a different random banner each time.
    */
   public static void showBanner(Controller ctrl) {
        // Needs all of these: not expired, no premium access, and either the fixed date reached or
        // more than 90 counted days since the first start. Short-circuiting means the install-age
        // lookup runs only when the date check is false.
        if (!DordeTo.isExpired() && !PremiumState.hasAccess(ctrl) &&
                (DateFormatter2.isDateReached("2028-02-10") || 
                InstallAgeChecker.hasBeenInstalledFor(ctrl, 90))) {
            // Assigned only after a list is chosen; it holds the resource path passed to the main
            // frame.
            String banner1 = null;
            // Each of the four branches below assigns a non-empty array, so the random pick never
            // sees null or an empty list.
            String[] banner2 = null;
            // More than 150 counted days selects the animated lists. Between 91 and 150 days, or a
            // reached date with a younger install, selects the static lists, where the German list
            // still mixes in the same nine kredit GIFs.
            if (InstallAgeChecker.hasBeenInstalledFor(ctrl, 150)) {
                // Only the exact code "de" gives German banners, and every other language falls
                // back to English. The English lists have 19 entries against 28 for German,
                // because the nine kredit banners exist only in German.
                if (ctrl.getLanguage().equals("de")) {
                    // deutscher Banner
                    banner2 = new String[]{
                            "banner_de_10001_980_120_animiert.gif",
                            "banner_de_10002_980_120_animiert.gif",
                            "banner_de_10003_980_120_animiert.gif",
                            "banner_de_prog02_980_120_animiert.gif",
                            "banner_de_prog03_980_120_animiert.gif",
                            "banner_de_prog05_980_120_animiert.gif",
                            "banner_de_prog06_980_120_animiert.gif",
                            "banner_de_prog07_980_120_animiert.gif",
                            "banner_de_prog101_980_120_animiert.gif",
                            "banner_de_prog102_980_120_animiert.gif",
                            "banner_de_prog104_980_120_animiert.gif",
                            "banner_de_prog105_980_120_animiert.gif",
                            "banner_de_prog108_980_120_animiert.gif",
                            "banner_de_prog115_980_120_animiert.gif",
                            "banner_de_prog118_980_120_animiert.gif",
                            "banner_de_prog13_980_120_animiert.gif",
                            "banner_de_prog15_980_120_animiert.gif",
                            "banner_de_prog24_980_120_animiert.gif",
                            "banner_de_prog99_980_120_animiert.gif",
                            "banner_de_kredit_1.gif",
                            "banner_de_kredit_2.gif",
                            "banner_de_kredit_3.gif",
                            "banner_de_kredit_4.gif",
                            "banner_de_kredit_5.gif",
                            "banner_de_kredit_6.gif",
                            "banner_de_kredit_7.gif",
                            "banner_de_kredit_8.gif",
                            "banner_de_kredit_9.gif"
                    };
                } else {
                    // englischer Banner
                    banner2 = new String[]{
                            "banner_en_10001_980_120_animiert.gif",
                            "banner_en_10002_980_120_animiert.gif",
                            "banner_en_10003_980_120_animiert.gif",
                            "banner_en_prog02_980_120_animiert.gif",
                            "banner_en_prog03_980_120_animiert.gif",
                            "banner_en_prog05_980_120_animiert.gif",
                            "banner_en_prog06_980_120_animiert.gif",
                            "banner_en_prog07_980_120_animiert.gif",
                            "banner_en_prog101_980_120_animiert.gif",
                            "banner_en_prog102_980_120_animiert.gif",
                            "banner_en_prog104_980_120_animiert.gif",
                            "banner_en_prog105_980_120_animiert.gif",
                            "banner_en_prog108_980_120_animiert.gif",
                            "banner_en_prog115_980_120_animiert.gif",
                            "banner_en_prog118_980_120_animiert.gif",
                            "banner_en_prog13_980_120_animiert.gif",
                            "banner_en_prog15_980_120_animiert.gif",
                            "banner_en_prog24_980_120_animiert.gif",
                            "banner_en_prog99_980_120_animiert.gif"
                    };
                }
            } else {
                // Statische Banner statt animierte Banner
                if (ctrl.getLanguage().equals("de")) {
                    // deutscher Banner
                    banner2 = new String[]{
                            "banner_de_10001_980_120_statik.png"
                            , "banner_de_10002_980_120_statik.png"
                            , "banner_de_10003_980_120_statik.png"
                            , "banner_de_prog02_980_120_statik.png"
                            , "banner_de_prog03_980_120_statik.png"
                            , "banner_de_prog05_980_120_statik.png"
                            , "banner_de_prog06_980_120_statik.png"
                            , "banner_de_prog07_980_120_statik.png"
                            , "banner_de_prog101_980_120_statik.png"
                            , "banner_de_prog102_980_120_statik.png"
                            , "banner_de_prog104_980_120_statik.png"
                            , "banner_de_prog105_980_120_statik.png"
                            , "banner_de_prog108_980_120_statik.png"
                            , "banner_de_prog115_980_120_statik.png"
                            , "banner_de_prog118_980_120_statik.png"
                            , "banner_de_prog13_980_120_statik.png"
                            , "banner_de_prog15_980_120_statik.png"
                            , "banner_de_prog24_980_120_statik.png"
                            , "banner_de_prog99_980_120_statik.png"
                            ,"banner_de_kredit_1.gif",
                            "banner_de_kredit_2.gif",
                            "banner_de_kredit_3.gif",
                            "banner_de_kredit_4.gif",
                            "banner_de_kredit_5.gif",
                            "banner_de_kredit_6.gif",
                            "banner_de_kredit_7.gif",
                            "banner_de_kredit_8.gif",
                            "banner_de_kredit_9.gif"
                    };
                } else {
                    // englischer Banner
                    banner2 = new String[] {
                            "banner_en_10001_980_120_statik.png"
                            , "banner_en_10002_980_120_statik.png"
                            , "banner_en_10003_980_120_statik.png"
                            , "banner_en_prog02_980_120_statik.png"
                            , "banner_en_prog03_980_120_statik.png"
                            , "banner_en_prog05_980_120_statik.png"
                            , "banner_en_prog06_980_120_statik.png"
                            , "banner_en_prog07_980_120_statik.png"
                            , "banner_en_prog101_980_120_statik.png"
                            , "banner_en_prog102_980_120_statik.png"
                            , "banner_en_prog104_980_120_statik.png"
                            , "banner_en_prog105_980_120_statik.png"
                            , "banner_en_prog108_980_120_statik.png"
                            , "banner_en_prog115_980_120_statik.png"
                            , "banner_en_prog118_980_120_statik.png"
                            , "banner_en_prog13_980_120_statik.png"
                            , "banner_en_prog15_980_120_statik.png"
                            , "banner_en_prog24_980_120_statik.png"
                            , "banner_en_prog99_980_120_statik.png"
                    };
                }
            }

            // zufälliger Banner aus dem Array
            int index = (int) (Math.random() * banner2.length);
            // Math.random() lies in [0, 1), so the index runs from 0 to length minus 1. With 28
            // German entries, 0.999 * 28 = 27.97 truncates to 27, the last entry.
            banner1 = "/banner/" + banner2[index];

            // Display is left entirely to the main frame; this method only chooses the path.
            ctrl.getMainFrame().showBanner(banner1);
        }
    }

}
