/*
 * Builds the application's data layer once at startup and then serves it. The constructor copies
 * numbered texts from the Controller into static text holders and runs DtoSetup.init. It then
 * builds the stores, records the installation key on first start, copies default fonts, logos and
 * templates from the classpath into DordeTo.dataDir when they are missing, reads the templates
 * through reloadTemplates and registers three delivery templates. The order matters: the record
 * store must exist before the key is copied, and files must be copied before they are read.
 * Afterwards getters and many alias names hand out the same instances, and the next-number methods
 * advance counters kept in the settings.
 */
package dordeto;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import dordeto.dto.DokumentDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.MovementStore;
import dordeto.dto.LieferantStore;
import dordeto.dto.LieferungStore;
import dordeto.dto.LieferungsartStore;
import dordeto.dto.LiefpositionStore;
import dordeto.dto.MailkontoStore;
import dordeto.dto.JournalStore;
import dordeto.dto.AufgabenStore;
import dordeto.dto.RegisterStore;
import dordeto.dto.InvoiceItemsSaver;
import dordeto.dto.ArchiveStore;
import dordeto.dto.ViewCache;
import dordeto.dto.LedgerStore;
import dordeto.dto.QueueStore;
import dordeto.dto.DirectoryStore;
import dordeto.dto.ReferenceStore;
import dordeto.dto.SessionCache;
import dordeto.dto.LagerManager;
import dordeto.dto.Data033Cache;
import dordeto.dto.VertragManager;
import dordeto.dto.VertragslastschriftManager;
import dordeto.dto.VertragsabrechnungManager;
import dordeto.dto.VertragsartStore;
import dordeto.dto.VertragskuendigungStore;
import dordeto.dto.ArtikelManager;
import dordeto.dto.AusgabeManager;
import dordeto.dto.CatalogStore;
import dordeto.dto.StockService;
import dordeto.dto.mv.MvVersandStore;
import dordeto.dto.RecordStore;
import dordeto.dto.EntryStore;
import dordeto.dto.ze.ZeMitarbeiterStore;
import dordeto.dto.ze.ZeErfassungStore;
import dordeto.dto.ze.ZeZeitkontoStore;
import dordeto.dto.BankdatenRepo;
import dordeto.dto.FooterStore;
import dordeto.dto.PositionStore;
import dordeto.dto.ZahlungsmethodeRegistry;
import dordeto.dto.ZahlungStore;
import dordeto.dto.LogoStore;
import dordeto.dto.DokumentRegistry;
import dordeto.dto.DokumentMerkmalRegistry;
import dordeto.dto.DokumentStatusRegistry;
import dordeto.dto.DokumentTypRegistry;
import dordeto.dto.IndexStore;
import dordeto.dto.EuerRegister;
import dordeto.dto.EinheitStore;
import dordeto.dto.KundenlandStore;
import dordeto.dto.AusgempRepo;
import dordeto.dto.ObjekteStore;
import dordeto.dto.DateiStore;
import dordeto.dto.DictArtikelKatRepo;
import dordeto.dto.DictArtikelSubkatRepo;
import dordeto.dto.DictArtikelStatusRepo;
import dordeto.dto.DictLieferantGruppeStore;
import dordeto.dto.DictLieferantStatusStore;
import dordeto.dto.DictLieferungStatusStore;
import dordeto.dto.DictTableStore;
import dordeto.dto.setup.DtoSetup;
import dordeto.dto.texts.TextSet1000;
import dordeto.dto.texts.TextSet986;
import dordeto.dto.texts.TextSet993;
import dordeto.dto.texts.TextSet993Full;
import dordeto.restore.TemplateValues;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

/**
 * Creates and holds the data stores, copies the default templates into the
 * data directory and loads the document templates.
 */
public class DataInitializer {

	/**
	 * The invoice store. nextRechnungsNr scans its invoices to skip numbers already in use, and it
	 * is also handed out under several alias names further down.
	 */
	private InvoiceItemsSaver rechnungStore;
	/**
	 * The document store. nextDokumentNr scans its documents to skip numbers already in use.
	 */
	private dordeto.dto.DokumentRegistry dokumentStore;
	private AusgabeManager ausgabeManager;
	private RecordStore recordStore;
	private dordeto.dto.ObjekteStore objekteStore;
	private EntryStore entryStore;
	private dordeto.dto.BezeichnungStore bezeichnungStore;
	private dordeto.dto.PositionStore positionStore;
	private dordeto.dto.BankdatenRepo bankdatenRepo;
	private dordeto.dto.FooterStore footerStore;
	private dordeto.dto.KundeStore kundeStore;
	private dordeto.dto.DateiStore dateiStore;
	private dordeto.dto.ItemRegistry itemRegistry;
	private dordeto.dto.ZahlungsmethodeRegistry zahlungsmethodeRegistry;
	private CatalogStore catalogStore;
	private dordeto.dto.ZahlungStore zahlungStore;
	private dordeto.dto.LogoStore logoStore;
	private dordeto.dto.ReferenceStore referenceStore;
	private dordeto.dto.EinheitStore einheitStore;
	private ArchiveStore archiveStore;
	private dordeto.dto.KundenlandStore kundenlandStore;
	private dordeto.dto.AusgempRepo ausgempRepo;
	private dordeto.dto.DokumentStatusRegistry dokumentStatusRegistry;
	private dordeto.dto.DokumentTypRegistry dokumentTypRegistry;
	private dordeto.dto.DokumentMerkmalRegistry dokumentMerkmalRegistry;
	private dordeto.dto.IndexStore indexStore;
	private SessionCache sessionCache;
	private ViewCache viewCache;
	private MailkontoStore mailkontoStore;
	private JournalStore journalStore;
	/**
	 * Created at declaration, so it exists before the constructor body runs and is built without
	 * the Controller, unlike most stores here.
	 */
	private AufgabenStore aufgaben = new AufgabenStore();
	private LedgerStore ledgerStore;
	private RegisterStore registerStore;
	private ZeMitarbeiterStore zeMitarbeiterStore;
	private ZeZeitkontoStore zeZeitkontoStore;
	private ZeErfassungStore zeErfassungStore;
	/**
	 * Created at declaration without the Controller, like aufgaben and notizen.
	 */
	private MvVersandStore mvVersandStore = new MvVersandStore();
	private dordeto.dto.NotizenStore notizen = new dordeto.dto.NotizenStore();
	private QueueStore queueStore;
	/**
	 * Created at declaration without the Controller.
	 */
	private Data033Cache data033Cache = new Data033Cache();
	private dordeto.dto.EuerRegister euerRegister;
	private DirectoryStore directoryStore;
	private VertragManager vertragManager;
	private VertragsartStore vertragsartStore;
	private VertragskuendigungStore vertragskuendigungStore;
	private VertragsabrechnungManager vertragsabrechnungManager;
	private VertragslastschriftManager vertragslastschriftManager;
	private LagerManager lagerManager;
	private StockService stockService;
	private LieferantStore lieferantStore;
	private LieferungStore lieferungStore;
	private LiefpositionStore liefpositionStore;
	private ArtikelManager artikelManager;
	private MovementStore movementStore;
	private dordeto.dto.DictArtikelKatRepo dictArtikelKatRepo;
	private dordeto.dto.DictArtikelSubkatRepo dictArtikelSubkatRepo;
	private dordeto.dto.DictArtikelStatusRepo dictArtikelStatusRepo;
	private dordeto.dto.DictLieferantGruppeStore dictLieferantGruppeStore;
	private dordeto.dto.DictLieferantStatusStore dictLieferantStatusStore;
	private LieferungsartStore lieferungsartStore;
	private dordeto.dto.DictLieferungStatusStore dictLieferungStatusStore;
	private dordeto.dto.DictTableStore dictTableStore;
	
