package dordeto;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.Collator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import dordeto.dialog.InvoiceEditPanel;
import dordeto.dto.DbParamDto;
import dordeto.dto.EinstellungenDto;
import dordeto.dto.KundeDto;
import dordeto.dto.Settings;
import dordeto.dto.TmBetrag;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.DbparamsDao;
import dordeto.fromTemplate.DateParser2;
import dordeto.i18n.LocaleAmounts;
import dordeto.util.CopyDialog;
import dordeto.util.NaturalOrder;
import dordeto.util.ReportLog;

/**
 * Application controller providing access to settings, data store, translations and common dialogs.
 */
public class Controller {

	/** Controller instance (static member) */
    private static Controller instance;
    /** settings store */
	private Settings settings;
	/**
	 * Created in the constructor only after settings and language defaults exist, because
	 * DataInitializer receives this controller.
	 */
	private DataInitializer dataStore;
	private MainFrame mainFrame;
	/** banner advert text */
	private String advertText = "Hier k\u00f6nnte Ihre Werbung stehen.";
	/** image path relative to data directory */
	private static String imagesFolder = "images";
    /** loaded translations */
	@SuppressWarnings("rawtypes")
	private HashMap translations = null;
	/** Locale for number/date formatting */
	private Locale locale;
	private InvoiceEditPanel currentPanel;
    /** OS name */
    private static String osName = null;
    
    /** default constructor */
	public Controller() {
		// keep instance reference
		instance = this;

		// initialize settings store
		settings = new Settings();

		// initialize language settings
		ReportLog.appendLog("SetLaguage: "+this.settings.getEinstellungen().getLang());
		// Must run before the null checks below, which already read translated text through s()
		// and the language.
		SettingsLoader.initDefaults(this);
        // Check default values before using language properties
        if (settings.getEinstellungen().getVerwendungszweck() == null) {
        	// A translated default is only written when no value is stored, so an existing user
        	// value is never overwritten.
        	settings.getEinstellungen().setVerwendungszweck(s(1086));
        }
        if (settings.getEinstellungen().getUstSatz() == null) {
        	// The VAT default is derived from the language code, not from the locale field.
        	settings.getEinstellungen().setUstSatz(LocaleAmounts.getDbAmountForLocale(settings.getEinstellungen().getLang()));
        }
        
		// set advert text
		advertText = s(195);

		// initialize data store
		dataStore = new DataInitializer(this);
		
		// check install key
		String installkey = getSetting("install.key");
		// On first start the key from the settings store is copied into the parameter table, which
		// holds it from then on.
		if (installkey == null) {
			putSetting("install.key", dataStore.getSettingsStore().getEinstellungen().getInstallkey()); 
		} else {
			// On a mismatch only a log line is written; the parameter-table value then overwrites
			// the settings-store value.
			if (!installkey.equals(dataStore.getSettingsStore().getEinstellungen().getInstallkey())) {
				ReportLog.appendLog("SetLanguage Locale");
			}
			dataStore.getSettingsStore().getEinstellungen().setInstallkey(installkey);
		}
		
		// check install start date
		String startDate = getSetting("install.start");
		if (startDate == null) {
			// Written only when missing, so the first recorded start stays fixed on later runs.
			putSetting("install.start", dataStore.getSettingsStore().getEinstellungen().getErstellt_tm()); 
		}
		
		// start language loading / log missing language properties
		s(1);
	}

	/**
	 * Get controller instance.
	 * 
	 * @return controller instance
	 */
	public static Controller getInstance() {
		// Null until the first Controller has been constructed; each new construction replaces the
		// shared reference.
		return instance;
	}

    /**
     * reinitialize data store
     */
	public final void reinitDataStore() {
		// Any caller still holding the old store keeps reading stale data after this swap.
		dataStore = null;
		dataStore = new DataInitializer(this);		
	}

	/**
	 * reload translations
	 */
	public final void reloadTranslations() {
		SettingsLoader.initDefaults(this);
		// Clearing the cache makes the next lookup reload the properties for the current language;
		// s(1) forces that reload right away.
		translations = null;
		s(1);
	}

