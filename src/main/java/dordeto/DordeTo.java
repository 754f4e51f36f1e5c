/*
 * Starts the desktop application. It fixes the format locale, resolves the data directory for the
 * operating system, and handles key=value arguments; some of these run a backup or an XML import
 * and then exit. It then sets the look and feel and font sizes, picks the UI language from
 * settings, arguments or a selection dialog, and builds the Controller and MainFrame behind a
 * version splash. The public static fields hold state that main fills in before any Controller is
 * constructed. Arguments are handled left to right, so path= only changes dataDir for the
 * arguments that follow it.
 */
package dordeto;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

import dordeto.dto.EinstellungenDto;
import dordeto.dto.XmlStorage;
import dordeto.fromTemplate.LanguageChoice;
import dordeto.fromTemplate.VersionInfo;
import dordeto.fromTemplate.dialogs.StartDialog;
import dordeto.i18n.FontFallback;
import dordeto.i18n.LanguageInfo;
import dordeto.i18n.LanguageRegistry;
import dordeto.i18n.StartLogo;
import dordeto.restore.BackupService;
import dordeto.restore.FontManager;
import dordeto.restore.ImagePanel;
import dordeto.restore.ImportService;
import dordeto.restore.NameSorter;
import dordeto.util.DialogPlacer;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

public class DordeTo {