	/**
	 * The Controller passed to almost every store; it is also the source of texts, settings, the
	 * language and classpath resources.
	 */
	private Controller context;
	
	/**
	 * Builds everything in a fixed order. Texts and DtoSetup come first, then the stores. The
	 * installation key needs recordStore. Template files are copied before reloadTemplates reads
	 * them, and the delivery templates are registered last.
	 */
	public DataInitializer(Controller context) {
		this.context = context;
		// Logs the start of loading together with the Controller's current language.
		ReportLog.appendLog("Data loading...("+context.getLanguage()+")");
		// Numbered texts are written into static fields, so they are shared by every user of these
		// classes and are overwritten if another DataInitializer is built. They are set before
		// DtoSetup.init and before any store is constructed.
		TextSet986.text986 = context.getText(986);
		TextSet986.text987 = context.getText(987);
		TextSet986.text988 = context.getText(988);
		TextSet986.text989 = context.getText(989);
		TextSet986.text990 = context.getText(990);
		TextSet986.text991 = context.getText(991);
		TextSet986.text992 = context.getText(992);
		// TextSet993Full gets the same numbers as TextSet993 below plus text 15. Both classes are
		// filled independently, so a change to one list does not reach the other.
		TextSet993Full.text993 = context.getText(993);
		TextSet993Full.text994 = context.getText(994);
		TextSet993Full.text995 = context.getText(995);
		TextSet993Full.text996 = context.getText(996);
		TextSet993Full.text387 = context.getText(387);
		TextSet993Full.text997 = context.getText(997);
		TextSet993Full.text15 = context.getText(15);
		TextSet993Full.text792 = context.getText(792);
		TextSet993Full.text998 = context.getText(998);
		TextSet993Full.text999 = context.getText(999);
		// Texts 1000 to 1014 go into TextSet1000, one field per number.
		TextSet1000.text1000 = context.getText(1000);
		TextSet1000.text1001 = context.getText(1001);
		TextSet1000.text1002 = context.getText(1002);
		TextSet1000.text1003 = context.getText(1003);
		TextSet1000.text1004 = context.getText(1004);
		TextSet1000.text1005 = context.getText(1005);
		TextSet1000.text1006 = context.getText(1006);
		TextSet1000.text1007 = context.getText(1007);
		TextSet1000.text1008 = context.getText(1008);
		TextSet1000.text1009 = context.getText(1009);
		TextSet1000.text1010 = context.getText(1010);
		TextSet1000.text1011 = context.getText(1011);
		TextSet1000.text1012 = context.getText(1012);
		TextSet1000.text1013 = context.getText(1013);
		TextSet1000.text1014 = context.getText(1014);
		TextSet993.text993 = context.getText(993);
		TextSet993.text994 = context.getText(994);
		TextSet993.text995 = context.getText(995);
		TextSet993.text996 = context.getText(996);
		TextSet993.text387 = context.getText(387);
		TextSet993.text997 = context.getText(997);
		TextSet993.text792 = context.getText(792);
		TextSet993.text998 = context.getText(998);
		TextSet993.text999 = context.getText(999);
		// Runs once with the Controller before the first store is created.
		DtoSetup.init(context);
		
		// The invoice store is built first, right after DtoSetup.init.
		InvoiceItemsSaver invoiceItemsSaver = new InvoiceItemsSaver(context);
		rechnungStore = invoiceItemsSaver;
		
		ausgabeManager = new AusgabeManager(context);
		
		// From here on each store receives the same Controller, in the order written. Reordering
		// is only safe if no constructor depends on another store having been built.
		dokumentStore = new dordeto.dto.DokumentRegistry(context);
		kundeStore = new dordeto.dto.KundeStore(context);
		dateiStore = new dordeto.dto.DateiStore(context);
		positionStore = new dordeto.dto.PositionStore(context);
		vertragManager = new VertragManager(context);
		vertragsabrechnungManager = new VertragsabrechnungManager(context);
		vertragslastschriftManager = new VertragslastschriftManager(context);
		ausgempRepo = new dordeto.dto.AusgempRepo(context);
		recordStore = new RecordStore(context);
		objekteStore = new dordeto.dto.ObjekteStore(context);
		artikelManager = new ArtikelManager(context);
		stockService = new StockService(context);
		lagerManager = new LagerManager(context);
		movementStore = new MovementStore(context);
		lieferantStore = new LieferantStore(context);
		lieferungStore = new LieferungStore(context);
        liefpositionStore = new LiefpositionStore(context);
        dictArtikelKatRepo = new dordeto.dto.DictArtikelKatRepo(context);
        dictArtikelSubkatRepo = new dordeto.dto.DictArtikelSubkatRepo(context);
        dictArtikelStatusRepo = new dordeto.dto.DictArtikelStatusRepo(context);
        dictLieferantGruppeStore = new dordeto.dto.DictLieferantGruppeStore(context);
        dictLieferantStatusStore = new dordeto.dto.DictLieferantStatusStore(context);
        lieferungsartStore = new LieferungsartStore(context);
        dictLieferungStatusStore = new dordeto.dto.DictLieferungStatusStore(context);
        dictTableStore = new dordeto.dto.DictTableStore(context);
        // sessionCache and viewCache are the two stores in the constructor built without the
        // Controller.
        sessionCache = new SessionCache();
        
		viewCache = new ViewCache();
		bezeichnungStore = new dordeto.dto.BezeichnungStore(context);
		vertragsartStore = new VertragsartStore(context);
		vertragskuendigungStore = new VertragskuendigungStore(context);
		entryStore = new EntryStore(context);
		bankdatenRepo = new dordeto.dto.BankdatenRepo(context);
		footerStore = new dordeto.dto.FooterStore(context);
		itemRegistry = new dordeto.dto.ItemRegistry(context); 
		zahlungsmethodeRegistry = new dordeto.dto.ZahlungsmethodeRegistry(context);
		zahlungStore = new  dordeto.dto.ZahlungStore(context);
		logoStore = new dordeto.dto.LogoStore(context);
		referenceStore = new ReferenceStore(context);
		einheitStore = new dordeto.dto.EinheitStore(context);
		archiveStore = new ArchiveStore(context);
		dokumentStatusRegistry = new dordeto.dto.DokumentStatusRegistry(context);
		dokumentTypRegistry = new dordeto.dto.DokumentTypRegistry(context);
		dokumentMerkmalRegistry = new dordeto.dto.DokumentMerkmalRegistry(context);
		indexStore = new dordeto.dto.IndexStore(context);
		mailkontoStore = new MailkontoStore(context);
		journalStore = new JournalStore(context);
		ledgerStore = new LedgerStore(context);
		registerStore = new RegisterStore(context);
		euerRegister = new dordeto.dto.EuerRegister(context);
		directoryStore = new DirectoryStore(context);
		kundenlandStore = new dordeto.dto.KundenlandStore(context);
		zeMitarbeiterStore = new ZeMitarbeiterStore(context);
		zeZeitkontoStore = new ZeZeitkontoStore(context);
		zeErfassungStore = new ZeErfassungStore(context);
		catalogStore = new CatalogStore(context);
		queueStore = new QueueStore(context);
		// stvaStore is declared near the end of the class. Java allows the assignment here because
		// field declarations are visible throughout the class body.
		stvaStore = new dordeto.dto.StvaStore(context);
		// The settings carry the installation's key and start time from the first start on.
		if (context.getSettings().getInstallkey().isEmpty()) {
			// Runs only while the settings key is empty. getInstallkey must not return null here,
			// since isEmpty is called on it. The key and creation time come from recordStore,
			// which is why recordStore is built above. Settings are saved at once, so the next
			// start skips this block.
			context.getSettings().setInstallkey(recordStore.get().getInstallkey());
			context.getSettings().setErstellt_tm(recordStore.get().getErstellt_tm());
			context.saveSettings();
		}
		
		// reads every system property value; the values are not used
		Properties properties = System.getProperties();
		Enumeration enumeration = properties.keys();
		String propertyString;
		while (enumeration.hasMoreElements()) {
			propertyString = (String) properties.get((String) enumeration.nextElement());
		}
		
		// Nine files are checked. The copy list below is longer, so other default files, such as
		// the other logos, are only restored when one of the first eight is missing.
		File templateFile_1 = new File(DordeTo.dataDir+File.separator+"ARIALUNI.TTF");
		File templateFile_2 = new File(DordeTo.dataDir+File.separator+"COURIERNEU.TTF");
		File templateFile_3 = new File(DordeTo.dataDir+File.separator+"VERDANA.TTF");
		File templateFile_4 = new File(DordeTo.dataDir+File.separator+"MODERNSERIF.TTF");
		File templateFile_5 = new File(DordeTo.dataDir+File.separator+"Logo_de.png");
		File templateFile_6 = new File(DordeTo.dataDir+File.separator+"R0_vorlage.xhtml");
		File templateFile_7 = new File(DordeTo.dataDir+File.separator+"R0_vorlage.css");
		File templateFile_8 = new File(DordeTo.dataDir+File.separator+"R0_vorlage_html.css");
		File templateFile_9 = new File(DordeTo.dataDir+File.separator+"RA_vorlage_V2.xhtml");
		// If any one of the first eight files is missing, all 29 names below are copied again, not
		// only the missing one. RA_vorlage_V2.xhtml is not part of this check.
		if (!templateFile_1.exists() || !templateFile_2.exists() || !templateFile_3.exists() || !templateFile_4.exists() || !templateFile_5.exists() || !templateFile_6.exists() || !templateFile_7.exists() || !templateFile_8.exists()) {
			copyTemplate("ARIALUNI.TTF");
			copyTemplate("COURIERNEU.TTF");
			copyTemplate("VERDANA.TTF");
			copyTemplate("MODERNSERIF.TTF");
			copyTemplate("Logo.png");
			copyTemplate("Logo_de.png");
			copyTemplate("Logo_dk.png");
			copyTemplate("Logo_en.png");
			copyTemplate("Logo_es.png");
			copyTemplate("Logo_fi.png");
			copyTemplate("Logo_fr.png");
			copyTemplate("Logo_it.png");
			copyTemplate("Logo_no.png");
			copyTemplate("Logo_ru.png");
			copyTemplate("Logo_se.png");
			copyTemplate("Logo_zh.png");
			copyTemplate("R0_vorlage.css");
			copyTemplate("R0_vorlage.xhtml");
			copyTemplate("R0_vorlage_html.css");
			copyTemplate("R1_vorlage.css");
			copyTemplate("R1_vorlage.xhtml");
			copyTemplate("R1_vorlage_html.css");
			copyTemplate("R2_vorlage.xhtml");
			copyTemplate("RA_vorlage.css");
			copyTemplate("RA_vorlage.xhtml");
			copyTemplate("RA_vorlage_html.css");
			copyTemplate("ust1p1.png");
			copyTemplate("ust1p2.png");
			copyTemplate("ust2.html");
		}
		// The V2 template is checked on its own, so it is copied even when the first eight files
		// all exist.
		if (!templateFile_9.exists()) {
			copyTemplate("RA_vorlage_V2.xhtml");
		}
		// Must come after the copies so the template fields are read from files that are present.
		reloadTemplates();
		// Name and content pairs passed to templateStore.initialize. The three entries are one
		// XHTML page and two style sheets for the delivery output.
		List<dordeto.fromTemplate.Message2> list = new ArrayList<>();
		// The delivery XHTML page with #name# placeholders such as #doc_nr#, #kunden_addr#,
		// #rp_header# and #rp# for the position table. It links R0_vorlage.css for print media and
		// R0_vorlage_html.css for screen media.
		String string = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n<title>delivery</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>\n</head>\n<body>\n\n<!--div class='header'>Header</div-->\n<!--div class='content'>Page1</div><div>Page2</div-->\n<!--div class='content' /-->\n<div class='footer'>\n\t#footer_pdf#\n</div>\n\n <div>\n \t<div style=\"float:left;width:66%;\">\n\t\t<div id=\"logoDiv\" style=\"background-image:url(#logo#);background-repeat:no-repeat;\"><!--img src=\"_logo_\" style=\"width:100%;\"/--> </div>\n\t\t<div style=\"height:#umschalg_oben#px;\"></div>\n\t\t<div style=\"padding-left:#umschalg_links#px;\"><span style=\"font-size:7pt;\"><u>#abs_klein#</u></span></div>\n\t\t<div style=\"padding-left:#umschalg_links#px;height:#umschalg_unten#px;font-size: 10pt;\">\n \t\t\t#kunden_addr#</div>\n\t</div>\n\t<div style=\"float:left;width:33%;\">\n\t\t<b>#addr_zeile0#</b><br />\n\t\t#addr_zeilen1_9#\n\t\t<br /><br />\n\t\t#doc_nr_title#: #doc_nr#<br />\n\t\t#kunden_nr_title#: #kunden_nr#<br />\n\t\t#datum_title#: #doc_dt#\n\t</div>\n </div>\n <div style=\"clear:both;\"></div> \n \n \n \n  <div style=\"\">\n \t<br /><br /><h2>#doc_name#</h2><br />\n </div>\n \n <div class=\"body_html_min\">\n \n  <div style=\"\"><br />\n#vorlage_text_1#\n </div>\n \n \n \n \n \n<div class=\"divTabPos\"><br /><table class=\"tabPos\"><tr>#rp_header#</tr>#rp#</table></div>\n\n\n\n<div style=\"vorlagentext2\"><br />\n#vorlage_text_2#\n <br /><br /><br />\n </div>\n\n\n</div><!--min-height-->\n\n<div class=\"footerhtml\">\n\t<!--div style=\"float: left;width: 24%;text-align:left;\">\n\t\t#footer_col1#<br />\n\t</div-->\n\t#footer_scr#\n\t<div style=\"height:10px;\"></div>\n</div>\n\n\n\n</body>\n</html>";
		list.add(new dordeto.fromTemplate.Message2("delivery", string));
		// Screen style sheet. It declares the font face whose url is the #ARIALUNI# placeholder,
		// hides the running footer div and gives the body a 750px minimum height for on-screen
		// viewing.
		list.add(new dordeto.fromTemplate.Message2("delivery_screen", "@font-face {\n    font-family: Arial Unicode MS;\n    src: url(#ARIALUNI#);\n    -fs-pdf-font-embed: embed;\n    -fs-pdf-font-encoding: Identity-H;\n}\n\n\ndiv.header {\n\tdisplay: block; \n\tposition: running(header);\n}\ndiv.footer {\n\tdisplay: block; \n\twidth: 8in;\n\tposition: running(footer);\n\theight:0px;\n\tvisibility:hidden;\n}\ndiv.content {\n\tpage-break-after: always;\n}\n\n\nhtml {\n/*background-color: #339;*/\n}\n\nbody {\n\tmargin: 25px;\n\tpadding: 0px;\n\tbackground-color: white;\n\tfont-family:Arial Unicode MS,Verdana;\n\tfont-size: 9pt;\n}\nb {font-family:Arial, Helvetica, sans-serif;}\nh2 {font-family:Arial, Helvetica, sans-serif;}\n\n\n#logoDiv {\n\theight:100px;\n\twidth:400px;\n}\n\n#logoDiv {\n\t\n}\n\n.footerhtml {\n\twidth: 100%;\n\n}\ndiv.vorlagentext2{\n\tmin-height: 200px;\n}\n\ndiv.body_html_min{\n\tmin-height:750px;\n}\n.divTabPos{\n\twidth: 100%;\n}\n.tabPos{\n\twidth:100%;\n\tborder:thin solid black;\n\tborder-spacing:inherit;\n}\n.tabPos td{\n\tpadding: 3px;\n}\n.tabPos th{\n\tpadding: 3px;\n}"));
		// File style sheet. It sets an 8.27in by 11.69in page with running header and footer
		// placed through element(), hides the footerhtml block and drops the body minimum height
		// to 0px.
		list.add(new dordeto.fromTemplate.Message2("delivery_file", "@font-face {\n    font-family: Arial Unicode MS;\n    src: url(#ARIALUNI#);\n    -fs-pdf-font-embed: embed;\n    -fs-pdf-font-encoding: Identity-H;\n}\n\n@page { \nsize: 8.27in 11.69in;\nmargin: 0.25in; \nmargin-bottom: 1.2in;\n-fs-flow-top: \"header\";\n-fs-flow-bottom: \"footer\";\n-fs-flow-left: \"left\";\n-fs-flow-right: \"right\";\n/*border: thin solid black;*/\npadding: 1em;\n}\n\ndiv.header {\n\tdisplay: block; \n\tposition: running(header);\n}\ndiv.footer {\n\tdisplay: block; \n\twidth: 8in;\n\tposition: running(footer);\n}\ndiv.content {\n\tpage-break-after: always;\n}\n@page { \n\t@top-center { \n\t\tcontent: element(header) \n\t}\n}\n@page { \n\t@bottom-center { \n\t\tcontent: element(footer) \n\t}\n}\n\n\nhtml {\n/*background-color: #339;*/\n}\n\nbody {\n\tmargin: 0px;\n\tpadding: 0px;\n\tbackground-color: white;\n\tfont-family:Arial Unicode MS,Verdana;\n\tfont-size: 9pt;\n}\n\nb {font-family:Arial, Helvetica, sans-serif;}\nh2 {font-family:Arial, Helvetica, sans-serif;}\n\n#logoDiv {\n\theight:100px;\n\twidth:400px; /*300*/\n}\n\n.footerhtml {\n\tvisibility:hidden;\n\n}\ndiv.vorlagentext2{\n\t\n}\ndiv.body_html_min{\n\tmin-height:0px;\n}\n.divTabPos{\n\twidth: 100%;\n}\n.tabPos{\n\twidth:100%;\n\tborder:thin solid black;\n\tborder-spacing:inherit;\n}\n.tabPos td{\n\tpadding: 3px;\n}\n.tabPos th{\n\tpadding: 3px;\n}"));
		// templateStore is created at its declaration further down, so it already exists when the
		// constructor reaches this line.
		templateStore.initialize(context, list);
	}
	