	/**
	 * @param s1, s2 two strings to compare
	 * @return -1, 0, +1 
	 */
    public static int compareStrings(String s1, String s2) {
    	int result = NaturalOrder.compare(s1, s2);
    	return result;
    }
    
	/**
	 * @param e1, e2 two amounts to compare
	 * @return -1, 0, +1 
	 */
    public static int compareAmounts(TmBetrag e1, TmBetrag e2) {
    	int result = 0;
    	// Returns 0 when neither greater nor smaller, so equal amounts compare as 0.
    	if (e1.istGroesse(e2)) {
    		result = 1;
    	} else if (e1.istKleiner(e2)) {
    		result = -1;
    	}
    	return result;
    }
    
	/**
	 * @param s1, s2 two strings to compare
	 * @return -1, 0, +1 
	 */
    public static int compareStringsLocale(String s1, String s2) {
    	// number support
    	int result = NaturalOrder.compare(s1, s2);
    	return result;
    }
    
	/**
	 * @param s1, s2 two date strings to compare
	 * @return -1, 0, +1 
	 */
    public static int compareDates(String s1, String s2) {
    	int result = 0;
    	Date d1 = DateParser2.parse(s1);
    	Date d2 = DateParser2.parse(s2);
    	// Unparseable or empty dates sort after all valid dates, and two of them count as equal.
    	if (d1 == null && d2 == null) {
    		result = 0;
    	} else if (d1 == null) {
    		result = 1;
    	} else if (d2 == null) {
    		result = -1;
    	} else {
    		result = d1.compareTo(d2);
    	}
    	return result;
    }
    
    /**
     * @return the dataStore
     */
    public final DataInitializer getDataStore() {
		return dataStore;
	}

	/**
	 * Accepts a collator; currently unused.
	 * @param c
	 */
	public static void applyCollator(Collator c) {
		// empty
	}

	/**
	 * @return the locale
	 */
	public final Locale getLocale() {
		return this.locale;
	}

	/**
	 * @param locale the locale to set
	 */
	public final void setLocale(Locale locale) {
		this.locale = locale;
	}
	
	/**
	 * @return the mainFrame
	 */
	public final MainFrame getMainFrame() {
		return mainFrame;
	}

