/*
 * Fills empty locale, format and currency settings from the registry entry for the current
 * language, and parses key=value text into a map. Each setting is replaced only while it is empty,
 * so stored choices survive. When the language code has no registry entry, English and fixed
 * defaults are used.
 */
package dordeto;

import java.text.Collator;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JOptionPane;

import dordeto.i18n.FontFallback;
import dordeto.i18n.LanguageInfo;
import dordeto.i18n.LanguageRegistry;
import dordeto.i18n.RtlLayout;

public final class SettingsLoader {
  public static void initDefaults(Controller controller) {
    // An empty language falls back to DordeTo.language before the lookup below.
    if (controller.getLanguage().isEmpty()) {
      controller.setLanguage(DordeTo.language);
    }

    LanguageInfo languageInfo = LanguageRegistry.findByCode(controller.getLanguage());
    // A null lookup result selects every fallback in this method, for example Locale.ENGLISH,
    // "dd.MM.yyyy" and "US".
    boolean isLanguageDetected = (languageInfo != null);
    controller.setLocale(isLanguageDetected ? languageInfo.getLocale() : Locale.ENGLISH);

    // The collator follows the locale, so the locale must be set first.
    Collator collator = Collator.getInstance(controller.getLocale());
    Controller.applyCollator(collator);
    FontFallback.applyFontFallback(controller.getLanguage());
    FontFallback.initFontFallback(controller.getLanguage());
    boolean isLocaleRTL = (isLanguageDetected ? languageInfo.isRtl() : false);
    RtlLayout.setEnabled(isLocaleRTL);

    String currenctDateFormat = controller.getSettings().getFormatTmDatum();
    if (currenctDateFormat.isEmpty()) {
      String defaultFormat = (isLanguageDetected ? languageInfo.getDatePattern() : "dd.MM.yyyy");
      controller.setDateFormat(defaultFormat);
    }
    String currentCountryIso2 = controller.getSettings().getLandIso2();
    if (currentCountryIso2.isEmpty()) {
      String iso2 = (isLanguageDetected ? languageInfo.getCountry() : "US");
      controller.setCountryIso2(iso2);
    }
    String currentTimeFormat = controller.getSettings().getFormatTmZeitLang();
    if (currentTimeFormat.isEmpty()) {
      String timeFormat = (isLanguageDetected ? languageInfo.getTimePattern() : "HH:mm:ss");
      controller.setTimeFormatLong(timeFormat);
    }
    String currentCurrency = controller.getSettings().getWaehrungZeichen();
    // Only an empty currency is replaced, with the language's currency or the euro sign; a
    // resulting code of "EUR" becomes the euro sign. A non-empty stored value is kept unchanged
    // and still passed to setCurrency.
    if (currentCurrency.isEmpty() && (currentCurrency = (isLanguageDetected ? languageInfo.getCurrency() : "\u20ac")).equals("EUR")) {
      currentCurrency = "\u20ac";
    }
    controller.setCurrency(currentCurrency);
    String currentCentSeparator = controller.getSettings().getTmbetragCent();
    controller.getSettings().getTmbetragTsnd();
    // Both separators are written only when the cent separator is empty, and saveSettings runs
    // only in that case.
    if (currentCentSeparator.isEmpty()) {
      String centSeparator = (isLanguageDetected ? languageInfo.getDecimalSeparator() : ",");
      String thousandSeparator = (isLanguageDetected ? languageInfo.getGroupingSeparator() : ".");
      controller.getSettings().setTmbetragCent(centSeparator);
      controller.getSettings().setTmbetragTsnd(thousandSeparator);
      controller.saveSettings();
    }
  }
  
  // Reads a key=value file into a map; exits the program if the file cannot be loaded
  public static HashMap loadProperties(Controller controller, String propertyFile) {
    HashMap map = new HashMap();
    String content = DataInitializer.loadLanguage(controller, propertyFile);
    // On empty content the user sees an error dialog and the process exits with status 0.
    if (content.isEmpty()) {
      JOptionPane.showMessageDialog(controller.getMainFrame(), "The file could not be loaded:\n" + propertyFile, "Error", JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    } 
    String[] lines = content.split("\n");
    for (int i = 0; i < lines.length; i++) {
      String line = lines[i];
      if (!line.isEmpty()) {
        // A leading byte order mark is removed from any line that has one.
        if (line.startsWith("\ufeff")) {
          line = line.substring(1);
        }
        // Removing a trailing carriage return lets files with Windows line endings parse the same
        // way.
        if (line.endsWith("\r")) {
          line = line.substring(0, line.length() - 1);
        }
        // With a limit of 2 the value keeps any further '=', so "a=b=c" gives key "a" and value
        // "b=c". Lines with no '=' or an empty key are skipped, and a repeated key takes its last
        // value.
        String[] split = line.split("=", 2);
        if (split[0].isEmpty() || split.length < 2)
          continue; 
        map.put(split[0], split[1]);
      } 
    } 
    return map;
  }
}