	/**
	 * Looks up the name under /mac/vorlagen/ on the classpath, via the Controller's class, and
	 * writes it into the data directory under the same name. For example, "Logo_de.png" becomes
	 * DordeTo.dataDir + separator + "Logo_de.png".
	 */
	private void copyTemplate(String string) {
		DialogUtils.downloadToFile(context.getClass().getResource("/mac/vorlagen/"+string), DordeTo.dataDir+File.separator+string);
	}
	
	/**
	 * Returns DordeTo.dataDir on either branch of the platform test.
	 */
	public static String getDataDir() {
		return Controller.isMac() ? DordeTo.dataDir : DordeTo.dataDir;
	}
	
	/**
	 * Reads /mac/lang/<fileName>.txt from the classpath as text. Both branches build the same
	 * path. For example, fileName "de" reads /mac/lang/de.txt.
	 */
	public static String loadLanguage(Controller controller, String fileName) {
		URL url = null;
		if (Controller.isMac()) {
			url = controller.getClass().getResource("/mac/lang/"+fileName+".txt");
			return DialogUtils.readUrlText(url);
		} else {
			url = controller.getClass().getResource("/mac/lang/"+fileName+".txt");
			return DialogUtils.readUrlText(url);
		}
	}
	
	/**
	 * Picks the language suffix for a logo file and may copy that logo into the data directory as
	 * a side effect. A null or empty name, or one with no bundled Logo_<name>.png, gives "en". An
	 * existing local file returns the name at once. Otherwise the bundled file is copied, and the
	 * name is returned only if the copy now exists. For example, "fr" with a bundled logo and no
	 * local copy copies Logo_fr.png and returns "fr".
	 */
	private static String resolveLogoLang(String formatName) {
		if (formatName == null || formatName.isEmpty())
			return "en";
		if (DataInitializer.class.getResource("/mac/vorlagen/Logo_"+formatName+".png") == null)
			return "en";
		// The file is assigned inside the condition so the copy below writes to the exact path
		// that was just checked.
		File file;
		if ((file = new File(DordeTo.dataDir+File.separator+"Logo_"+formatName+".png")).exists())
			return formatName;
		DialogUtils.downloadToFile(DataInitializer.class.getResource("/mac/vorlagen/Logo_"+formatName+".png"), file.getPath());
		if (!file.exists())
			return "en";
		return formatName;
	}
	