	/**
	 * @param mainFrame the mainFrame to set
	 */
	public final void setMainFrame(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	/**
	 * Signal wait cursor.
	 */
	public final void startBusy() {
		// Needs setMainFrame to have been called first, otherwise this throws a
		// NullPointerException.
		mainFrame.showWaitCursor();
	}

	/**
	 * Signal end wait cursor.
	 */
	public final void stopBusy() {
		mainFrame.showDefaultCursor();
	}

	/**
	 * Set wait cursor for window and component.
	 * 
	 * @param comp component
	 */
	public final void showWaitCursor(JTable comp) {
		mainFrame.showWaitCursor();
		comp.setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
	}

	/**
	 * Set default cursor for window and component.
	 * 
	 * @param comp component
	 */
	public final void showDefaultCursor(JTable comp) {
		mainFrame.showDefaultCursor();
		comp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
	}

    /**
     * Get current language code.
     * 
     * @return language code
     */
    public final String getLanguage() {
		return settings.getEinstellungen().getLang();
	}

    /**
     * Set language code.
     * 
     * @param language language code
     */
	public final void setLanguage(String language) {
		settings.getEinstellungen().setLang(language);
	    settings.save();
	}

    /**
     * Get advert text.
     * 
     * @return text
     */
	public final String getAdvertText() {
		return advertText;
	}

    /**
     * Set advert text.
     * 
     * @param text
     */
	public final void setAdvertText(String text) {
		advertText = text;
	}

	/**
	 * Get next customer number.
	 * 
	 * @return
	 */
	public final synchronized String nextCustomerNumber() {
		// Counts upward from the stored maximum and skips numbers already used, e.g. prefix "K"
		// with max 41 tries "K42", then "K43" if "K42" exists.
		int maxNo = settings.getEinstellungen().getMaxKundenNr(this);
		String praefix = settings.getEinstellungen().getPraefixKunden(this);
		KundeDto kunde;
		do {
			maxNo++;
			String newnummer = praefix + maxNo;
			kunde = dataStore.getCustomerStore().findByNumber(newnummer);
		} while (kunde != null);
		// store new customer number
		settings.getEinstellungen().setMaxKundenNr(this,maxNo);
		settings.save();
		
		return praefix + maxNo;
	}

    /**
     * Used to know if the OS is Windows or not
     * 
     * @return true if the OS is Windows (Others are Linux, Unix, SunOS, Mac)
     */
    public static boolean isWindows() {
          detectOsName();
          // A substring test on the lower-cased name, so "Windows 10" and similar names all match.
          if (osName.indexOf("win") >= 0) {
        	  return true;
          }
          return false;
    }

    /**
     * Used to know if the OS is MacOS or not.
     * 
     * @return true if the OS is MacOS (Others are Windows, Unix, ...)
     */
    public static boolean isMac() {
          detectOsName();
          if (osName.indexOf("mac") >= 0) {
        	  return true;
          }
          return false;
    }
 
    /**
     * Used to know if the OS is Linux/Unix or not.
     * 
     * @return true if the OS is Linux or Unix (Others are Windows, Mac, SunOS, ...)
     */
    public static boolean isLinux() {
          detectOsName();
          if (osName.indexOf("nix") >= 0 || osName.indexOf("nux") >= 0
        	 || osName.indexOf("aix") > 0 ) {
        	  return true;
          }
          return false;
    }
 
    /**
     * Used to know if the OS is SunOS or not.
     * 
     * @return true if the OS is SunOS (Others are Windows, Mac, Linux, ...)
     */
    public static boolean isSolaris() {
          detectOsName();
          if (osName.indexOf("sunos") >= 0) {
        	  return true;
          }
          return false;
    }
    
    /**
     * Detects the current operating system.
     */
    private static void detectOsName() {
          if(osName == null) {
        	  // Looked up once and cached for all later checks.
        	  osName = System.getProperty("os.name").toLowerCase();
          }
    }
	
	/**
	 * Open URL in default browser.
	 * 
	 * @param arg_url url to open
	 */
	@SuppressWarnings("deprecation")
	public static void openUrlInBrowser(Controller controller, String arg_url) {
    if (isWindows()) {
    	try {
			// The URL is put in quotes so that '&' and spaces in query strings stay part of one
			// argument.
			Runtime.getRuntime().exec("explorer.exe " + "\"" + arg_url + "\"");
		} catch (IOException e) {
			ReportLog.appendLog("openUrlInBrowser Error (Win): "+e.toString());
			// In every failure branch the user gets a dialog with the URL to copy by hand.
			showUrlDialog(controller, arg_url);
		}
    } else {
        Desktop desktop = null;
        if (Desktop.isDesktopSupported()) {
            desktop = Desktop.getDesktop();
        }
        if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
            try {
                // Throws for a malformed URL; the catch below sends that case to the fallback
                // dialog.
                desktop.browse(new URL(arg_url).toURI());         
            } catch (Exception e) {
				ReportLog.appendLog("openUrlInBrowser Error (Linux): "+e.toString());
				showUrlDialog(controller, arg_url);
            }
        } else {
    		ReportLog.appendLog("openUrlInBrowser Error: No Desktop Application");
			showUrlDialog(controller, arg_url);
        }
    }
	}

	/** Same as {@link #openUrlInBrowser(Controller, String)}; both names have many callers. */
	public static void openUrl(Controller controller, String arg_url) {
		openUrlInBrowser(controller, arg_url);
	}

	/**
	 * Show a dialog to copy and paste the URL into the browser.
	 * 
	 * @param url Url to show
	 */
	@SuppressWarnings("rawtypes")
	private static void showUrlDialog(Controller controller, String url) {
    final String errText = controller.s(1345);
    String errorMessage = errText+"\n\n" + url;
    String title  = controller.s(29);
    CopyDialog dialog = new CopyDialog(controller.getMainFrame(), controller, errorMessage, title);
    dialog.setCopyText(url);
    dialog.setVisible(true);
	}