	/**
	 * Parsed when the class is initialised; a parse failure in parseDate ends the process during
	 * class loading.
	 */
	private static final Date expiryDate = parseDate("2026.10.25 11:11:11");
    /**
     * Raw list of language code strings, filled in main from LanguageRegistry.
     */
    public static List languages;
    public static String dataDir;
    public static String language = "de";
    /**
     * Set when lang= is given; it only skips the selection dialog if no language is saved in the
     * settings and the code is among the available languages.
     */
    public static boolean languageFromArgs = false;
    public static String userName = "";
	/**
	 * Set by update=no; noUpdateNotice is set by msstore=yes or when the code base path contains
	 * /windowsapps/.
	 */
	public static boolean noUpdate = false;
	public static boolean noUpdateNotice = false;
    /** Wert des Arguments "pfad=" bzw. "path=", sonst null. */
    public static String pathOverride = null;

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) 
    {
		// Format-Locale
		fixFormatLocale();

		// Folder name appended to APPDATA on Windows.
		String dataFolder = "Rechnungsverwalter";
		String dataDirL = "";
		// The Linux and Solaris branches are empty, so dataDir stays an empty string there unless
		// a path= or pfad= argument is given.
		if (Controller.isWindows()) 
				dataDirL = System.getenv("APPDATA") + File.separator + dataFolder;
		else if (Controller.isMac()) 
		{
			String appLibDir = System.getProperty("LibraryDirectory");
			String appLibDirBad = System.getProperty("user.home") + "/Library";
			String appPrefsId = System.getProperty("app.preferences.id");
			// The explicit container path is built only when app.preferences.id is set, with any
			// slash in the id turned into a dot.
			String appLibDirBad2 = appPrefsId == null ? null : "/Users/" + System.getProperty("user.name") + "/Library/Containers/" + appPrefsId.replace("/", ".") + "/Data/Library";
			// Prefers the LibraryDirectory property and falls back to the Library folder under
			// user.home.
			dataDirL = (appLibDir == null ? appLibDirBad : appLibDir);
			// Any path not inside a "Containers/de." container is replaced by the explicit
			// container path when app.preferences.id is set.
			if (!dataDirL.contains("Containers/de.") && appLibDirBad2 != null) dataDirL = appLibDirBad2;
		} 
		else if (Controller.isLinux()) 
				
		{
		} 
		else if (Controller.isSolaris()) 
		{
		}
		// Assigned before the argument loop so that path= can replace it.
		dataDir = dataDirL;
		
		// optionale Argumente
		int av;
		String[] set;
		for (av = 0; av < args.length; av++) 
		{
			String arg = args[av];
			// Only the first two pieces are used, so "path=a=b" yields the parameter "a";
			// arguments without "=" are ignored.
			set = arg.split("=");
			if (set.length >= 2) 
			{
				String cmd = set[0];
				String param = set[1];
				// Command names match case-insensitively, and update and msstore react only to the
				// values no and yes, also ignoring case.
				if (cmd.equalsIgnoreCase("update") && param.equalsIgnoreCase("no")) noUpdate = true;
				else if (cmd.equalsIgnoreCase("msstore") && param.equalsIgnoreCase("yes")) noUpdateNotice = true;
				else if (cmd.equalsIgnoreCase("pfad") || cmd.equalsIgnoreCase("path"))
				{ dataDir = param; pathOverride = param; }
				else if (cmd.equalsIgnoreCase("lang")) { language = param; languageFromArgs = true; }
				else if (cmd.equalsIgnoreCase("user")) { userName = param; }
				else if (cmd.equalsIgnoreCase("backup"))
				{
					// The process exits with status 0 whether or not the backup succeeded, and any
					// later arguments are never processed.
					String file = BackupService.createBackup(null, param, true);
					if (file != null)
						System.out.println("Backup is done: " + file);
					else
					{
						System.out.println("Error! Backup is not done.");
					}
					System.exit(0);
				}
				else if (cmd.equalsIgnoreCase("xml"))
				{
					// A Controller is created here using whatever dataDir holds at this point, so
					// path= must come earlier to take effect.
					Controller controller = new Controller();
					String xmlFile = DialogUtils.readTextFile(param);
					String result = "";
					try {
						result = ImportService.importFile(controller, xmlFile);
						System.out.println("Import is done. " + result);
					}
					catch (Exception ex) {
						System.out.println("Import-Error! " + ex.getMessage());
					}
					// Exits with status 0 after both a successful import and a failed one.
					System.exit(0);
				}
			}
		}

		// Microsoft Store: Installation unter WindowsApps zur Laufzeit erkennen
		try {
			// Backslashes are normalised and the path is lowercased, so a Windows path such as
			// C:\Program Files\WindowsApps\x matches; any exception, such as a missing code
			// source, is ignored.
			String codeBase = DordeTo.class.getProtectionDomain().getCodeSource().getLocation().getPath();
			if (codeBase != null && codeBase.replace('\\', '/').toLowerCase().contains("/windowsapps/")) noUpdateNotice = true;
		} catch (Exception ex) { /* egal */ }

		ReportLog.logSystemInfo();
		 
		System.out.println("Daten in: " + dataDir);

		if (noUpdateNotice) ReportLog.appendLog("Microsoft Store: keine Aktualisierung von der Webseite");

        try 
        {
        	// A failure is only logged, and the start continues with the default look and feel.
        	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            if (Controller.isMac()) System.setProperty("apple.laf.useScreenMenuBar", "true");
        } 
        catch (ClassNotFoundException ex) {	Logger.getLogger(DordeTo.class.getName()).log(Level.SEVERE, null, ex); } 
        catch (InstantiationException ex) { Logger.getLogger(DordeTo.class.getName()).log(Level.SEVERE, null, ex); } 
        catch (IllegalAccessException ex) { Logger.getLogger(DordeTo.class.getName()).log(Level.SEVERE, null, ex); } 
        catch (UnsupportedLookAndFeelException ex) { Logger.getLogger(DordeTo.class.getName()).log(Level.SEVERE, null, ex); }

		// Auf Windows die System-Schriftgroesse uebernehmen. Nur vergroessern, nie
		// verkleinern.
		if (Controller.isWindows()) adjustWindowsFont();

		// Called after the Windows font adjustment and before any dialog is shown.
		DialogPlacer.install();
        
        ReportLog.appendLog("setLook completed: " + dataDir);
        ReportLog.appendLog("Rv Pfad: " + System.getProperty("user.dir"));
        
        // language
        languages = new ArrayList();
        // Only the codes are kept, in the order the registry returns them.
        for (LanguageInfo lang : (List<LanguageInfo>) LanguageRegistry.getAvailableLanguages()) 
        {
           languages.add(lang.getCode());
        }
        
        // With a single language, that language is used without reading the settings, and it
        // overrides any lang= argument.
        if (languages.size() == 1)
        	language = (String)languages.get(0);
        else
        {
			// Sprache aus den Einstellungen (DATA014) verwenden, falls vorhanden
			String savedLang = null;
			try {
				// Any exception, including a missing settings file or a null result, leaves
				// savedLang null and leads to the dialog path.
				EinstellungenDto cfg = (EinstellungenDto)XmlStorage.load("DATA014");
				savedLang = cfg.getLang();
			} catch (Exception ex) { /* keine Einstellungen -> Auswahldialog */ }

			// A saved language wins over lang= and is not checked against the available list.
			if (savedLang != null && !savedLang.isEmpty())
				language = savedLang;
			else if (!languageFromArgs || !languages.contains(language))
			{
				// fuer jede verfuegbare Sprache einen Eintrag aufbauen
				List sortedCodes = NameSorter.sortedCopy(languages);
				// One entry per sorted code, filled in by the loop below.
				Object[] languageData = new Object[sortedCodes.size()];
				LanguageChoice defaultChoice = null;

				// geeignete Vorbelegung anhand der Systemsprache bestimmen
				List langCodes = languages;
				// The system locale drives the preselection; the legacy codes nb and nn map to no,
				// iw to he, and in to id, matching the registry's codes.
				Locale sysLocale = Locale.getDefault();
				String sysLangCode = sysLocale.getLanguage();
				if (sysLangCode.equals("nb") || sysLangCode.equals("nn")) sysLangCode = "no";
				if (sysLangCode.equals("iw")) sysLangCode = "he";
				if (sysLangCode.equals("in")) sysLangCode = "id";
				String defaultCode = null;
				// Chinese is preselected as Traditional ("zt") for script Hant or country TW, HK
				// or MO; for example zh_TW gives "zt" and zh_CN gives "zh", each used only if that
				// code is available.
				if (sysLangCode.equals("zh"))
				{
					boolean hant = "Hant".equalsIgnoreCase(sysLocale.getScript())
							|| "TW".equals(sysLocale.getCountry()) || "HK".equals(sysLocale.getCountry())
							|| "MO".equals(sysLocale.getCountry());
					String chinese = hant ? "zt" : "zh";
					if (langCodes.contains(chinese)) defaultCode = chinese;
				}
				if (defaultCode == null)
				{
					// The codes are scanned in registry order and the first one whose locale
					// language matches wins; "zt" is skipped so that a plain Chinese locale never
					// lands on it.
					for (Iterator languageIt = langCodes.iterator(); languageIt.hasNext();)
					{
						String langCode = (String) languageIt.next();
						LanguageInfo languageInfo = LanguageRegistry.findByCode(langCode);
						if (languageInfo == null || langCode.equals("zt")) continue;
						String localeLang = languageInfo.getLocale().getLanguage();
						if (localeLang.equals("nb") || localeLang.equals("nn")) localeLang = "no";
						if (localeLang.equalsIgnoreCase(sysLangCode)) { defaultCode = langCode; break; }
					}
				}
				// Falls back to "en" if it is available, otherwise to the first available code.
				if (defaultCode == null) defaultCode = langCodes.contains("en") ? "en" : (langCodes.isEmpty() ? "en" : (String)langCodes.get(0));

			int idx = 0;
			for (Iterator codeIt = sortedCodes.iterator(); codeIt.hasNext();)
			{
				String langCode = (String)codeIt.next();
				LanguageInfo runtimeLanguage = LanguageRegistry.findByCode(langCode);
				boolean supported = runtimeLanguage != null;
				// A code the registry cannot resolve ends the program with status 0.
				if (!supported)
				{
					System.out.println("Die Sprache wird nicht unterstützt: " + langCode);
					System.exit(0);
				}

				LanguageChoice info = new LanguageChoice(langCode, NameSorter.toDisplayName(langCode));	
				languageData[idx] = info;

				// passende Sprache aufgrund des Betriebssystems auswaehlen
				if (langCode.equals(defaultCode))
					defaultChoice = info;

					idx++;
				}
				// If no entry matched defaultCode, the first entry in sorted order is preselected.
				if (defaultChoice == null) defaultChoice = (LanguageChoice)languageData[0];

			// Liste erstellen mit allen verfügbaren Sprachen
				JList list = new JList(languageData);
				list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				list.setCellRenderer(FontFallback.newCellRenderer());
				list.setVisibleRowCount(12);
				// The second argument scrolls the list so that the preselected entry is visible.
				list.setSelectedValue(defaultChoice, true);
	            JOptionPane optionPane = new JOptionPane(
	   	                new JScrollPane(list),
	   	                JOptionPane.QUESTION_MESSAGE,
	   	                JOptionPane.OK_CANCEL_OPTION);
				JDialog dialog = optionPane.createDialog(null, "Please select...");

				// The handlers are attached before the dialog is shown because setVisible blocks
				// until it closes.
				list.addMouseListener(new ListDoubleClickHandler(list, optionPane));
				dialog.addWindowListener(new ListWindowOpenHandler(list));
				// Dialog anzeigen
				dialog.setVisible(true);
				dialog.dispose();
				// Only OK yields Integer 0 (OK_OPTION); Cancel or closing the window produces
				// another value, and the program then exits.
				Object sel = (Integer.valueOf(0).equals(optionPane.getValue())) ? list.getSelectedValue() : null;
				if (sel == null) System.exit(0);
			language = ((LanguageChoice)sel).getCode();
			ReportLog.appendLog("Sprache gewaehlt: " + language + " (vorbelegt " + defaultCode + ")");
			}
        }

		// The start logo is built for the language that has just been resolved.
		Image startImage = StartLogo.createStartLogo(DordeTo.class, language);
		ImagePanel icon = new ImagePanel(startImage);
        // Versionsdialog anzeigen
        VersionInfo vDialog = new VersionInfo(
        		"V2.10.75", icon);

		// Any exception while loading is logged with its full stack trace, shown as a short
		// message, and ends the process.
		try
        {
			ReportLog.appendLog("Program loading...");

	        Controller controller = new Controller();
	        ReportLog.appendLog("Controller completed");

			FontManager.reportFontCount();
	        
	        // benutzerdefinierte Schriftgroesse anwenden
			String customSize = controller.getSetting("fonts.customsize");
	        // Runs after the Windows adjustment, so every key ending in ".font" ends up at this
	        // size; for example "16" turns a 12pt font into 16pt while keeping its face and style,
	        // with 12 passed as the fallback for an unparsable value.
	        if (customSize != null)
	        {
	        	int newSize = DialogUtils.parseIntOr(customSize, 12);
	        	UIDefaults ui = UIManager.getDefaults();
	        	for (Enumeration<?> it = ui.keys(); it.hasMoreElements();)
	        	{
	        		Object entry = (Object)it.nextElement();
	        		if (entry instanceof String && ((String)entry).endsWith(".font"))
	        		{
		        		FontUIResource font = (FontUIResource)UIManager.get(entry);
		    			FontUIResource fontNew = new FontUIResource(font.deriveFont((float)newSize));
		            	System.out.println("Font-Size changed: " + font.getFontName() + " / " + font.getStyle() + " / " + font.getSize() + "->" + newSize);
		            	ui.put(entry, fontNew);
	        		}
	       		}
	        }        

	        // The clipboard flavor listener is registered only when this flag is set.
	        if (LegacyFlags.readFlag(controller))
			{
					ReportLog.appendLog("MainFrame load");
					Toolkit.getDefaultToolkit().getSystemClipboard().addFlavorListener(new ClipboardClearListener());
			}
	        
        	// MainFrame anzeigen 
			ReportLog.appendLog("MainFrame load");
			// The database version is checked before MainFrame is constructed.
			VersionChecker.checkDbVersion(controller);
			ReportLog.appendLog("MainFrame checked");
	        MainFrame mainFrame = new MainFrame(controller);
			ReportLog.appendLog("MainFrame completed");

	        // beim ersten Start Hinweis anzeigen
	        int starts = controller.getDataStore().getStartInfo().getConfig().getStarts();
	        // On the first start the StartDialog is shown instead of the main frame and main
	        // returns without making mainFrame visible.
	        if (starts == 1)
	        {
		        StartDialog showMessage = new StartDialog(controller, true);
				// The splash is closed before the modal start dialog opens.
				vDialog.close();
				showMessage.setVisible(true);
				return;
	        }
	        else
	        {
		    	mainFrame.setVisible(true);
	        }
			vDialog.close();
        }
        catch (Exception ex) 
        {
			// Captures the stack trace as text so that it can go to both the log and the console.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			ReportLog.appendLog("Fehler beim Laden des Programms:\n" + sw.toString());
			System.out.println("Fehler beim Laden des Programms:\n" + sw.toString());
			JOptionPane.showMessageDialog(new JFrame(), "Loading error.");
        	System.exit(0);
        }
    }

	/**
	 * Stellt fuer das Default-Format-Locale bei thailaendischem Gebietsschema den
	 * Gregorianischen Kalender ein und faellt auf lateinische Ziffern zurueck, wenn
	 * die Zahlendarstellung andere Ziffern verwendet.
	 */
	private static void fixFormatLocale()
	{
		try {
			// Only the FORMAT category is changed; the display locale stays as it was.
			Locale fmt = Locale.getDefault(Locale.Category.FORMAT);
			// Thai: buddhistische Aera durch den Gregorianischen Kalender ersetzen
			if ("th".equals(fmt.getLanguage()))
			{
				try {
					// Keeps the region and adds the Gregorian calendar keyword; if the builder
					// rejects the region, the fixed th-TH tag is used instead.
					Locale greg = new Locale.Builder().setLanguage("th").setRegion(fmt.getCountry())
							.setUnicodeLocaleKeyword("ca", "gregory").build();
					Locale.setDefault(Locale.Category.FORMAT, greg);
				} catch (RuntimeException bad) {
					Locale.setDefault(Locale.Category.FORMAT, Locale.forLanguageTag("th-TH-u-ca-gregory"));
				}
			}
			// wenn die Standard-Ziffern nicht lateinisch sind, auf ASCII (latn) zurueckfallen
			Locale fmt2 = Locale.getDefault(Locale.Category.FORMAT);
			// A sample number detects non-ASCII digits; the pattern allows ASCII digits,
			// punctuation, space separators and U+2019, so "1,234,567,890" or "1'234'567'890"
			// pass, while Arabic-Indic digits fail and trigger nu=latn.
			String sample = NumberFormat.getInstance(fmt2).format(1234567890L);
			if (!sample.matches("[0-9\\p{Punct}\\p{Zs}\\u2019]*"))
			{
				// Copies every other setting of the current format locale and only adds the latn
				// numbering keyword.
				Locale asciiLatin = new Locale.Builder().setLocale(fmt2).setUnicodeLocaleKeyword("nu", "latn").build();
				Locale.setDefault(Locale.Category.FORMAT, asciiLatin);
			}
		} catch (RuntimeException ex) {
			// Fehler ignorieren - den Programmstart nicht abbrechen
		}
	}

	/**
	 * Auf Windows alle Swing-Schriften, die kleiner als die im Betriebssystem
	 * konfigurierte Systemschrift ("win.messagebox.font") sind, durch diese ersetzen.
	 */
	private static void adjustWindowsFont()
	{
		try {
			// Nothing is changed when the desktop property is missing or is not a Font.
			Object desktopFontObj = Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font");
			if (!(desktopFontObj instanceof Font)) return; // Eigenschaft nicht verfuegbar -> nicht eingreifen
			Font sysFont = (Font) desktopFontObj;
			UIDefaults defaults = UIManager.getDefaults();
			int replaced = 0;
			// Iterates over a snapshot of the keys, so replacing values inside the loop does not
			// disturb the enumeration.
			for (Object key : Collections.list(defaults.keys()))
			{
				if (!(key instanceof String) || !((String) key).endsWith(".font")) continue;
				Object value = UIManager.get(key);
				// Values that are not FontUIResource are left alone.
				if (!(value instanceof FontUIResource)) continue;
				Font font = (Font) value;
				// nur kleinere Schriften vergroessern
				if (font.getSize() >= sysFont.getSize()) continue;
				defaults.put(key, new FontUIResource(sysFont.getName(), font.getStyle(), sysFont.getSize()));
				replaced++;
			}
			ReportLog.appendLog("Windows-Schrift angepasst: " + replaced + " Schluessel auf "
					+ sysFont.getName() + " " + sysFont.getSize());
		} catch (Exception ex) {
			ReportLog.appendLog("schriftAnWindowsAnpassen: " + ex);
		}
	}
	private static Date parseDate(String date) 
	{
	    Date dateObj = null;
	    // The pattern reads year.month.day followed by hh for the hour.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss");

	    try 
	    {
	    	dateObj = sdf.parse(date);
	    } 
	    catch (ParseException e) 
	    { 
			// Any ParseException prints a message and exits with status 0 instead of returning
			// null.
			System.out.println("K-Parameter in falschem Format.");
			System.exit(0); 
	    }
	    return dateObj;
	}

	public static boolean isExpired()
	{
		Date currentDate = new Date();
	    // Returns true only while expiryDate is non-null and the current time is before it; from
	    // that moment on it returns false.
	    if (null != expiryDate && currentDate.before(expiryDate)) 
	    	return true;
	    else 
	    	return false;
	} 
}