	/**
	 * Builds a file URL for the logo that can be placed in the templates. Spaces become %20 on
	 * both branches. On the non-Mac branch, backslashes become "//" and "&" becomes "&amp;", so
	 * Windows paths stay usable inside the XHTML.
	 */
	public static String getLogoUrl(String fileName) {
		return Controller.isMac() ? 
				"file:///"+(DordeTo.dataDir+File.separator+"Logo_"+resolveLogoLang(fileName)+".png").replace(" ", "%20")
				: 
					("file:///"+(DordeTo.dataDir+File.separator+"Logo_"+resolveLogoLang(fileName)+".png").replace(" ", "%20")).replace("\\", "//").replace("&", "&amp;");
	}
	
	/**
	 * Starts one above the last stored invoice number and joins it to the invoice prefix. It skips
	 * any candidate that an existing invoice already carries. For example, with last 41 and prefix
	 * "R-", "R-42" is tried first; if it is taken, "R-43" is tried. The first free number is saved
	 * as the new last number before it is returned, so two calls never hand out the same one even
	 * if no invoice is stored in between.
	 */
	public final String nextRechnungsNr() {
		int nr = context.getSettings().getLastRechnungsNr(context);
		String praefix = context.getSettings().getPraefixRechnung(context);
		
		while (true) {
			nr++;
			String ss = praefix+nr;
			boolean ok = false;
			// Each candidate scans the whole invoice list. With no invoices, the first candidate
			// is returned. Calling equals on the candidate keeps a null invoice number from
			// throwing.
			for (RechnungDto r : rechnungStore.getRechnungen()) {
				if (ss.equals(r.getRechnungsNummer())) {
					ok = true;
					break;
				}
			}
			// ok is true when the candidate is already taken, so this branch is the free case.
			if (!ok) {
				context.getSettings().setLastRechnungsNr(context, nr);
				context.saveSettings();
				return ss;
			}
		}
	}
	