	/**
	 * get text item from resources using multiple language properties
	 * 
	 * @param x item id
	 * @return string value, or a marker starting with "X-X-" if not available
	 */
	public final String s(int x) {
		// Numeric ids are looked up with their decimal string as the key, e.g. 359 becomes "359".
		return lookupText(Integer.toString(x));
	}

	/** Same as {@link #s(int)}; most callers use this name. */
	public final String getText(int x) {
		return lookupText(Integer.toString(x));
	}

	/**
	 * get text item from resources using multiple language properties, return empty string if not available
	 * 
	 * @param x item id
	 * @return string value or ""
	 */
	public final String getTextOrEmpty(int x) {
		if (translations == null) {
			translations = SettingsLoader.loadProperties(this, getLanguage());
		}
		Object t;
		// Entries marked "X-X-" are treated as missing, so callers get "" instead of the marker.
		if ((t = translations.get(Integer.toString(x))) != null && !((String)t).startsWith("X-X-")) {
			return (String) t;
		}
		return "";
	}

	/**
	 * get text item from resources using multiple language properties
	 * 
	 * @param itemKey item key
	 * @return string value, or a marker starting with "X-X-" if not available
	 */
	@SuppressWarnings({ "unchecked" })
	public final String lookupText(String itemKey) {
		if (translations == null) {
			translations = SettingsLoader.loadProperties(this, getLanguage());
		}
		// When the key is absent the "not generated" marker is returned, so callers always get a
		// non-null string.
		String result = "X-X-0";
		Object value = translations.get(itemKey);
		if (value != null) {
			result = (String) value;
		}
		if (result.equals("X-X-0")) {
			StackTraceElement[] trace = Thread.currentThread().getStackTrace();
			// Index 3 skips getStackTrace, lookupText and s(), so it names the class that called
			// s().
			String fromClass = trace[3].getClassName();
			System.out.println("controller.s(\"" + itemKey + "\") ist nicht generiert: " + fromClass);
		} else if (result.equals("X-X-L")) {
			System.out.println("controller.s(\"" + itemKey + "\") ist nicht \u00fcbersetzt. ");
		}
		return result;
	}

	/**
	 * @return the settings store (DATA014) this controller saves
	 */
	public final Settings getSettingsStore() {
		return settings;
	}

	/**
	 * Get application settings store.
	 * 
	 * @return application settings store.
	 */
	public final EinstellungenDto getSettings() {
		return settings.getEinstellungen();
	}

	/**
	 * @return the dateFormat
	 */
	public final String getDateFormat() {
		return settings.getEinstellungen().getFormatTmDatum();
	}

	/**
	 * @param dateFormat the dateFormat to set
	 */
	public final void setDateFormat(String dateFormat) {
		settings.getEinstellungen().setFormatTmDatum(dateFormat);
		settings.save();
	}


	/**
	 * @param arg_timf the long time format to set
	 */
	public final void setTimeFormatLong(String arg_timf) {
		settings.getEinstellungen().setFormatTmZeitLang(arg_timf);
		settings.save();
	}

	/**
	 * @param arg_country the ISO2 country code to set
	 */
	public final void setCountryIso2(String arg_country) {
		settings.getEinstellungen().setLandIso2(arg_country);
		settings.save();
	}

	/**
	 * @return currencySymbol
	 */
	public final String getCurrencySymbol() {
		return settings.getEinstellungen().getWaehrungZeichen();
	}

	/** Same as {@link #getCurrencySymbol()}; both names have many callers. */
	public final String getCurrency() {
		return getCurrencySymbol();
	}

	/**
	 * @param arg_symbol the currency to set
	 */
	public final void setCurrency(String arg_symbol) {
		settings.getEinstellungen().setWaehrung(arg_symbol);
		settings.save();
	}

	/**
	 * @return the currentPanel
	 */
	public final InvoiceEditPanel getCurrentPanel() {
		return currentPanel;
	}

	/**
	 * @param currentPanel the currentPanel to set
	 */
	public final void setCurrentPanel(InvoiceEditPanel currentPanel) {
		this.currentPanel = currentPanel;
	}

	/**
	 * Show error message dialog.
	 */
	public final void showError() {
		JOptionPane.showMessageDialog(mainFrame, 
				s(359), 
				s(29),
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Show error message dialog with detail text.
	 * 
	 * @param ae detail exception
	 */
	public final void showException(Exception ae) {
		JOptionPane.showMessageDialog(mainFrame, 
				s(359)+"\n\n"+ae.toString(), 
				s(29),
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Show message dialog.
	 * @param arg_text message text
	 */
	public final void showMessage(String arg_text) {
		JOptionPane.showMessageDialog(mainFrame,
				arg_text,
				s(60),
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Show error message dialog with detail text.
	 * 
	 * @param detail text
	 */
	public final void showErrorWithDetail(String detail) {
		JOptionPane.showMessageDialog(mainFrame, 
				s(359)+"\n\n"+detail, 
				s(29),
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Show warning message dialog.
	 */
	public final void showWarning() {
		JOptionPane.showMessageDialog(mainFrame, 
				s(360), 
				s(29),
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Show warning message dialog with detail text.
	 * 
	 * @param detail 
	 */
	public final void showWarningWithDetail(String detail) {
		JOptionPane.showMessageDialog(mainFrame, 
				s(360)+"\n["+detail+"]", 
				s(29),
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Close the database connection (before the data folder is replaced by a restore).
	 */
	public final void cleanUp() {
		DbConnection.close();
	}

	/**
	 * Save application settings.
	 */
	public final void saveSettings() {
		settings.save();
	}
	
	/**
	 * get path for images.
	 * 
	 * @return path
	 */
	public static String getImagesPath() {
		// Built from the shared data directory each time, so a later change to dataDir applies
		// here too.
		return DordeTo.dataDir + File.separator + imagesFolder;
	}

	/**
	 * check for chinese language setting
	 * 
	 * @return true when language is chinese 
	 */
	public final boolean isChinese() {
		// An exact match on "zh" only; region variants such as "zh_TW" do not count.
		if (this.getLanguage().equals("zh")) {
			return true;
		}
		return false;
	}

	/**
	 * get title font, where arial unicode is supported for chinese 
	 * 
	 * @return font instance
	 */
	public static Font getTitleFont() {
		// If this font is not installed, the AWT font fallback is used.
		return new Font("Arial Unicode MS", Font.PLAIN, 24);
	}		

	/**
	 * get body font, where arial unicode is supported for chinese 
	 * 
	 * @return font instance
	 */
	public static Font getBodyFont() {
		return new Font("Arial Unicode MS", Font.PLAIN, 14);
	}		

	/**
	 * get setting from DBParamDto or null if not found
	 * 
	 * @param arg_param_key
	 * @return param value
	 */
	public final String getSetting(String arg_param_key) {
		DbParamDto param = dataStore.getDbParamStore().find(arg_param_key);
		if (param == null) {
			return null;
		} else {
			return param.getValue();
		}
	}

	/**
	 * put setting to DBParamsDao
	 * 
	 * @param arg_param_key
	 * @param value
	 */
	public final void putIntSetting(String arg_param_key, int value) {
		putSetting(arg_param_key, ""+value);
	}

	/**
	 * put setting to DBParamDto
	 * 
	 * @param arg_param_key
	 * @param value
	 */
	public final void putSetting(String arg_param_key, String value) {
		DbParamDto param = dataStore.getDbParamStore().find(arg_param_key);
		if (param == null) {
			param = new DbParamDto(arg_param_key, value);
			dataStore.getDbParamStore().add(param);
		} else if (!param.getValue().equals(value)) {
			param.setValue(value);
			dataStore.getDbParamStore();
			DbparamsDao.update(param);
		}
	}

	/**
	 * remove setting from DBParamDto store
	 * 
	 * @param arg_param_key
	 */
	public final void removeSetting(String arg_param_key) {
		DbParamDto param = dataStore.getDbParamStore().find(arg_param_key);
		if (param != null) {
			dataStore.getDbParamStore().remove(param);
		}
	}
}