	/**
	 * Increments the stored counter, saves the settings at once and returns the bare number as
	 * text, with no prefix. Nothing here compares it with existing records. For example, a last id
	 * of 7 returns "7" is not possible: it stores and returns "8".
	 */
	public final String nextZeId() {
		int nr = context.getSettings().getLastZeId(context);
		nr++;
		String nrc=nr+"";
		context.getSettings().setLastZeId(context, nr);
		context.saveSettings();
		return nrc;
	}
	
	/**
	 * Same steps as nextZeId but on its own counter. A last value of 0 stores and returns "1".
	 */
	public final String nextMvId() {
		int nr = context.getSettings().getLastMvId(context);
		nr++;
		String nrc=nr+"";
		context.getSettings().setLastMvId(context, nr);
		context.saveSettings();
		return nrc;
	}
	
	/**
	 * Works like nextRechnungsNr but uses the document prefix and counter and checks against the
	 * document store. For example, last 9 and prefix "D" try "D10" first. The chosen number is
	 * saved before it is returned.
	 */
	public final String nextDokumentNr() {
		int nr = context.getSettings().getLastDokumentNr(context);
		String praefix = context.getSettings().getPraefixDokument(context);
		
		while (true) {
			nr++;
			String s = praefix+nr;
			boolean bo = false;
			for (DokumentDto dok : dokumentStore.getDokumente())
				if (s.equals(dok.getDocNummer())) {
					bo = true;
					break;
				}
			// A taken candidate goes straight to the next number. The counter in the settings is
			// only written once a free one is found.
			if (bo)
				continue;
			context.getSettings().setLastDokumentNr(context, nr);
			context.saveSettings();
			return s;
		} 
	}
	
	public final BankdatenRepo getBankdatenRepo() {
		return bankdatenRepo;
	}
	
	public final dordeto.dto.KundeStore getKundeStore() {
		return kundeStore;
	}
	
	public final FooterStore getFooterStore() {
		return footerStore;
	}
	
	public final PositionStore getPositionStore() {
		return positionStore;
	}
	
	public final dordeto.dto.ItemRegistry getItemRegistry() {
		return itemRegistry;
	}
	
	public final ZahlungsmethodeRegistry getZahlungsmethodeRegistry() {
		return zahlungsmethodeRegistry;
	}
	
	/**
	 * The same instance as getInvoiceStore, getInvoices, getRechnungManager, getRechnungen,
	 * invoiceRepository and getGroup1List.
	 */
	public final InvoiceItemsSaver getRechnungStore() {
		return rechnungStore;
	}
	
	public final EntryStore getEntryStore() {
		return entryStore;
	}
	
	public final SessionCache getSessionCache() {
		return sessionCache;
	}
	
	public final ViewCache getViewCache() {
		return viewCache;
	}
	
	/**
	 * Content of R0_vorlage.xhtml as read by the last reloadTemplates call. Callers keep whatever
	 * String they fetched, so they only see a reload if they ask again.
	 */
	public final String getVorlageR0Text() {
		return vorlageR0Text;
	}
	
	public final String getVorlageR0Css() {
		return vorlageR0Css;
	}
	
	public final String getVorlageR0HtmlCss() {
		return vorlageR0HtmlCss;
	}
	
	public final AusgabeManager getAusgabeManager() {
		return ausgabeManager;
	}
	
	public final CatalogStore getCatalogStore() {
		return catalogStore;
	}
	
	public final ZahlungStore getZahlungStore() {
		return zahlungStore;
	}
	
	/**
	 * Holds the content of RA_vorlage_V2.xhtml, not RA_vorlage.xhtml.
	 */
	public final String getVorlageRaXhtml() {
		return vorlageRaXhtml;
	}
	
	public final String getVorlageRaCss() {
		return vorlageRaCss;
	}
	
	public final String getVorlageRaHtmlCss() {
		return vorlageRaHtmlCss;
	}
	
	public final QueueStore getQueueStore() {
		return queueStore;
	}
	
	public final LogoStore getLogoStore() {
		return logoStore;
	}
	
	public final MailkontoStore getMailkontoStore() {
		return mailkontoStore;
	}
	
	public final JournalStore getJournalStore() {
		return journalStore;
	}
	
	public final DokumentRegistry getDokumentStore() {
		return dokumentStore;
	}
	
	public final DokumentMerkmalRegistry getDokumentMerkmalRegistry() {
		return dokumentMerkmalRegistry;
	}
	
	public final DokumentStatusRegistry getDokumentStatusRegistry() {
		return dokumentStatusRegistry;
	}
	
	public final DokumentTypRegistry getDokumentTypRegistry() {
		return dokumentTypRegistry;
	}
	
	public final IndexStore getIndexStore() {
		return indexStore;
	}
	
	public final LedgerStore getLedgerStore() {
		return ledgerStore;
	}
	
	public final ZeMitarbeiterStore getZeMitarbeiterStore() {
		return zeMitarbeiterStore;
	}
	
	public final ZeZeitkontoStore getZeZeitkontoStore() {
		return zeZeitkontoStore;
	}
	
	public final ZeErfassungStore getZeErfassungStore() {
		return zeErfassungStore;
	}
	
	public final ReferenceStore getReferenceStore() {
		return referenceStore;
	}
	
	/**
	 * Created at field declaration rather than in the constructor.
	 */
	public final AufgabenStore getAufgaben() {
		return aufgaben;
	}
	
	public final dordeto.dto.NotizenStore getNotizen() {
		return notizen;
	}
	
	public final EuerRegister getEuerRegister() {
		return euerRegister;
	}
	
	public final DirectoryStore getDirectoryStore() {
		return directoryStore;
	}
	
	public final MvVersandStore getMvVersandStore() {
		return mvVersandStore;
	}
	
	/**
	 * Content of ust2.html from the data directory, refreshed by reloadTemplates.
	 */
	public final String getUst2Html() {
		return ust2Html;
	}
	
	public final dordeto.dto.BezeichnungStore getBezeichnungStore() {
		return bezeichnungStore;
	}
	
	public final EinheitStore getEinheitStore() {
		return einheitStore;
	}
	
	public final ArchiveStore getArchiveStore() {
		return archiveStore;
	}
	
	public final RegisterStore getRegisterStore() {
		return registerStore;
	}
	
	public final VertragManager getVertragManager() {
		return vertragManager;
	}
	
	public final ArtikelManager getArtikelManager() {
		return artikelManager;
	}
	
	public final StockService getStockService() {
		return stockService;
	}
	
	public final LagerManager getLagerManager() {
		return lagerManager;
	}
	
	public final MovementStore getMovementStore() {
		return movementStore;
	}
	
	public final KundenlandStore getKundenlandStore() {
		return kundenlandStore;
	}
	
	public final VertragsartStore getVertragsartStore() {
		return vertragsartStore;
	}
	
	public final VertragsabrechnungManager getVertragsabrechnungManager() {
		return vertragsabrechnungManager;
	}
	
	public final VertragslastschriftManager getVertragslastschriftManager() {
		return vertragslastschriftManager;
	}
	
	public final VertragskuendigungStore getVertragskuendigungStore() {
		return vertragskuendigungStore;
	}
	
	public final AusgempRepo getAusgempRepo() {
		return ausgempRepo;
	}
	
	public final RecordStore getRecordStore() {
		return recordStore;
	}
	
	public final ObjekteStore getObjekteStore() {
		return objekteStore;
	}
	
	public final DateiStore getDateiStore() {
		return dateiStore;
	}
	
	public final LieferantStore getLieferantStore() {
		return lieferantStore;
	}
	
	public final LieferungStore getLieferungStore() {
		return lieferungStore;
	}
	
	public final LiefpositionStore getLiefpositionStore() {
		return liefpositionStore;
	}
	
	public final DictArtikelKatRepo getDictArtikelKatRepo() {
		return dictArtikelKatRepo;
	}
	
	public final DictArtikelSubkatRepo getDictArtikelSubkatRepo() {
		return dictArtikelSubkatRepo;
	}
	
	public final DictArtikelStatusRepo getDictArtikelStatusRepo() {
		return dictArtikelStatusRepo;
	}
	
	public final DictLieferantGruppeStore getDictLieferantGruppeStore() {
		return dictLieferantGruppeStore;
	}
	
	public final DictLieferantStatusStore getDictLieferantStatusStore() {
		return dictLieferantStatusStore;
	}
	
	public final LieferungsartStore getLieferungsartStore() {
		return lieferungsartStore;
	}
	
	public final DictLieferungStatusStore getDictLieferungStatusStore() {
		return dictLieferungStatusStore;
	}
	
	public final DictTableStore getDictTableStore() {
		return dictTableStore;
	}
	
	/**
	 * Holds the three delivery templates registered at the end of the constructor.
	 */
	public final TemplateValues getTemplateStore() {
		return templateStore;
	}
	
	/**
	 * The template texts below are filled by reloadTemplates and replaced as a whole on each call.
	 */
	private String vorlageR0Text;
	private String vorlageR0Css;
	private String vorlageR0HtmlCss;
	/**
	 * Created at declaration so the constructor can call initialize on it.
	 */
	private TemplateValues templateStore = new TemplateValues();
	private String ust2Html;
	private String vorlageRaXhtml;
	private String vorlageRaCss;
	private String vorlageRaHtmlCss;

	/**
	 * Reads the seven templates from the data directory. The Ra template loaded here is the V2
	 * xhtml, while its CSS files are the plain RA ones.
	 */
	public final void reloadTemplates() {
		// Each file is read from getDataDir, the same directory the constructor copies the
		// defaults into.
		vorlageR0Text = DialogUtils.readTextFile(getDataDir()+File.separator+"R0_vorlage.xhtml");
		vorlageR0Css = DialogUtils.readTextFile(getDataDir()+File.separator+"R0_vorlage.css");
		vorlageR0HtmlCss = DialogUtils.readTextFile(getDataDir()+File.separator+"R0_vorlage_html.css");
		ust2Html = DialogUtils.readTextFile(getDataDir()+File.separator+"ust2.html");
		vorlageRaXhtml = DialogUtils.readTextFile(getDataDir()+File.separator+"RA_vorlage_V2.xhtml");
		vorlageRaCss = DialogUtils.readTextFile(getDataDir()+File.separator+"RA_vorlage.css");
		vorlageRaHtmlCss = DialogUtils.readTextFile(getDataDir()+File.separator+"RA_vorlage_html.css");
	}

	/**
	 * Assigned in the constructor together with the other stores. It is also reachable as
	 * getTaxReturns, getVatReturnStore and getGroup7List.
	 */
	private dordeto.dto.StvaStore stvaStore;

	// ---- the names callers use for the stores above (one store, several names) ----

	/** the Controller's settings store; it also holds the module keys (md_*) */
	public final dordeto.dto.Settings getSettingsStore() { return context.getSettingsStore(); }
	/**
	 * getFlags and getModules return the same Settings object as getSettingsStore.
	 */
	public final dordeto.dto.Settings getFlags() { return getSettingsStore(); }
	public final dordeto.dto.Settings getModules() { return getSettingsStore(); }
	/** the licence state the update check last reported (module code); empty when none */
	public final dordeto.dto.DbParamDto getLicense() { return new dordeto.dto.DbParamDto("license", getSettingsStore().getModuleCode()); }
	/**
	 * Returns the same instance as getReferenceStore.
	 */
	public final ReferenceStore getDbParamStore() { return referenceStore; }

	/**
	 * Five names, all returning the single recordStore that also supplies the installation key in
	 * the constructor.
	 */
	public final RecordStore getInstallationStore() { return recordStore; }
	public final RecordStore getInstallation() { return recordStore; }
	public final RecordStore getInstallationManager() { return recordStore; }
	public final RecordStore getStartInfo() { return recordStore; }
	public final RecordStore getStatisticsStore() { return recordStore; }
	/**
	 * The same instance as getRegisterStore.
	 */
	public final RegisterStore getRegistrationStore() { return registerStore; }

	public final InvoiceItemsSaver getInvoiceStore() { return rechnungStore; }
	public final InvoiceItemsSaver getInvoices() { return rechnungStore; }
	public final InvoiceItemsSaver getRechnungManager() { return rechnungStore; }
	public final InvoiceItemsSaver getRechnungen() { return rechnungStore; }
	public final InvoiceItemsSaver invoiceRepository() { return rechnungStore; }
	/**
	 * Delegates, so it also advances the stored invoice counter and saves the settings.
	 */
	public final String nextRechnungsNummer() { return nextRechnungsNr(); }
	/**
	 * Delegates, so it also advances the stored document counter and saves the settings.
	 */
	public final String nextDokumentNummer() { return nextDokumentNr(); }

	/**
	 * Four names for kundeStore, which is also getKundeStore and getGroup5List.
	 */
	public final dordeto.dto.KundeStore getCustomerStore() { return kundeStore; }
	public final dordeto.dto.KundeStore getCustomers() { return kundeStore; }
	public final dordeto.dto.KundeStore getCustomerRepository() { return kundeStore; }
	public final dordeto.dto.KundeStore getKunden() { return kundeStore; }
	/**
	 * The two expense names return different stores: ausgabeManager here and entryStore on the
	 * next line.
	 */
	public final AusgabeManager getExpenseStore() { return ausgabeManager; }
	public final EntryStore getExpenseAccountManager() { return entryStore; }
	public final DokumentRegistry getDocumentStore() { return dokumentStore; }
	public final DokumentRegistry getDokumente() { return dokumentStore; }
	public final DokumentTypRegistry getDocumentTypeStore() { return dokumentTypRegistry; }
	public final DokumentTypRegistry getDokumentTypen() { return dokumentTypRegistry; }
	/**
	 * The document template name returns indexStore, the same instance as getIndexStore.
	 */
	public final IndexStore getDokumentenvorlagen() { return indexStore; }

	/**
	 * Six names here and getRechnungsbezeichnungManager at the end all return bezeichnungStore.
	 */
	public final dordeto.dto.BezeichnungStore getInvoiceTypes() { return bezeichnungStore; }
	public final dordeto.dto.BezeichnungStore getInvoiceTextStore() { return bezeichnungStore; }
	public final dordeto.dto.BezeichnungStore getRechnungsbezeichnungStore() { return bezeichnungStore; }
	public final dordeto.dto.BezeichnungStore getRechnungsbezeichnungen() { return bezeichnungStore; }
	public final dordeto.dto.BezeichnungStore rechnungsbezeichnungen() { return bezeichnungStore; }
	public final dordeto.dto.BezeichnungStore invoiceDesignationRepository() { return bezeichnungStore; }
	/**
	 * Both template names return archiveStore, the same instance as getArchiveStore.
	 */
	public final ArchiveStore getRechnungsvorlagen() { return archiveStore; }
	public final ArchiveStore rechnungsvorlagen() { return archiveStore; }
	/**
	 * Four text template names for catalogStore, which is also getCatalogStore.
	 */
	public final CatalogStore getTextTemplates() { return catalogStore; }
	public final CatalogStore getTextvorlagen() { return catalogStore; }
	public final CatalogStore getTextvorlageManager() { return catalogStore; }
	public final CatalogStore textvorlagen() { return catalogStore; }
	/**
	 * The mail template names return journalStore, the same instance as getJournalStore.
	 */
	public final JournalStore getMailTemplateStore() { return journalStore; }
	public final JournalStore mailTemplateRepository() { return journalStore; }
	public final JournalStore mailvorlagen() { return journalStore; }
	/**
	 * Five address names for directoryStore, which is also getDirectoryStore.
	 */
	public final DirectoryStore getMyAddresses() { return directoryStore; }
	public final DirectoryStore getMeineAdressen() { return directoryStore; }
	public final DirectoryStore getMeineAdresseManager() { return directoryStore; }
	public final DirectoryStore getAddresses() { return directoryStore; }
	public final DirectoryStore meineAdressen() { return directoryStore; }
	/**
	 * Both names return ledgerStore.
	 */
	public final LedgerStore getCashAccounts() { return ledgerStore; }
	public final LedgerStore getGeldkontoStore() { return ledgerStore; }
	/**
	 * Each name here maps to a store under a different name: itemRegistry, zahlungStore,
	 * sessionCache and queueStore.
	 */
	public final dordeto.dto.ItemRegistry getPositionGroups() { return itemRegistry; }
	public final ZahlungStore getDiscounts() { return zahlungStore; }
	public final SessionCache getPdfCache() { return sessionCache; }
	public final QueueStore getLandDao() { return queueStore; }

	/**
	 * Three names for footerStore, which is also getFooterStore.
	 */
	public final FooterStore footer() { return footerStore; }
	public final FooterStore getFooters() { return footerStore; }
	public final FooterStore getFooterManager() { return footerStore; }
	public final BankdatenRepo getBankData() { return bankdatenRepo; }
	/**
	 * Both payment names return zahlungsmethodeRegistry.
	 */
	public final ZahlungsmethodeRegistry getPaymentMethods() { return zahlungsmethodeRegistry; }
	public final ZahlungsmethodeRegistry getZahlungsmethodeStore() { return zahlungsmethodeRegistry; }
	public final LogoStore getLogos() { return logoStore; }
	public final KundenlandStore getCountries() { return kundenlandStore; }
	public final KundenlandStore getKundenlandDao() { return kundenlandStore; }
	public final MailkontoStore getMailAccountStore() { return mailkontoStore; }
	public final MailkontoStore getMailAccounts() { return mailkontoStore; }
	public final MailkontoStore mailAccountRepository() { return mailkontoStore; }
	/**
	 * Both contract names return vertragManager, which is also getGroup6List.
	 */
	public final VertragManager getContracts() { return vertragManager; }
	public final VertragManager getContractRepository() { return vertragManager; }
	public final VertragslastschriftManager getDirectDebits() { return vertragslastschriftManager; }
	/**
	 * The Dao names return the same instances as the matching get...Store or get...Repo getters
	 * above.
	 */
	public final ArtikelManager getArtikelDao() { return artikelManager; }
	public final LieferantStore getLieferantDao() { return lieferantStore; }
	public final LiefpositionStore getLiefpositionDao() { return liefpositionStore; }
	public final EinheitStore getEinheitDao() { return einheitStore; }
	public final DictArtikelKatRepo getDictArtikelKatDao() { return dictArtikelKatRepo; }
	public final DictArtikelSubkatRepo getDictArtikelSubkatDao() { return dictArtikelSubkatRepo; }
	public final DictArtikelStatusRepo getDictArtikelStatusDao() { return dictArtikelStatusRepo; }
	public final DictLieferantGruppeStore getDictLieferantGruppeDao() { return dictLieferantGruppeStore; }
	public final DictLieferantStatusStore getDictLieferantStatusDao() { return dictLieferantStatusStore; }
	/**
	 * Three names for objekteStore, which is also getObjekteStore.
	 */
	public final ObjekteStore getSettlementStore() { return objekteStore; }
	public final ObjekteStore getSettlements() { return objekteStore; }
	public final ObjekteStore getPayslips() { return objekteStore; }
	/**
	 * Returns dateiStore, the same instance as getDateiStore.
	 */
	public final DateiStore getPictureStore() { return dateiStore; }
	public final dordeto.dto.StvaStore getStvaStore() { return stvaStore; }
	public final dordeto.dto.StvaStore getTaxReturns() { return stvaStore; }
	public final dordeto.dto.StvaStore getVatReturnStore() { return stvaStore; }

	/**
	 * These return the same Strings as getVorlageR0Text, getVorlageR0Css and getVorlageR0HtmlCss,
	 * so they change only after reloadTemplates runs.
	 */
	public final String getDefaultHtmlTemplate() { return vorlageR0Text; }
	public final String getDefaultPdfCss() { return vorlageR0Css; }
	public final String getDefaultPreviewCss() { return vorlageR0HtmlCss; }
	/**
	 * The payslip name returns the V2 xhtml, and the two CSS names return the RA style sheets.
	 */
	public final String getPayslipTemplate() { return vorlageRaXhtml; }
	public final String getPdfCss() { return vorlageRaCss; }
	public final String getScreenCss() { return vorlageRaHtmlCss; }

	// ---- the lists the sort dialog re-sorts, by its group number ----
	public final InvoiceItemsSaver getGroup1List() { return rechnungStore; }
	/**
	 * Groups 1 to 12 map to invoices, positions, expenses, documents, customers, contracts,
	 * stvaStore, stockService, suppliers, deliveries, articles and movements.
	 */
	public final PositionStore getGroup2List() { return positionStore; }
	public final AusgabeManager getGroup3List() { return ausgabeManager; }
	public final DokumentRegistry getGroup4List() { return dokumentStore; }
	public final dordeto.dto.KundeStore getGroup5List() { return kundeStore; }
	public final VertragManager getGroup6List() { return vertragManager; }
	public final dordeto.dto.StvaStore getGroup7List() { return stvaStore; }
	public final StockService getGroup8List() { return stockService; }
	public final LieferantStore getGroup9List() { return lieferantStore; }
	public final LieferungStore getGroup10List() { return lieferungStore; }
	public final ArtikelManager getGroup11List() { return artikelManager; }
	public final MovementStore getGroup12List() { return movementStore; }
	/**
	 * The last lines add further aliases after the group list: delivery status, delivery type and
	 * two more names for positionStore and bezeichnungStore.
	 */
	public final DictLieferungStatusStore getLieferungStatusDao() { return dictLieferungStatusStore; }
	public final LieferungsartStore getLieferungsartDao() { return lieferungsartStore; }
	/**
	 * The same instance as getPositionStore and getGroup2List.
	 */
	public final PositionStore getPositionCatalog() { return positionStore; }
	public final dordeto.dto.BezeichnungStore getRechnungsbezeichnungManager() { return bezeichnungStore; }
}
