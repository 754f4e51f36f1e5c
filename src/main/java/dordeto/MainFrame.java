/*
 * Builds and runs the application's main window: a tabbed pane of work areas (invoices, orders and
 * expenses, documents, customers, articles, statistics, tickets, mail and optional add-on tabs)
 * under a menu bar whose items lead to those tabs and to many dialogs. The constructor first calls
 * initComponents, which creates every widget and attaches one small forwarder listener per widget.
 * It then registers the frame with the Controller, replaces the literal German labels with texts
 * fetched by number from the controller, and creates and adds the tabs. Menu actions arrive
 * through static entry points that forward to private handlers, and most handlers select a tab and
 * call one method on it. checkForUpdates sends usage counts to a web service and stores the reply
 * in downloadUrl, latestVersion and the settings store, which the update item later uses to launch
 * an external updater. Window closing and the Exit item both go through exitApplication, so the
 * invoice and document tabs can refuse to close.
 */
package dordeto;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import dordeto.csvimport.OrderTab;
import dordeto.document.DocumentTab;
import dordeto.dto.ArtikelDto;
import dordeto.dto.XmlStorage;
import dordeto.dto.InstallationDto;
import dordeto.dto.KundeDto;
import dordeto.dto.LieferungDto;
import dordeto.dto.MailkontoDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.db.KundeDao;
import dordeto.dto.db.InvoiceH2Store;
import dordeto.article.ArticleTab;
import dordeto.fromTemplate.wizard.WizardDialog;
import dordeto.modules.addon.datev.DatevExportDialog;
import dordeto.modules.core.ProductImportDialog;
import dordeto.contracttype.ui.ImportDialog;
import dordeto.dialogs.MailSettingsDialog;
import dordeto.dialogs.InvoiceMailDialog;
import dordeto.premium.PremiumDialog;
import dordeto.premium.PremiumState;
import dordeto.restore.BackupDialog;
import dordeto.restore.InvoiceImportDialog;
import dordeto.restore.OnlineSaveDialog;
import dordeto.restore.RegistrationDialog;
import dordeto.restore.RegistrationInfoDialog;
import dordeto.restore.RestoreDialog;
import dordeto.restore.UpdateNoticeDialog;
import dordeto.restore.VatConverterDialog;
import dordeto.restore.VersionDialog;
import dordeto.restore.XmlImportDialog;
import dordeto.util.ReportLog;
import dordeto.util.CopyDialog;
import dordeto.util.DialogUtils;

/**
 * Holds the controller and every tab instance; other code switches and queries tabs through the
 * public show, get and refresh methods, all of which act on the one shared tabbedPane.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MainFrame extends JFrame {

    // Assigned in the constructor right after initComponents; every handler reads texts, settings
    // and data stores through it, so no handler may fire before the constructor has set it.
    Controller context;

    // Created and added first in the constructor, so index 0, which the constructor selects at the
    // end, is this tab.
    dordeto.dialog.AppInit invoiceTab;
    dordeto.csvimport.OrderTab orderTab;
    dordeto.document.DocumentTab documentTab;
    dordeto.kunden.CustomerTab customerTab;
    dordeto.article.ArticleTab articleTab;
    dordeto.contract.StatisticsTab statisticsTab;

    // Created in every language but added to the tab pane only when the language is "de".
    private dordeto.lohn.SettingsTab settingsTab;
    // Created in every language but shown as a tab only for "de"; getUpdateTab returns it either
    // way.
    private dordeto.modules.addon.update.UpdateTab updateTab;

    // Refreshed by tabbedPaneStateChanged each time it becomes the selected tab.
    dordeto.ui.tabs.TabsPanel ticketTab;

    dordeto.modules.core.MailTab mailTab;
    // Stays null unless the settings store held the "md_zeite" key when the frame was built, so
    // getTimeTab can return null.
    dordeto.modules.addon.time.TimeTab timeTab;
    // Stays null unless the settings store held the "md_mail" key when the frame was built, so
    // getMailPanelTab can return null.
    dordeto.modules.addon.mail.MailPanelTab mailPanelTab; 

    // Static and public so other classes can append it to titles; the constructor overwrites it
    // with text 462 in parentheses, so only reads made before the first frame is built see this
    // literal.
    public static String notRegisteredSuffix = " (nicht registriert)";
    
    private dordeto.dialog.InvoicePreviewPanel placeholderPanel;

    // Filled from the update server's reply in checkForUpdates and empty until a reply arrived;
    // updateProgramItemActionPerformed passes it unchanged to the updater, right after the
    // updater's own path.
    String downloadUrl = "";
    // Set from the reply's second field and compared case-insensitively with the built-in version
    // string to decide whether an update is offered.
    String latestVersion = "";

    static String cipherTransformation = "AES/CBC/NoPadding";
    static String ivFillValue = "1";

    private javax.swing.JButton closeButton;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu settingsMenu;
    private javax.swing.JMenu programMenu;
    private javax.swing.JMenu supportMenu;
    private javax.swing.JMenu newMenu;
    private javax.swing.JMenu backupMenu;
    private javax.swing.JMenu extrasMenu;
    private javax.swing.JMenu addonsMenu;
    private javax.swing.JMenu hotkeysMenu;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenuItem exitItem;
    private javax.swing.JMenuItem importCustomersItem;
    private javax.swing.JMenuItem reportTypoItem;
    private javax.swing.JMenuItem newInvoiceWithItemItem;
    private javax.swing.JMenuItem newInvoiceWithCustomerItem;
    // Package-visible, unlike the other items, and enabled by checkForUpdates when the server
    // reports a different version.
    javax.swing.JMenuItem updateProgramItem;
    private javax.swing.JMenuItem saveInvoiceItem;
    private javax.swing.JMenuItem newInvoiceItem;
    private javax.swing.JMenuItem newExpenseItem;
    private javax.swing.JMenuItem switchInvoiceViewItem;
    private javax.swing.JMenuItem newContractItem;
    private javax.swing.JMenuItem saveOnlineItem;
    private javax.swing.JMenuItem recommendProgramItem;
    private javax.swing.JMenuItem closeInvoiceItem;
    private javax.swing.JMenuItem backupDataItem;
    private javax.swing.JMenuItem restoreDataItem;
    private javax.swing.JMenuItem importInvoicesItem;
    private javax.swing.JMenuItem rateProgramItem;
    private javax.swing.JMenuItem screenshotItem;
    private javax.swing.JMenuItem importInvoiceTemplateItem;
    private javax.swing.JMenuItem unusedItem1;
    private javax.swing.JMenuItem importXmlItem;
    private javax.swing.JMenuItem startWizardItem;
    private javax.swing.JMenuItem importExpensesItem;
    private javax.swing.JMenuItem exportDatevItem;
    private javax.swing.JMenuItem unusedItem2;
    private javax.swing.JMenuItem unusedItem3;
    private javax.swing.JMenuItem newDocumentItem;
    private javax.swing.JMenuItem newEmailItem;
    private javax.swing.JMenuItem becomePremiumItem;
    private javax.swing.JMenuItem addonStatusItem;
    private javax.swing.JMenuItem installAddonItem;
    private javax.swing.JMenuItem updateTemplatesItem;
    private javax.swing.JMenuItem newCustomerItem;
    private javax.swing.JMenuItem showLogItem;
    private javax.swing.JMenuItem vatConverterItem;
    private javax.swing.JMenuItem legacyImportItem;
    private javax.swing.JMenuItem exportXRechnungItem;
    private javax.swing.JMenuItem newDeliveryItem;
    private javax.swing.JMenuItem addInvoiceItemItem;
    private javax.swing.JMenuItem addStockArticleItem;
    private javax.swing.JMenuItem importProductsItem;
    private javax.swing.JMenuItem myTicketsItem;
    private javax.swing.JMenuItem newTicketItem;
    private javax.swing.JMenuItem registrationItem;
    private javax.swing.JMenuItem versionItem;


    // Only titled in initComponents; its entries are built by LanguageMenu.buildLanguageMenu from
    // DordeTo.languages in the constructor.
    private javax.swing.JMenu languagesMenu;

    private javax.swing.JScrollPane scrollPane;

    private javax.swing.JPopupMenu.Separator programSeparator;
    private javax.swing.JPopupMenu.Separator xmlSeparator;
    private javax.swing.JPopupMenu.Separator templateSeparator;
    private javax.swing.JPopupMenu.Separator addonsSeparator;
    private javax.swing.JPopupMenu.Separator exportSeparator;


    // The one container that every show and select method works on; it sits inside scrollPane, and
    // its change listener drives the ticket refresh.
    javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JLabel bannerLabel;
    private javax.swing.JPanel bannerPanel;

    // The order matters: widgets must exist before their labels are set, and setMainFrame must run
    // before context.getMainFrame() is used for full screen and the minimum size.
    public MainFrame(Controller context) {
        dordeto.util.ReportLog.appendLog("MainFrame Constructor");
        initComponents();
        this.context = context;
        context.setMainFrame(this);

        // Outside macOS the frame is sized to the whole screen and then maximized; on macOS native
        // full-screen support is switched on by reflection instead.
        if (!Controller.isMac()) {
            java.awt.Toolkit kit = java.awt.Toolkit.getDefaultToolkit();
            int xSize = (int) kit.getScreenSize().getWidth();
            int ySize = (int) kit.getScreenSize().getHeight();
            setSize(xSize, ySize);
            this.setExtendedState(JFrame.MAXIMIZED_BOTH);
        } else {
            enableFullScreen(context.getMainFrame());
        }

        // Replaces the static default, so later title changes anywhere in the program use the
        // localized wording.
        notRegisteredSuffix = " (" + context.getText(462) + ")";

        // Each label below overrides the literal German text set in initComponents with the
        // controller's text of that number, so the menus follow the selected language.
        fileMenu.setText(context.getText(235));
        newMenu.setText(context.getText(236));
        backupMenu.setText(context.getText(237));
        showLogItem.setText(context.getText(240));
        exitItem.setText(context.getText(241));

        newInvoiceItem.setText(context.getText(56));
        newExpenseItem.setText(context.getText(156));
        newDocumentItem.setText(context.getText(58));
        newCustomerItem.setText(context.getText(54));
        newDeliveryItem.setText(context.getText(1373));
        newContractItem.setText(context.getText(305));
        newEmailItem.setText(context.getText(15));
        backupDataItem.setText(context.getText(238));
        restoreDataItem.setText(context.getText(239));
        hotkeysMenu.setText(context.getText(242));
        // The combined hotkey items are labelled by joining two texts with " + ", for example text
        // 243 + text 244.
        newInvoiceWithCustomerItem.setText(context.getText(243) + " + " + context.getText(244));
        newInvoiceWithItemItem.setText(context.getText(243) + " + " + context.getText(245));
        addInvoiceItemItem.setText(context.getText(245));
        addStockArticleItem.setText(context.getText(1462));
        switchInvoiceViewItem.setText(context.getText(246));
        saveInvoiceItem.setText(context.getText(247));
        closeInvoiceItem.setText(context.getText(1088));
        extrasMenu.setText(context.getText(248));
        addonsMenu.setText(context.getText(252));
        installAddonItem.setText(context.getText(253));
        // Hidden in app-store builds, while the add-on status item stays visible.
        installAddonItem.setVisible(!PremiumState.isAppStoreBuild());
        addonStatusItem.setText(context.getText(254));
        importInvoicesItem.setText(context.getText(249));
        importExpensesItem.setText(context.getText(1309));
        importProductsItem.setText(context.getText(250));
        importCustomersItem.setText(context.getText(251));
        importInvoiceTemplateItem.setText(context.getText(1293));
        importXmlItem.setText(context.getText(1305));
        exportDatevItem.setText(context.getText(1330));
        screenshotItem.setText(context.getText(1286));
        updateTemplatesItem.setText(context.getText(648));
        supportMenu.setText(context.getText(255));
        becomePremiumItem.setText(context.getText(1368));
        myTicketsItem.setText(context.getText(256));
        newTicketItem.setText(context.getText(257));
        settingsMenu.setText(context.getText(258));
        saveOnlineItem.setText(context.getText(259));
        startWizardItem.setText(context.getText(260));
        programMenu.setText(context.getText(27));
        registrationItem.setText(context.getText(261));

        updateProgramItem.setText(context.getText(262));
        rateProgramItem.setText(context.getText(263));
        recommendProgramItem.setText(context.getText(264));
        reportTypoItem.setText(context.getText(265));
        versionItem.setText(context.getText(28));

        placeholderPanel = new dordeto.dialog.InvoicePreviewPanel(null, null);

        // MediaTracker blocks until the icon is fully loaded, so setIconImage gets a complete
        // image; an interrupt is ignored and the icon is set anyway.
        Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Icon.png"));
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(image, 0);
        try {
            mt.waitForAll();
        } catch (InterruptedException e) {
        }
        setIconImage(image);

        // The title is text 9 followed by the built-in version string; a path override is appended
        // in brackets, so an override of "test" gives "<text 9> V2.10.75 [test]".
        String title = context.getText(9) + " V2.10.75";
        if (DordeTo.pathOverride == null) {
            setTitle(title);
            
        } else {
            setTitle(title + " [" + DordeTo.pathOverride + "]");
        }
        // A registration id of 0 marks an unregistered installation, the same test
        // registrationItemActionPerformed uses; the localized suffix is then appended to whichever
        // title was set above.
        int reg = context.getDataStore().getRegistrationStore().get().getRegid();
        if(reg==0) {
            setTitle(getTitle()+notRegisteredSuffix);
        }

        // Stops the frame from being resized below 900 by 600 pixels.
        context.getMainFrame().setMinimumSize(new Dimension(900, 600));

        dordeto.util.ReportLog.appendLog("MainFrame Add forms");

        // Tabs are added in this fixed order, which sets their indices; each tab receives the
        // controller and is titled by its own TITLE constant.
        invoiceTab = new dordeto.dialog.AppInit(context);
        tabbedPane.addTab(dordeto.dialog.AppInit.TITLE, invoiceTab);

        orderTab = new dordeto.csvimport.OrderTab(context);
        tabbedPane.addTab(OrderTab.TITLE, orderTab);

        documentTab = new dordeto.document.DocumentTab(context);
        tabbedPane.addTab(DocumentTab.TITLE, documentTab);

        customerTab = new dordeto.kunden.CustomerTab(context);
        tabbedPane.addTab(dordeto.kunden.CustomerTab.TITLE, customerTab);

        articleTab = new dordeto.article.ArticleTab(context);
        tabbedPane.addTab(ArticleTab.TITLE, articleTab);

        statisticsTab = new dordeto.contract.StatisticsTab(context);
        tabbedPane.addTab(dordeto.contract.StatisticsTab.TITLE, statisticsTab);
        
        // Uses add instead of addTab; on a JTabbedPane add(String, Component) also creates a tab
        // titled with the string.
        settingsTab = new dordeto.lohn.SettingsTab(context);
        if(context.getLanguage().equals("de"))tabbedPane.add(dordeto.lohn.SettingsTab.TITLE, settingsTab);
        
        updateTab = new dordeto.modules.addon.update.UpdateTab(context);
        if(context.getLanguage().equals("de"))tabbedPane.addTab(dordeto.modules.addon.update.UpdateTab.TITLE, updateTab);
        
        ticketTab = new dordeto.ui.tabs.TabsPanel(context);
        tabbedPane.addTab(dordeto.ui.tabs.TabsPanel.title, ticketTab);
        // The add-on tabs depend on module keys in the settings store, which checkForUpdates fills
        // with addKey, so a key added while the program runs only affects this check when a frame
        // is built again.
        if(context.getDataStore().getSettingsStore().hasKey("md_zeite")){
            timeTab = new dordeto.modules.addon.time.TimeTab(context);
            tabbedPane.addTab(dordeto.modules.addon.time.TimeTab.TITLE, timeTab);
        }
        if(context.getDataStore().getSettingsStore().hasKey("md_mail")){
            mailPanelTab = new dordeto.modules.addon.mail.MailPanelTab(context);
            tabbedPane.addTab(dordeto.modules.addon.mail.MailPanelTab.TITLE, mailPanelTab);
        }
        
        mailTab = new dordeto.modules.core.MailTab(context,settingsMenu);
        tabbedPane.addTab(dordeto.modules.core.MailTab.TITLE, mailTab);
        
        // Selects the invoice tab, the first one added.
        tabbedPane.setSelectedIndex(0);

        if (!DordeTo.noUpdate) {
            (new TabLoadWorker(this)).execute();
        }

        // A non-empty marker is written by updateProgramItemActionPerformed just before the
        // updater is launched; it is cleared and saved here on the next start, so this block runs
        // once per update.
        if (!context.getSettings().getDieseVersionWirdAktualisiert().isEmpty()) {
            if (context.getSettings().getDieseVersionWirdAktualisiert().equals("V2.10.75")) {

            } else {

            }
            context.getSettings().setDieseVersionWirdAktualisiert("");
            context.saveSettings();
        }

        dordeto.util.ReportLog.appendLog("MainFrame Init Men\u00fcs");

        dordeto.restore.LanguageMenu.buildLanguageMenu(context,DordeTo.languages,languagesMenu);

        // For any language other than German, the DATEV export, its separator and the VAT
        // converter are hidden.
        if(!context.getLanguage().equals("de")){
            exportDatevItem.setVisible(false);
            exportSeparator.setVisible(false);
            vatConverterItem.setVisible(false);
        }

        // An expired installation that is not an app-store build loses the premium and new-ticket
        // items.
        if(DordeTo.isExpired() && !PremiumState.isAppStoreBuild()) {
            becomePremiumItem.setVisible(false);
            newTicketItem.setVisible(false);
        }

        // On macOS the Exit item is hidden; closing still goes through the window listener and
        // exitApplication.
        if(Controller.isMac()) exitItem.setVisible(false);

        // These three items and the banner start hidden, overriding initComponents; showBanner
        // later makes the banner panel visible again.
        updateProgramItem.setVisible(false);
        recommendProgramItem.setVisible(false);
        reportTypoItem.setVisible(false);
        bannerPanel.setVisible(false);

        // The XRechnung item keeps its entry and Ctrl+E accelerator but is disabled, and a
        // disabled menu item fires neither on click nor by accelerator.
        exportXRechnungItem.setEnabled(false);
        
    }

    // Creates every widget first, then gives each item an accelerator, an icon, a literal German
    // text and a forwarder listener before adding it to its menu; the constructor replaces the
    // texts later. pack() at the end sizes the frame from the two group layouts.
    private void initComponents() {
        unusedItem1 = new javax.swing.JMenuItem();
        unusedItem2 = new javax.swing.JMenuItem();
        unusedItem3 = new javax.swing.JMenuItem();
        scrollPane = new javax.swing.JScrollPane();
        tabbedPane = new javax.swing.JTabbedPane();
        bannerPanel = new javax.swing.JPanel();
        bannerLabel = new javax.swing.JLabel();
        closeButton = new javax.swing.JButton();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        newMenu = new javax.swing.JMenu();
        newInvoiceItem = new javax.swing.JMenuItem();
        newExpenseItem = new javax.swing.JMenuItem();
        newDocumentItem = new javax.swing.JMenuItem();
        newCustomerItem = new javax.swing.JMenuItem();
        newDeliveryItem = new javax.swing.JMenuItem();
        newContractItem = new javax.swing.JMenuItem();
        newEmailItem = new javax.swing.JMenuItem();
        backupMenu = new javax.swing.JMenu();
        backupDataItem = new javax.swing.JMenuItem();
        restoreDataItem = new javax.swing.JMenuItem();
        showLogItem = new javax.swing.JMenuItem();
        exitItem = new javax.swing.JMenuItem();
        hotkeysMenu = new javax.swing.JMenu();
        newInvoiceWithCustomerItem = new javax.swing.JMenuItem();
        newInvoiceWithItemItem = new javax.swing.JMenuItem();
        addInvoiceItemItem = new javax.swing.JMenuItem();
        addStockArticleItem = new javax.swing.JMenuItem();
        switchInvoiceViewItem = new javax.swing.JMenuItem();
        saveInvoiceItem = new javax.swing.JMenuItem();
        closeInvoiceItem = new javax.swing.JMenuItem();
        extrasMenu = new javax.swing.JMenu();
        addonsMenu = new javax.swing.JMenu();
        installAddonItem = new javax.swing.JMenuItem();
        addonStatusItem = new javax.swing.JMenuItem();
        addonsSeparator = new javax.swing.JPopupMenu.Separator();
        importInvoicesItem = new javax.swing.JMenuItem();
        importExpensesItem = new javax.swing.JMenuItem();
        importProductsItem = new javax.swing.JMenuItem();
        importCustomersItem = new javax.swing.JMenuItem();
        importInvoiceTemplateItem = new javax.swing.JMenuItem();
        templateSeparator = new javax.swing.JPopupMenu.Separator();
        importXmlItem = new javax.swing.JMenuItem();
        xmlSeparator = new javax.swing.JPopupMenu.Separator();
        exportDatevItem = new javax.swing.JMenuItem();
        exportXRechnungItem = new javax.swing.JMenuItem();
        exportSeparator = new javax.swing.JPopupMenu.Separator();
        screenshotItem = new javax.swing.JMenuItem();
        vatConverterItem = new javax.swing.JMenuItem();
        updateTemplatesItem = new javax.swing.JMenuItem();
        legacyImportItem = new javax.swing.JMenuItem();
        supportMenu = new javax.swing.JMenu();
        becomePremiumItem = new javax.swing.JMenuItem();
        myTicketsItem = new javax.swing.JMenuItem();
        newTicketItem = new javax.swing.JMenuItem();
        languagesMenu = new javax.swing.JMenu();
        settingsMenu = new javax.swing.JMenu();
        saveOnlineItem = new javax.swing.JMenuItem();
        startWizardItem = new javax.swing.JMenuItem();
        programMenu = new javax.swing.JMenu();
        registrationItem = new javax.swing.JMenuItem();
        updateProgramItem = new javax.swing.JMenuItem();
        rateProgramItem = new javax.swing.JMenuItem();
        recommendProgramItem = new javax.swing.JMenuItem();
        reportTypoItem = new javax.swing.JMenuItem();
        programSeparator = new javax.swing.JPopupMenu.Separator();
        versionItem = new javax.swing.JMenuItem();

        unusedItem1.setText("jMenuItem28");
        unusedItem2.setText("jMenuItem32");
        unusedItem3.setText("jMenuItem33");

        // DO_NOTHING_ON_CLOSE leaves the decision to the window listener, which reaches
        // exitApplication; without it the window would close even when a tab refuses.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("Rechnungsverwalter ");
        // On non-Mac systems the constructor replaces this state with MAXIMIZED_BOTH.
        setExtendedState(JFrame.MAXIMIZED_VERT);
        // Each listener class here holds this frame and calls the matching static entry point
        // further below, which forwards to the private handler.
        addWindowListener(new WindowCloseForwarder(this));

        // Only the change listener does any work: it refreshes the ticket tab; the other two
        // handlers are empty.
        tabbedPane.addChangeListener(new TabbedPaneChangeListener(this));
        tabbedPane.addInputMethodListener(new TabbedPaneInputMethodListener(this));
        tabbedPane.addPropertyChangeListener(new TabbedPanePropertyListener(this));
        scrollPane.setViewportView(tabbedPane);

        closeButton.setText("Schlie\u00dfen");
        closeButton.addActionListener(new CloseButtonListener(this));

        // In the banner the close button has a fixed width of 256 pixels and an 88 pixel preferred
        // height, and the banner label takes the remaining width.
        GroupLayout bannerPanelLayout = new GroupLayout(bannerPanel);
        bannerPanel.setLayout(bannerPanelLayout);
        bannerPanelLayout.setHorizontalGroup(bannerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(bannerPanelLayout.createSequentialGroup().addContainerGap()
                        .addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(bannerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        bannerPanelLayout.setVerticalGroup(bannerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(bannerPanelLayout.createSequentialGroup().addContainerGap()
                        .addComponent(closeButton, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
                        .addContainerGap())
                .addComponent(bannerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        fileMenu.setText("Datei");
        fileMenu.addActionListener(new FileMenuListener(this));

        newMenu.setIcon(new ImageIcon(getClass().getResource("/16_16/plus16(2).png")));
        newMenu.setText("Neu");

        // F1 to F6 and F9 create the items of the New menu; menu accelerators fire even while the
        // menus are closed.
        newInvoiceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        newInvoiceItem.setIcon(new ImageIcon(getClass().getResource("/16_16/document16(2).png")));
        newInvoiceItem.setText("Rechnung");
        newInvoiceItem.addActionListener(new NewInvoiceListener(this));
        newMenu.add(newInvoiceItem);

        newExpenseItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        newExpenseItem.setIcon(new ImageIcon(getClass().getResource("/16_16/ausgabe16.png")));
        newExpenseItem.setText("Ausgabe");
        newExpenseItem.addActionListener(new NewExpenseListener(this));
        newMenu.add(newExpenseItem);

        newDocumentItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
        newDocumentItem.setIcon(new ImageIcon(getClass().getResource("/16_16/document16(3).png")));
        newDocumentItem.setText("Dokument");
        newDocumentItem.addActionListener(new NewDocumentListener(this));
        newMenu.add(newDocumentItem);

        newCustomerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        newCustomerItem.setIcon(new ImageIcon(getClass().getResource("/16_16/kunden_16_16.png")));
        newCustomerItem.setText("Kunde");
        newCustomerItem.addActionListener(new NewCustomerListener(this));
        newMenu.add(newCustomerItem);

        newDeliveryItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        newDeliveryItem.setIcon(new ImageIcon(getClass().getResource("/16_16/arrow_down-16.png")));
        newDeliveryItem.setText("Lieferung");
        newDeliveryItem.addActionListener(new NewDeliveryListener(this));
        newMenu.add(newDeliveryItem);

        newContractItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
        newContractItem.setIcon(new ImageIcon(getClass().getResource("/16_16/abo16.png")));
        newContractItem.setText("Vertrag / Abo");
        newContractItem.addActionListener(new NewContractListener(this));
        newMenu.add(newContractItem);

        newEmailItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
        newEmailItem.setIcon(new ImageIcon(getClass().getResource("/16_16/E-mail_16.png")));
        newEmailItem.setText("E-Mail");
        newEmailItem.addActionListener(new NewEmailListener(this));
        newMenu.add(newEmailItem);

        fileMenu.add(newMenu);

        backupMenu.setIcon(new ImageIcon(getClass().getResource("/16_16/Refresh-16.png")));
        backupMenu.setText("Sicherung");

        // Shift+Ctrl+S and Shift+Ctrl+R are distinct from the plain Ctrl+S save and Ctrl+R
        // new-invoice-with-item hotkeys defined below.
        backupDataItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        backupDataItem.setIcon(new ImageIcon(getClass().getResource("/16_16/arrow_down_red-16.png")));
        backupDataItem.setText("Daten sichern");
        backupDataItem.addActionListener(new BackupDataListener(this));
        backupMenu.add(backupDataItem);

        restoreDataItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        restoreDataItem.setIcon(new ImageIcon(getClass().getResource("/16_16/arrow_down-16.png")));
        restoreDataItem.setText("Daten wiederherstellen");
        restoreDataItem.addActionListener(new RestoreDataListener(this));
        backupMenu.add(restoreDataItem);

        fileMenu.add(backupMenu);

        // Ctrl+Q here opens the log file, not exit.
        showLogItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
        showLogItem.setIcon(new ImageIcon(getClass().getResource("/16_16/Document_16_16.png")));
        showLogItem.setText("Log-Datei anzeigen");
        showLogItem.addActionListener(new ShowLogListener(this));
        fileMenu.add(showLogItem);

        // Alt+F4 is bound explicitly to the same exit path as closing the window.
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
        exitItem.setIcon(new ImageIcon(getClass().getResource("/16_16/stock_exit-16.png")));
        exitItem.setText("Beenden");
        exitItem.addActionListener(new ExitListener(this));
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        hotkeysMenu.setText("Hotkeys");

        // The handlers behind the Hotkeys menu either open a new invoice first or act only on the
        // currently selected tab.
        newInvoiceWithCustomerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_MASK));
        newInvoiceWithCustomerItem.setText("Neue Rechnung + Kunden ausw\u00e4hlen");
        newInvoiceWithCustomerItem.addActionListener(new NewInvoiceWithCustomerListener(this));
        hotkeysMenu.add(newInvoiceWithCustomerItem);

        newInvoiceWithItemItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
        newInvoiceWithItemItem.setText("Neue Rechnung + Rechnungsposition hinzuf\u00fcgen");
        newInvoiceWithItemItem.addActionListener(new NewInvoiceWithItemListener(this));
        hotkeysMenu.add(newInvoiceWithItemItem);

        addInvoiceItemItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK));
        addInvoiceItemItem.setText("Rechnungsposition hinzuf\u00fcgen");
        addInvoiceItemItem.setToolTipText("");
        addInvoiceItemItem.addActionListener(new AddInvoiceItemListener(this));
        hotkeysMenu.add(addInvoiceItemItem);

        addStockArticleItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
        addStockArticleItem.setText("Artikel vom Lager hinzuf\u00fcgen");
        addStockArticleItem.addActionListener(new AddStockArticleListener(this));
        hotkeysMenu.add(addStockArticleItem);

        switchInvoiceViewItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
        switchInvoiceViewItem.setText("Rechnungsansicht wechseln");
        switchInvoiceViewItem.addActionListener(new SwitchInvoiceViewListener(this));
        hotkeysMenu.add(switchInvoiceViewItem);

        saveInvoiceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        saveInvoiceItem.setText("Rechnung speichern");
        saveInvoiceItem.addActionListener(new SaveInvoiceListener(this));
        hotkeysMenu.add(saveInvoiceItem);

        closeInvoiceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
        closeInvoiceItem.setText("Rechnung schlie\u00dfen");
        closeInvoiceItem.addActionListener(new CloseInvoiceListener(this));
        hotkeysMenu.add(closeInvoiceItem);

        menuBar.add(hotkeysMenu);

        extrasMenu.setText("Extras");

        addonsMenu.setIcon(new ImageIcon(getClass().getResource("/16_16/Zusatzmodule_18.png")));
        addonsMenu.setText("Zusatzmodule ");

        installAddonItem.setIcon(new ImageIcon(getClass().getResource("/16_16/Zusatzmodule_inst_18.png")));
        installAddonItem.setText("Zusatzmodule installieren");
        installAddonItem.addActionListener(new InstallAddonListener(this));
        addonsMenu.add(installAddonItem);

        addonStatusItem.setIcon(new ImageIcon(getClass().getResource("/16_16/Zusatzmodule_Status_18.png")));
        addonStatusItem.setText("Zusatzmodule Status");
        addonStatusItem.addActionListener(new AddonStatusListener(this));
        addonsMenu.add(addonStatusItem);

        extrasMenu.add(addonsMenu);
        extrasMenu.add(addonsSeparator);

        // Ctrl+I, Ctrl+U, Ctrl+P and Ctrl+O each open an import for invoices, expenses, products
        // or customers.
        importInvoicesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK));
        importInvoicesItem.setIcon(new ImageIcon(getClass().getResource("/16_16/import-16.png")));
        importInvoicesItem.setText("Rechnungen importieren");
        importInvoicesItem.addActionListener(new ImportInvoicesListener(this));
        extrasMenu.add(importInvoicesItem);

        importExpensesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));
        importExpensesItem.setIcon(new ImageIcon(getClass().getResource("/16_16/import-16.png")));
        importExpensesItem.setText("Ausgaben importieren");
        importExpensesItem.addActionListener(new ImportExpensesListener(this));
        extrasMenu.add(importExpensesItem);

        importProductsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
        importProductsItem.setIcon(new ImageIcon(getClass().getResource("/16_16/import-16.png")));
        importProductsItem.setText("Produkte / Leistungen importieren");
        importProductsItem.addActionListener(new ImportProductsListener(this));
        extrasMenu.add(importProductsItem);

        importCustomersItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
        importCustomersItem.setIcon(new ImageIcon(getClass().getResource("/16_16/kunden_16_16.png")));
        importCustomersItem.setText("Kunden importieren");
        importCustomersItem.addActionListener(new ImportCustomersListener(this));
        extrasMenu.add(importCustomersItem);

        importInvoiceTemplateItem.setIcon(new ImageIcon(getClass().getResource("/16_16/rechnungsvorlagen2_16.png")));
        importInvoiceTemplateItem.setText("Rechnungsvorlage importieren");
        importInvoiceTemplateItem.addActionListener(new ImportInvoiceTemplateListener(this));
        extrasMenu.add(importInvoiceTemplateItem);
        extrasMenu.add(templateSeparator);

        importXmlItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
        importXmlItem.setIcon(new ImageIcon(getClass().getResource("/16_16/import-16.png")));
        importXmlItem.setText("Import aus XML");
        importXmlItem.addActionListener(new ImportXmlListener(this));
        extrasMenu.add(importXmlItem);
        extrasMenu.add(xmlSeparator);

        exportDatevItem.setIcon(new ImageIcon(getClass().getResource("/16_16/datev16(3).png")));
        exportDatevItem.setText("Export nach DATEV");
        exportDatevItem.addActionListener(new ExportDatevListener(this));
        extrasMenu.add(exportDatevItem);

        // The constructor disables this item right after construction.
        exportXRechnungItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        exportXRechnungItem.setIcon(new ImageIcon(getClass().getResource("/16_16/sort16.png")));
        exportXRechnungItem.setText("Export als XRechnung");
        exportXRechnungItem.addActionListener(new ExportXRechnungListener(this));
        extrasMenu.add(exportXRechnungItem);
        extrasMenu.add(exportSeparator);

        screenshotItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        screenshotItem.setIcon(new ImageIcon(getClass().getResource("/16_16/Screenshot16.png")));
        screenshotItem.setText("Screenshot erstellen");
        screenshotItem.addActionListener(new ScreenshotListener(this));
        extrasMenu.add(screenshotItem);

        vatConverterItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK));
        vatConverterItem.setIcon(new ImageIcon(getClass().getResource("/16_16/update_16-16.png")));
        vatConverterItem.setText("USt. Konverter");
        vatConverterItem.addActionListener(new VatConverterListener(this));
        extrasMenu.add(vatConverterItem);

        // F12 reloads templates, but only while the invoice tab is selected.
        updateTemplatesItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
        updateTemplatesItem.setIcon(new ImageIcon(getClass().getResource("/16_16/Folder_16.png")));
        updateTemplatesItem.setText("Vorlagen aktualisieren");
        updateTemplatesItem.addActionListener(new UpdateTemplatesListener(this));
        extrasMenu.add(updateTemplatesItem);

        legacyImportItem.setIcon(new ImageIcon(getClass().getResource("/16_16/Interface16.png")));
        legacyImportItem.setText("Legacy-Import");
        legacyImportItem.addActionListener(new LegacyImportListener(this));
        extrasMenu.add(legacyImportItem);

        menuBar.add(extrasMenu);

        supportMenu.setText("Support");

        becomePremiumItem.setIcon(new ImageIcon(getClass().getResource("/16_16/premium16.png")));
        becomePremiumItem.setText("Premium-Nutzer werden");
        becomePremiumItem.addActionListener(new BecomePremiumListener(this));
        supportMenu.add(becomePremiumItem);

        myTicketsItem.setIcon(new ImageIcon(getClass().getResource("/16_16/Ticket16(2).png")));
        myTicketsItem.setText("Meine Tickets");
        myTicketsItem.addActionListener(new MyTicketsListener(this));
        supportMenu.add(myTicketsItem);

        newTicketItem.setIcon(new ImageIcon(getClass().getResource("/16_16/neues_ticket16.png")));
        newTicketItem.setText("Neues Ticket er\u00f6ffnen");
        newTicketItem.addActionListener(new NewTicketListener(this));
        supportMenu.add(newTicketItem);

        menuBar.add(supportMenu);

        // Left empty here; the constructor fills it with one entry per language.
        languagesMenu.setText("Sprachen");
        menuBar.add(languagesMenu);

        settingsMenu.setText("Einstellungen");
        settingsMenu.setToolTipText("");

        saveOnlineItem.setText("Online speichern");
        saveOnlineItem.addActionListener(new SaveOnlineListener(this));
        settingsMenu.add(saveOnlineItem);

        startWizardItem.setText("Wizard starten");
        startWizardItem.addActionListener(new StartWizardListener(this));
        settingsMenu.add(startWizardItem);

        menuBar.add(settingsMenu);

        programMenu.setText("Programm");

        registrationItem.setIcon(new ImageIcon(getClass().getResource("/16_16/registrieren_16_16.png")));
        registrationItem.setText("Registrierung");
        registrationItem.addActionListener(new RegistrationListener(this));
        programMenu.add(registrationItem);

        updateProgramItem.setIcon(new ImageIcon(getClass().getResource("/16_16/update_16-16.png")));
        updateProgramItem.setText("Programm aktualisieren");
        updateProgramItem.setEnabled(false);
        updateProgramItem.addActionListener(new UpdateProgramListener(this));
        programMenu.add(updateProgramItem);

        rateProgramItem.setText("Programm bewerten");
        rateProgramItem.addActionListener(new RateProgramListener(this));
        programMenu.add(rateProgramItem);

        recommendProgramItem.setText("Programm empfehlen");
        recommendProgramItem.addActionListener(new RecommendProgramListener(this));
        programMenu.add(recommendProgramItem);

        reportTypoItem.setText("Rechtschreibfehler melden");
        reportTypoItem.addActionListener(new ReportTypoListener(this));
        programMenu.add(reportTypoItem);
        programMenu.add(programSeparator);

        versionItem.setIcon(new ImageIcon(getClass().getResource("/16_16/version_16_16.png")));
        versionItem.setText("Version");
        versionItem.addActionListener(new VersionListener(this));
        programMenu.add(versionItem);

        menuBar.add(programMenu);

        setJMenuBar(menuBar);

        // The content layout stacks the scroll pane above the banner panel; the scroll pane grows
        // with the window from a 1380 by 658 preferred size, while the banner keeps its preferred
        // height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 1380, Short.MAX_VALUE)
                .addComponent(bannerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 658, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bannerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)));

        pack();
    }

    // entry points of the numbered forwarders that initComponents registers
    static void checkForUpdates(MainFrame frame) {
        frame.checkForUpdates();
    }
    // Window closing and the Exit item both end in exitApplication through these entry points.
    static void formWindowClosing(MainFrame frame, WindowEvent evt) {
        frame.formWindowClosing(evt);
    }
    static void tabbedPaneStateChanged(MainFrame frame, ChangeEvent evt) {
        frame.tabbedPaneStateChanged(evt);
    }
    static void tabbedPaneInputMethodTextChanged(MainFrame frame, InputMethodEvent evt) {
        frame.tabbedPaneInputMethodTextChanged(evt);
    }
    static void tabbedPanePropertyChange(MainFrame frame, PropertyChangeEvent evt) {
        frame.tabbedPanePropertyChange(evt);
    }
    static void closeButtonActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.closeButtonActionPerformed(evt);
    }
    static void fileMenuActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.fileMenuActionPerformed(evt);
    }
    static void newInvoiceItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newInvoiceItemActionPerformed(evt);
    }
    static void newExpenseItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newExpenseItemActionPerformed(evt);
    }
    static void newDocumentItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newDocumentItemActionPerformed(evt);
    }
    static void newCustomerItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newCustomerItemActionPerformed(evt);
    }
    static void newDeliveryItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newDeliveryItemActionPerformed(evt);
    }
    static void newContractItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newContractItemActionPerformed(evt);
    }
    static void newEmailItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newEmailItemActionPerformed(evt);
    }
    static void backupDataItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.backupDataItemActionPerformed(evt);
    }
    static void restoreDataItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.restoreDataItemActionPerformed(evt);
    }
    static void showLogItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.showLogItemActionPerformed(evt);
    }
    static void exitItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.exitItemActionPerformed(evt);
    }
    static void newInvoiceWithCustomerItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newInvoiceWithCustomerItemActionPerformed(evt);
    }
    static void newInvoiceWithItemItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newInvoiceWithItemItemActionPerformed(evt);
    }
    static void addInvoiceItemItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.addInvoiceItemItemActionPerformed(evt);
    }
    static void addStockArticleItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.addStockArticleItemActionPerformed(evt);
    }
    static void switchInvoiceViewItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.switchInvoiceViewItemActionPerformed(evt);
    }
    static void saveInvoiceItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.saveInvoiceItemActionPerformed(evt);
    }
    static void closeInvoiceItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.closeInvoiceItemActionPerformed(evt);
    }
    static void installAddonItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.installAddonItemActionPerformed(evt);
    }
    static void addonStatusItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.addonStatusItemActionPerformed(evt);
    }
    static void importInvoicesItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.importInvoicesItemActionPerformed(evt);
    }
    static void importExpensesItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.importExpensesItemActionPerformed(evt);
    }
    static void importProductsItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.importProductsItemActionPerformed(evt);
    }
    static void importCustomersItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.importCustomersItemActionPerformed(evt);
    }
    static void importInvoiceTemplateItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.importInvoiceTemplateItemActionPerformed(evt);
    }
    static void importXmlItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.importXmlItemActionPerformed(evt);
    }
    static void exportDatevItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.exportDatevItemActionPerformed(evt);
    }
    static void exportXRechnungItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.exportXRechnungItemActionPerformed(evt);
    }
    static void screenshotItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.screenshotItemActionPerformed(evt);
    }
    static void vatConverterItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.vatConverterItemActionPerformed(evt);
    }
    static void updateTemplatesItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.updateTemplatesItemActionPerformed(evt);
    }
    static void legacyImportItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.legacyImportItemActionPerformed(evt);
    }
    static void becomePremiumItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.becomePremiumItemActionPerformed(evt);
    }
    static void myTicketsItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.myTicketsItemActionPerformed(evt);
    }
    static void newTicketItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.newTicketItemActionPerformed(evt);
    }
    static void saveOnlineItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.saveOnlineItemActionPerformed(evt);
    }
    static void startWizardItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.startWizardItemActionPerformed(evt);
    }
    static void registrationItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.registrationItemActionPerformed(evt);
    }
    static void updateProgramItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.updateProgramItemActionPerformed(evt);
    }
    static void rateProgramItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.rateProgramItemActionPerformed(evt);
    }
    static void recommendProgramItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.recommendProgramItemActionPerformed(evt);
    }
    static void reportTypoItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.reportTypoItemActionPerformed(evt);
    }
    static void versionItemActionPerformed(MainFrame frame, ActionEvent evt) {
        frame.versionItemActionPerformed(evt);
    }

    public final void showInvoiceTab() {
        tabbedPane.setSelectedComponent(invoiceTab);
    }
    public final void showDocumentTab() {
        tabbedPane.setSelectedComponent(documentTab);
    }
    // Selecting the tab fires tabbedPaneStateChanged, which refreshes the ticket tab when the
    // selection actually changes; showChartTab then runs on the refreshed tab.
    public final void showTicketTab() {
        tabbedPane.setSelectedComponent(ticketTab);
        ticketTab.showChartTab();
    }
    // Calls load on the statistics tab, while refreshStatisticsTab selects the same tab but calls
    // refresh.
    public final void showStatisticsTab() {
        tabbedPane.setSelectedComponent(statisticsTab);
        statisticsTab.load();
    }
    public final dordeto.modules.core.MailTab getMailTab(){
        return mailTab;
    }
    public final void showMailTab() {
        tabbedPane.setSelectedComponent(mailTab);
    }

    // closes the application only if the invoice and document tabs allow it
    final void exitApplication() {
        // A false answer from either tab cancels the exit and leaves the window open; the document
        // tab is asked only after the invoice tab agreed.
        if (!invoiceTab.confirmClose()) {
            return;
        }
        if (!documentTab.confirmClose()) {
            return;
        }
        // dispose releases the window first; System.exit(0) then ends the whole JVM, including any
        // other open windows.
        dispose();
        System.exit(0);
    }

    // Sets a wait cursor on the whole frame until showDefaultCursor is called.
    public final void showWaitCursor(){
        setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
    }
    public final void showDefaultCursor(){
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    }
    public final dordeto.dialog.AppInit getInvoiceTab(){
        return invoiceTab;
    }
    public final dordeto.csvimport.OrderTab getOrderTab(){
        return orderTab;
    }
    public final DocumentTab getDocumentTab(){
        return documentTab;
    }

    // the tabs other parts of the program reach through the frame
    public final dordeto.dialog.AppInit getRechnungPanel(){
        return invoiceTab;
    }
    public final DocumentTab getDokumentPanel(){
        return documentTab;
    }
    // Delegate to the tabs' own refresh methods without changing the selected tab.
    public final void refreshRechnungen(){
        invoiceTab.refresh();
    }
    public final void refreshDokumente(){
        documentTab.refresh();
    }
    public final dordeto.article.ArticleTab getContainerPanel(){
        return articleTab;
    }
    // Selects the mail tab, exactly as showMailTab does.
    public final void openSettings(){
        tabbedPane.setSelectedComponent(mailTab);
    }
    
    // Finds the directory of the running code: the code-source location is used as-is when it is a
    // directory and its parent when it is a file such as a jar. That directory is accepted only if
    // update_rv.exe exists there; otherwise, or on any exception such as a missing code source,
    // the JVM's working directory is returned as an absolute path.
    static File getProgramDirectory() {
        try {
            File src = new File(MainFrame.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            File dir = src.isDirectory() ? src : src.getParentFile();
            if(dir!=null && new File(dir, "update_rv.exe").isFile()) {
                return dir;
            }
        } catch(Exception e) {
            dordeto.util.ReportLog.appendLog("Programmverzeichnis nicht ermittelbar: "+e);
        }
        return new File(System.getProperty("user.dir")).getAbsoluteFile();
    }

    public final void showOrderTab(){
        tabbedPane.setSelectedComponent(orderTab);
    }
    public final void refreshStatisticsTab(){
        tabbedPane.setSelectedComponent(statisticsTab);
        statisticsTab.refresh();
    }
    public final dordeto.modules.addon.time.TimeTab getTimeTab(){
        return timeTab;
    }
    public final dordeto.modules.addon.mail.MailPanelTab getMailPanelTab(){
        return mailPanelTab;
    }
    // Returns three lines: the file.encoding property, Charset.defaultCharset, and the encoding
    // name reported by a writer on the default charset, which can be a historical name such as
    // UTF8 rather than UTF-8.
    static String getSystemInfo() {
        String str = "";
        str += "file.encoding=" + System.getProperty("file.encoding") + "\n";
        str += "Default Charset=" + Charset.defaultCharset() + "\n";
        str += "Default Charset in Use=" + getFileEncoding();
        return str;
    }

    private static String getFileEncoding() {
        // The writer wraps an in-memory stream and is only asked for its encoding; nothing is
        // written.
        OutputStreamWriter writer = new OutputStreamWriter(new ByteArrayOutputStream());
        return writer.getEncoding();
    }

    // Uses reflection so this class loads and runs on platforms without the Apple extension
    // classes; any failure, such as a missing class or method, is printed and ignored, leaving the
    // normal window behaviour.
    private static void enableFullScreen(MainFrame frame) {
        String className = "com.apple.eawt.FullScreenUtilities";
        String methodName = "setWindowCanFullScreen";
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod(methodName, new Class<?>[] { Window.class, Boolean.TYPE });
            method.invoke(null, frame, true);
            
        } catch (Throwable t) {
            System.err.println("Full screen mode is not supported");
            t.printStackTrace();
            
        }
    }
    public final dordeto.kunden.CustomerTab getCustomerTab(){
        return customerTab;
    }
    public final dordeto.contract.StatisticsTab getStatisticsTab(){
        return statisticsTab;
    }
    public final dordeto.modules.addon.update.UpdateTab getUpdateTab(){
        return updateTab;
    }
    // Shows the banner image named by rsc with a hand cursor and a mouse listener, picks a tooltip
    // from the resource name, then counts down on the close button and hides the banner. The
    // calling thread sleeps for the whole countdown, about fifteen seconds.
    final void showBanner(String rsc) {
        bannerLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        bannerLabel.addMouseListener(new BannerMouseListener(bannerLabel, context));
        ImageIcon icon = new ImageIcon(context.getClass().getResource(rsc));
        bannerLabel.setIcon(icon);
        bannerPanel.setVisible(true);
        // The tooltip depends on markers in the resource name: "_de_" selects the German variants,
        // within which "1000" or "kredit" pick specific pages; without "_de_" only "1000" is told
        // apart.
        if (rsc.contains("_de_")) {
            if (rsc.contains("1000")) {
                bannerLabel.setToolTipText("https://vendor.example/de/ise.php?p=rv");
            
            } else if (rsc.contains("kredit")){
                bannerLabel.setToolTipText("https://vendor.example/kredit.php");
            
            } else {
                bannerLabel.setToolTipText("https://vendor.example/de/index.php?p=rv");
            }
            
        } else {
            if(rsc.contains("1000")){
                bannerLabel.setToolTipText("https://vendor.example/en/ise.php?p=rv");
            }else{
                bannerLabel.setToolTipText("https://vendor.example/en/index.php?p=rv");
            }
        }

        // Counts from 15 to 0, one second per step; if text 26 is "X", the button shows "X (15)",
        // then "X (14)" down to "X (0)". An interrupted sleep skips the decrement, so that step is
        // repeated and the countdown still needs fifteen completed sleeps.
        int i = 15;
        closeButton.setText(context.getText(26) + " (" + i + ")");
        while (i > 0) {
            try {
                Thread.sleep(1000);
                i--;
                closeButton.setText(context.getText(26) + " (" + i + ")");
            } catch (InterruptedException e) {

            }
        }
        // The banner is hidden when the countdown ends, even if the close button was never
        // pressed.
        hideBanner();
    }

    public final void hideBanner() {
        bannerPanel.setVisible(false);
    }
    public final dordeto.article.ArticleTab getArticleTabInstance(){
        return articleTab;
    }
    public final void showArticle(ArtikelDto artikelDto) {
        tabbedPane.setSelectedComponent(articleTab);
        articleTab.showArticle(artikelDto);
    }
    // Deliveries are shown inside the article tab, not in a tab of their own.
    public final void showDelivery(LieferungDto lieferungDto) {
        tabbedPane.setSelectedComponent(articleTab);
        articleTab.showDelivery(lieferungDto);
    }
    // Opens the invoice in "view" mode on the invoice tab.
    public final void showInvoice(RechnungDto invoiceDto) {
        tabbedPane.setSelectedComponent(invoiceTab);
        invoiceTab.openInvoice("view", invoiceDto);
    }
    // Selects the mail tab, refreshes it and then shows message 312 on it.
    public final void showMailTabAndRefresh() {
        tabbedPane.setSelectedComponent(mailTab);
        mailTab.refresh();
        mailTab.showMessage(312);
    }

    // reports usage figures to the server, reads the latest version and the enabled modules
    void checkForUpdates() {
        // Every failure, including network errors, a short reply or a bad module key, lands in the
        // catch at the end and is only printed, so startup continues without update data.
        try {
            InstallationDto installation = context.getDataStore().getInstallationStore().get();
            String regid = "" + context.getDataStore().getRegistrationStore().get().getRegid();
            String installkey = installation.getInstallkey();
            String installkeyDate = installation.getErstellt_tm();
            String installedVersion = installation.getInstalledVersion();
            String starts = "" + installation.getStarts();
            String invoiceCount = "" + context.getDataStore().getInvoiceStore().getAll().size();
            String expenseCount = "" + context.getDataStore().getExpenseStore().getAll().size();
            String vatReturnCount = "" + context.getDataStore().getVatReturnStore().getAll().size();
            // The contract, profit and wsg counts are always sent as "0".
            String contractCount = "0";
            String profitCount = "0";
            String wsgCount = "0";
            Properties properties = System.getProperties();
            String osName = properties.getProperty("os.name");
            // The local host name, the OS name and the counters above are sent as query
            // parameters; each name and value is URL-encoded as UTF-8 before being joined.
            String hostName = InetAddress.getLocalHost().getHostName();
            String version = "V2.10.75";
            String mailCount = "" + context.getDataStore().getInstallationStore().get().getAnzMails();
            String documentCount = "" + context.getDataStore().getDocumentStore().getAll().size();
            // The base address is text 886 from the controller, followed by the service path and
            // the encoded query.
            String url = context.getText(886) + "/web-services/find_updates.php?" + URLEncoder.encode("regid", "UTF-8") + "="
                    + URLEncoder.encode(regid, "UTF-8") + "&" + URLEncoder.encode("installkey", "UTF-8") + "="
                    + URLEncoder.encode(installkey, "UTF-8") + "&" + URLEncoder.encode("installkey_dt", "UTF-8") + "="
                    + URLEncoder.encode(installkeyDate, "UTF-8") + "&" + URLEncoder.encode("installedVersion", "UTF-8")
                    + "=" + URLEncoder.encode(installedVersion, "UTF-8") + "&"
                    + URLEncoder.encode("anz_starts", "UTF-8") + "=" + URLEncoder.encode(starts, "UTF-8") + "&"
                    + URLEncoder.encode("anz_rechnungen", "UTF-8") + "=" + URLEncoder.encode(invoiceCount, "UTF-8") + "&"
                    + URLEncoder.encode("anz_ausgaben", "UTF-8") + "=" + URLEncoder.encode(expenseCount, "UTF-8") + "&"
                    + URLEncoder.encode("anz_usta", "UTF-8") + "=" + URLEncoder.encode(vatReturnCount, "UTF-8") + "&"
                    + URLEncoder.encode("anz_vertr", "UTF-8") + "=" + URLEncoder.encode(contractCount, "UTF-8") + "&"
                    + URLEncoder.encode("anz_guer", "UTF-8") + "=" + URLEncoder.encode(profitCount, "UTF-8") + "&"
                    + URLEncoder.encode("anz_wsg", "UTF-8") + "=" + URLEncoder.encode(wsgCount, "UTF-8") + "&"
                    + URLEncoder.encode("anz_m", "UTF-8") + "=" + URLEncoder.encode(mailCount, "UTF-8") + "&"
                    + URLEncoder.encode("anz_docs", "UTF-8") + "=" + URLEncoder.encode(documentCount, "UTF-8") + "&"
                    + URLEncoder.encode("bsys", "UTF-8") + "=" + URLEncoder.encode(osName, "UTF-8") + "&"
                    + URLEncoder.encode("schl2c", "UTF-8") + "=" + URLEncoder.encode(hostName, "UTF-8") + "&"
                    + URLEncoder.encode("k_version", "UTF-8") + "=" + URLEncoder.encode(version, "UTF-8");
            URLConnection connection = new URL(url).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String inputLine;
            // Only the first line of the reply is read and split on "#": field 0 is ignored, field
            // 1 is the latest version, 2 the download URL, 3 the message, 4 the module code and
            // the optional field 5 the encrypted module list. With fewer than five fields an
            // ArrayIndexOutOfBoundsException is caught below, by which time latestVersion or
            // downloadUrl may already be overwritten. For example "x#V2.10.80#dl#hi#I" gives
            // version "V2.10.80", module code "I" and no module list.
            if ((inputLine = reader.readLine()) != null) {
                System.out.println("inputLine:" + inputLine);
                String[] parts = inputLine.split("#");
                for (int i = 0; i < parts.length; i++) {
                    System.out.println("inputLine[" + i + "]: " + parts[i]);
                }
                latestVersion = parts[1];
                downloadUrl = parts[2];
                String message = parts[3];
                String moduleCode = parts[4];
                // The module code is stored before it is checked, so "error_1" is stored too.
                context.getDataStore().getSettingsStore().setModuleCode(moduleCode);
                String encryptedModules = "";
                if (parts.length > 5) {
                    encryptedModules = parts[5];
                }
                System.out.println(getSystemInfo());
                ReportLog.appendLog(getSystemInfo());
                // The module code decides: "error_1" is only logged; "I" and "S" change nothing;
                // "Z" and "L" set the legacy flag to true; "A" and "M" set it to false and unpack
                // the module keys; any other code, "B" included, changes nothing.
                if (moduleCode.equals("error_1")) {
                    ReportLog.appendLog("Fehler bei der Modulen-Code. [error_1]");
                } else if (!moduleCode.equals("I") && !moduleCode.equals("S")) {
                    if (moduleCode.equals("Z")) {
                        LegacyFlags.writeFlag(context, true);
                    } else if (moduleCode.equals("L")) {
                        LegacyFlags.writeFlag(context, true);
                    } else if (!moduleCode.equals("B") && (moduleCode.equals("A") || moduleCode.equals("M"))) {
                        LegacyFlags.writeFlag(context, false);
                        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                        // The key is the install key from index 28 on, followed by today's local
                        // date as yyyyMMdd, so it changes daily. An install key shorter than 28
                        // characters throws StringIndexOutOfBoundsException, and a key whose byte
                        // length is not 16, 24 or 32 makes AES initialisation throw; both reach
                        // the outer catch before any module key is stored. For example a
                        // 36-character install key gives 8 characters plus 8 digits, 16 bytes.
                        String key = context.getDataStore().getInstallationStore().get().getInstallkey().substring(28) + today;
                        String modules;
                        if (encryptedModules.isEmpty()) {
                            modules = "";
                        } else {
                            modules = decrypt(encryptedModules, key);
                        }
                        System.out.println("inputLine[5][ent]: " + modules);
                        // The decrypted list is split on ";" and empty entries are skipped, so
                        // "a;;b;" adds "a" and "b"; keys are added to those already present and
                        // the store is saved once afterwards.
                        String[] moduleKeys = modules.split(";");
                        for (int i = 0; i < moduleKeys.length; i++) {
                            String moduleKey = moduleKeys[i];
                            if (moduleKey != null && !moduleKey.isEmpty()) {
                                context.getDataStore().getSettingsStore().addKey(moduleKey);
                            }
                        }
                        context.getDataStore().getSettingsStore().save();
                    }
                }
                // repairs UTF-8 umlauts that arrive decoded as single bytes
                String serverMessage = message.replace("<br>", "\n")
                        .replace("\u00c3\u00bc", "\u00fc")
                        .replace("\u00c3\u00a4", "\u00e4")
                        .replace("\u00c3\u00b6", "\u00f6")
                        .replace("\u00c3\u0178", "\u00df")
                        .replace("\u00c3\u201e", "\u00c4")
                        .replace("\u00c3\u2013", "\u00d6")
                        .replace("\u00c3\u0153", "\u00dc");
                // The cleaned server message is handed to the controller as advert text.
                context.setAdvertText(serverMessage);
                // An update is offered only when the reported version differs case-insensitively
                // from the built-in one, on Windows, and when DordeTo.noUpdateNotice is not set.
                if (!latestVersion.equalsIgnoreCase("V2.10.75") && Controller.isWindows() && !DordeTo.noUpdateNotice) {
                    updateProgramItem.setEnabled(true);
                    int startCount = context.getDataStore().getInstallationStore().get().getStarts();
                    // The notice appears only when the start count is a multiple of 25: 50 shows
                    // it, 51 does not, and a count of 0 also shows it.
                    if (startCount % 25 == 0) {
                        new UpdateNoticeDialog(context, this, latestVersion);
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            System.out.println("find_upt error: " + e.toString());
        }
    }

    // decrypts the hex-encoded module list; the IV is the fill value repeated to the key length
    private static String decrypt(String hex, String key) throws Exception {
        String iv = "";
        for (int i = 0; i < key.length(); i++) {
            iv = iv + ivFillValue;
        }
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        // In NoPadding mode the input must be a whole number of 16-byte blocks, 32 hex characters
        // each, or doFinal throws IllegalBlockSizeException.
        byte[] decrypted = cipher.doFinal(hexToBytes(hex));
        // Without padding the plaintext has the ciphertext's length, so any filler is removed by
        // trim, which strips characters up to and including space at both ends.
        return new String(decrypted, "US-ASCII").trim();
    }

    // Each pair of hex digits becomes one byte; "0aff" gives {10, -1} because 255 is cast to a
    // signed byte. An odd trailing digit is dropped, so "0af" gives {10}; null or fewer than two
    // characters give null, and non-hex characters throw NumberFormatException.
    private static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() < 2) {
            return null;
        }
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    // Reached from the window listener; if exitApplication returns early the window stays open
    // because the default close operation does nothing.
    private void formWindowClosing(WindowEvent evt) {
        exitApplication();
    }

    // Refreshes the ticket tab every time it becomes the selected tab, including when
    // showTicketTab selects it.
    private void tabbedPaneStateChanged(ChangeEvent evt) {
        if (tabbedPane.getSelectedComponent() == ticketTab) {
            ticketTab.refresh();
        }
    }

    private void tabbedPaneInputMethodTextChanged(InputMethodEvent evt) {
    }

    private void tabbedPanePropertyChange(PropertyChangeEvent evt) {
    }

    // after more than ten banner closings the user is asked to buy the premium version
    private void closeButtonActionPerformed(ActionEvent evt) {
        // The count is kept as a string setting; a missing or non-numeric value counts as 0. A
        // stored "10" becomes 11, which is over 10, so the setting resets to "0" and the premium
        // question is asked; a stored "3" just becomes "4". The banner is hidden either way, after
        // the dialog when one is shown.
        String count = context.getSetting("banner.close");
        int closeCount = 0;
        if (count != null) {
            closeCount = DialogUtils.parseIntOr(count, 0);
        }
        boolean askForPremium;
        if (++closeCount > 10) {
            context.putSetting("banner.close", "0");
            askForPremium = true;
        } else {
            context.putSetting("banner.close", "" + closeCount);
            askForPremium = false;
        }
        if (askForPremium && JOptionPane.showConfirmDialog(null, context.getText(1340), context.getText(60),
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            ModuleDialog.showModules(context);
        }
        hideBanner();
    }

    private void fileMenuActionPerformed(ActionEvent evt) {
    }

    // The controller's busy indicator surrounds the tab switch and the creation of the new
    // invoice; the expense and document handlers below follow the same pattern.
    private void newInvoiceItemActionPerformed(ActionEvent evt) {
        context.startBusy();
        tabbedPane.setSelectedComponent(invoiceTab);
        invoiceTab.newInvoice();
        context.stopBusy();
    }

    private void newExpenseItemActionPerformed(ActionEvent evt) {
        context.startBusy();
        tabbedPane.setSelectedComponent(orderTab);
        orderTab.newExpense();
        context.stopBusy();
    }

    private void newDocumentItemActionPerformed(ActionEvent evt) {
        context.startBusy();
        tabbedPane.setSelectedComponent(documentTab);
        documentTab.newDocument();
        context.stopBusy();
    }

    // Customer, delivery and contract creation select their tab and run without the busy
    // indicator.
    private void newCustomerItemActionPerformed(ActionEvent evt) {
        tabbedPane.setSelectedComponent(customerTab);
        customerTab.newCustomer();
    }

    private void newDeliveryItemActionPerformed(ActionEvent evt) {
        tabbedPane.setSelectedComponent(articleTab);
        articleTab.newDelivery();
    }

    // New contracts are created by the statistics tab.
    private void newContractItemActionPerformed(ActionEvent evt) {
        tabbedPane.setSelectedComponent(statisticsTab);
        statisticsTab.newContract();
    }

    // Only the first mail account is checked: an empty status opens the mail settings dialog for
    // it, any other status opens the mail dialog; with no account nothing opens, but the busy
    // indicator is still stopped.
    private void newEmailItemActionPerformed(ActionEvent evt) {
        context.startBusy();
        List accounts = context.getDataStore().getMailkontoStore().getMailkonten();
        if (!accounts.isEmpty()) {
            MailkontoDto account = (MailkontoDto) accounts.get(0);
            if (account.getStatus().isEmpty()) {
                new MailSettingsDialog(context, account, null, null).setVisible(true);
            } else {
                new InvoiceMailDialog(context.getMainFrame(), null, context, null).setVisible(true);
            }
        }
        context.stopBusy();
    }

    private void backupDataItemActionPerformed(ActionEvent evt) {
        new BackupDialog(this, context).setVisible(true);
    }

    private void restoreDataItemActionPerformed(ActionEvent evt) {
        new RestoreDialog(this, context).setVisible(true);
    }

    // Reads the file "DATA024" from the data directory and shows its text in a copyable dialog
    // titled with text 240.
    private void showLogItemActionPerformed(ActionEvent evt) {
        String path = DataInitializer.getDataDir() + File.separator + "DATA024";
        String content = DialogUtils.readTextFile(path);
        new CopyDialog(context.getMainFrame(), context, content, context.getText(240)).setVisible(true);
    }

    private void exitItemActionPerformed(ActionEvent evt) {
        exitApplication();
    }

    // newInvoice runs first, then the customer dialog is opened on the controller's current panel.
    private void newInvoiceWithCustomerItemActionPerformed(ActionEvent evt) {
        context.startBusy();
        tabbedPane.setSelectedComponent(invoiceTab);
        invoiceTab.newInvoice();
        context.getCurrentPanel().openCustomerDialog();
        context.stopBusy();
    }

    // Creates a new invoice and immediately adds a line item to it.
    private void newInvoiceWithItemItemActionPerformed(ActionEvent evt) {
        context.startBusy();
        tabbedPane.setSelectedComponent(invoiceTab);
        invoiceTab.newInvoice();
        invoiceTab.addInvoiceItem();
        context.stopBusy();
    }

    // Works only while the invoice tab is selected; from any other tab warning 377 is shown
    // instead. The stock-article handler below follows the same rule.
    private void addInvoiceItemItemActionPerformed(ActionEvent evt) {
        if (tabbedPane.getSelectedComponent() == invoiceTab) {
            invoiceTab.addInvoiceItem();
            return;
        }
        context.showWarningWithDetail(context.getText(377));
    }

    private void addStockArticleItemActionPerformed(ActionEvent evt) {
        if (tabbedPane.getSelectedComponent() == invoiceTab) {
            invoiceTab.addStockArticle();
            return;
        }
        context.showWarningWithDetail(context.getText(377));
    }

    // Acts on whichever of the invoice or document tab is selected; on any other tab nothing
    // happens.
    private void switchInvoiceViewItemActionPerformed(ActionEvent evt) {
        if (tabbedPane.getSelectedComponent() == invoiceTab) {
            invoiceTab.switchView();
        }
        if (tabbedPane.getSelectedComponent() == documentTab) {
            documentTab.switchView();
        }
    }

    // Ctrl+S saves the selected invoice, document or article tab and is ignored on every other
    // tab; closing below follows the same rule.
    private void saveInvoiceItemActionPerformed(ActionEvent evt) {
        if (tabbedPane.getSelectedComponent() == invoiceTab) {
            invoiceTab.save();
        }
        if (tabbedPane.getSelectedComponent() == documentTab) {
            documentTab.save();
        }
        if (tabbedPane.getSelectedComponent() == articleTab) {
            articleTab.save();
        }
    }

    private void closeInvoiceItemActionPerformed(ActionEvent evt) {
        if (tabbedPane.getSelectedComponent() == invoiceTab) {
            invoiceTab.close();
        }
        if (tabbedPane.getSelectedComponent() == documentTab) {
            documentTab.close();
        }
        if (tabbedPane.getSelectedComponent() == articleTab) {
            articleTab.close();
        }
    }

    // Install opens the module list through the static showModules, while status opens a
    // ModuleDialog owned by this frame.
    private void installAddonItemActionPerformed(ActionEvent evt) {
        ModuleDialog.showModules(context);
    }

    private void addonStatusItemActionPerformed(ActionEvent evt) {
        new ModuleDialog(this, context).setVisible(true);
    }

    // The invoice tab is selected before the import dialog opens.
    private void importInvoicesItemActionPerformed(ActionEvent evt) {
        tabbedPane.setSelectedComponent(invoiceTab);
        new InvoiceImportDialog(context).setVisible(true);
    }

    private void importExpensesItemActionPerformed(ActionEvent evt) {
        tabbedPane.setSelectedComponent(orderTab);
        orderTab.importExpenses();
    }

    // Switches to the mail tab and sets status 330 there before the product import dialog opens; a
    // ProgressCallback on this frame is handed to the dialog.
    private void importProductsItemActionPerformed(ActionEvent evt) {
        tabbedPane.setSelectedComponent(mailTab);
        mailTab.setStatus(330);
        new ProductImportDialog(context.getMainFrame(), context, new ProgressCallback(this)).setVisible(true);
    }

    private void importCustomersItemActionPerformed(ActionEvent evt) {
        tabbedPane.setSelectedComponent(customerTab);
        customerTab.importCustomers();
    }

    private void importInvoiceTemplateItemActionPerformed(ActionEvent evt) {
        new ImportDialog(context, null).setVisible(true);
    }

    private void importXmlItemActionPerformed(ActionEvent evt) {
        new XmlImportDialog(context).setVisible(true);
    }

    private void exportDatevItemActionPerformed(ActionEvent evt) {
        new DatevExportDialog(context).setVisible(true);
    }

    private void exportXRechnungItemActionPerformed(ActionEvent evt) {
        if (tabbedPane.getSelectedComponent() == invoiceTab) {
            invoiceTab.exportXRechnung();
        }
    }

    // Paints only this frame into an RGB image of its current size and saves it as a JPEG under
    // "_screenshot" in the data directory, creating the folder if needed and naming the file with
    // a timestamp. The file is then opened in the desktop's default viewer; on any failure the
    // exception is shown and the folder is opened instead, ignoring errors from that second step.
    private void screenshotItemActionPerformed(ActionEvent evt) {
        BufferedImage image = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB);
        paint(image.createGraphics());
        String dir = DataInitializer.getDataDir() + File.separator + "_screenshot";
        new File(dir).mkdirs();
        String path = dir + File.separator + "screenshot_" + DialogUtils.timestampForFile() + ".jpeg";
        File file = new File(path);
        try {
            file.createNewFile();
            ImageIO.write(image, "jpeg", file);
            if (Controller.isWindows()) {
                Desktop.getDesktop().open(file);
                return;
            }
            Desktop.getDesktop().open(file);
        } catch (Exception e) {
            System.out.println("Error:" + e);
            ReportLog.appendLog("Error:" + e);
            context.showException(e);
            try {
                if (Controller.isWindows()) {
                    Desktop.getDesktop().open(file.getParentFile());
                    return;
                }
                Desktop.getDesktop().open(file.getParentFile());
            } catch (Exception e2) {
            }
        }
    }

    private void vatConverterItemActionPerformed(ActionEvent evt) {
        new VatConverterDialog(context).setVisible(true);
    }

    private void updateTemplatesItemActionPerformed(ActionEvent evt) {
        System.out.println("F12");
        if (tabbedPane.getSelectedComponent() == invoiceTab) {
            invoiceTab.reloadTemplates();
        }
    }

    // Copies the XML-stored invoices from "DATA003" into the H2 invoice store, then the customers
    // from "DATA007" through KundeDao. A missing file is logged and leaves an empty list, so its
    // count shows as 0; other exceptions from loading are not caught here.
    private void legacyImportItemActionPerformed(ActionEvent evt) {
        ReportLog.appendLog("Migration started: H2_Rechnungen");
        List invoices = new ArrayList<>();
        try {
            invoices = (List) XmlStorage.load("DATA003");
        } catch (FileNotFoundException e) {
            ReportLog.appendLog("Error-Migration: jMenuItem42ActionPerformed-H2_Rechnungen-1");
        }
        for (RechnungDto invoice : (List<RechnungDto>) invoices) {
            InvoiceH2Store.insert(invoice);
        }
        ReportLog.appendLog("Migration is done: H2_Rechnungen");
        ReportLog.appendLog("Migration started: H2_Kunden");
        List customers = new ArrayList<>();
        try {
            customers = (List) XmlStorage.load("DATA007");
        } catch (FileNotFoundException e) {
            ReportLog.appendLog("Error-Migration: H2_Kunden-1");
        }
        for (KundeDto customer : (List<KundeDto>) customers) {
            KundeDao.insertKunde(customer);
        }
        ReportLog.appendLog("Migration is done: H2_Kunden");
        // The closing message shows the invoice count after text 1307 and the customer count after
        // text 1308.
        context.showMessage(context.lookupText("1307") + ": " + invoices.size() + "\n" + context.lookupText("1308")
                + ": " + customers.size());
    }

    // App-store builds always get the PremiumDialog with a refresh task on this frame; other
    // builds without premium access get the module list, and those with access get message 1338.
    private void becomePremiumItemActionPerformed(ActionEvent evt) {
        if (PremiumState.isAppStoreBuild()) {
            new PremiumDialog(this, context, new PremiumRefreshTask(this)).setVisible(true);
            return;
        }
        if (!PremiumState.hasAccess(context)) {
            ModuleDialog.showModules(context);
            return;
        }
        context.showMessage(context.getText(1338));
    }

    // The ticket page is on the host given by text 10, with the install key as parameter.
    private void myTicketsItemActionPerformed(ActionEvent evt) {
        String url = "https://" + context.getText(10) + "/meinetickets.php?par_installkey="
                + context.getDataStore().getInstallationStore().get().getInstallkey();
        Controller.openUrlInBrowser(context, url);
    }

    // Without premium access the user is asked and can open the module list; with access, the
    // new-ticket page opens with install key, registration id, version, OS name and the tracking
    // parameters appended.
    private void newTicketItemActionPerformed(ActionEvent evt) {
        if (!PremiumState.hasAccess(context)) {
            if (JOptionPane.showConfirmDialog(null, context.getText(1339), context.getText(60),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                ModuleDialog.showModules(context);
            }
        } else {
            Properties properties = System.getProperties();
            String osName = properties.getProperty("os.name");
            String url = "https://" + context.getText(10) + "/neuesticket_best.php?par_ik="
                    + context.getDataStore().getInstallationStore().get().getInstallkey() + "&par_regid="
                    + context.getDataStore().getRegistrationStore().get().getRegid() + "&par_v=V2.10.75" + "&par_b="
                    + osName + PremiumState.getTrackingParams();
            Controller.openUrlInBrowser(context, url);
        }
    }

    private void saveOnlineItemActionPerformed(ActionEvent evt) {
        new OnlineSaveDialog(context.getMainFrame(), context).setVisible(true);
    }

    private void startWizardItemActionPerformed(ActionEvent evt) {
        new WizardDialog(context, false).setVisible(true);
    }

    private void registrationItemActionPerformed(ActionEvent evt) {
        // A registration id of 0 opens the registration dialog; any other id opens the info dialog
        // for that id.
        int regid = context.getDataStore().getRegistrationStore().get().getRegid();
        if (regid == 0) {
            new RegistrationDialog(this, context).setVisible(true);
            return;
        }
        new RegistrationInfoDialog(this, regid, context).setVisible(true);
    }

    // starts the external updater from the program directory and exits
    private void updateProgramItemActionPerformed(ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(null, context.getText(463) + "\n" + context.getText(464), context.getText(60),
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // The marker is saved before the updater starts, so the next start's constructor finds
            // and clears it.
            context.getSettings().setDieseVersionWirdAktualisiert("V2.10.75");
            context.saveSettings();
            try {
                String language = "en";
                if (context.getLanguage().equals("de")) {
                    language = "de";
                }
                // Evaluates to 7864320, passed to the updater as its second argument in decimal.
                long updateSize = 62914560L / 8L;
                File dir = getProgramDirectory();
                File updater = new File(dir, "update_rv.exe");
                // A missing updater takes the same IOException path as a failed start: it is
                // logged and an error dialog shows text 465 with the download page under text 886.
                if (!updater.isFile()) {
                    ReportLog.appendLog("Update: update_rv.exe fehlt in " + dir);
                    throw new IOException("update_rv.exe fehlt: " + updater);
                }
                // The argument order is updater path, download URL from the last checkForUpdates,
                // size, language code "de" or "en", and program directory; an empty downloadUrl is
                // still passed as an empty argument.
                List<String> command = new ArrayList<>();
                command.add(updater.getAbsolutePath());
                command.add(downloadUrl);
                command.add(String.valueOf(updateSize));
                command.add(language);
                command.add(dir.getAbsolutePath());
                ReportLog.appendLog("Update: " + command);
                ProcessBuilder builder = new ProcessBuilder(command);
                builder.directory(dir);
                // The updater runs in the program directory and shares this process's console
                // streams.
                builder.inheritIO();
                builder.start();
                // The JVM ends right after the process starts, without calling exitApplication, so
                // the tabs are not asked to confirm closing.
                System.exit(0);
            } catch (IOException e) {
                ReportLog.appendLog("Update fehlgeschlagen: " + e);
                JOptionPane.showMessageDialog(this,
                        context.getText(465) + "\n\n" + context.getText(886) + "/herunterladen.html",
                        context.getText(29), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void rateProgramItemActionPerformed(ActionEvent evt) {
        // E-mail and name parameters are added only when present; the name is used only when the
        // surname is non-empty and is built as first name, a space and surname.
        String email = context.getDataStore().getRegistrationStore().get().getEmail();
        String emailParam;
        if (email != null && !email.isEmpty()) {
            emailParam = "&par_email=" + email;
        } else {
            emailParam = "";
        }
        String nachname = context.getDataStore().getRegistrationStore().get().getNachname();
        String nameParam;
        if (nachname != null && !nachname.isEmpty()) {
            nameParam = "&par_name=" + context.getDataStore().getRegistrationStore().get().getVorname() + " "
                    + context.getDataStore().getRegistrationStore().get().getNachname();
        } else {
            nameParam = "";
        }
        String regid = "" + context.getDataStore().getRegistrationStore().get().getRegid();
        String regidParam;
        if (regid != null && !regid.isEmpty()) {
            regidParam = "&par_regid=" + regid;
        } else {
            regidParam = "";
        }
        // The rating page is on the host given by text 10, with install key, optional parameters,
        // registration id and the built-in version.
        String url = "http://" + context.getText(10) + "/programm_bewerten.php?par_installkey="
                + context.getDataStore().getInstallationStore().get().getInstallkey() + emailParam + nameParam
                + regidParam + "&par_version=V2.10.75";
        Controller.openUrlInBrowser(context, url);
    }

    private void recommendProgramItemActionPerformed(ActionEvent evt) {
        // Both the recommend and typo-report items open fixed pages on the host given by text 10.
        String url = "http://" + context.getText(10) + "/like.html";
        Controller.openUrlInBrowser(context, url);
    }

    private void reportTypoItemActionPerformed(ActionEvent evt) {
        String url = "http://" + context.getText(10) + "/send_err.php?p=Rechnungsverwalter&l=Deutsch&v=V2.10.75";
        Controller.openUrlInBrowser(context, url);
    }

    private void versionItemActionPerformed(ActionEvent evt) {
        // The version dialog receives the tab pane as well as the frame and controller.
        new VersionDialog(this, context, tabbedPane).setVisible(true);
    }
 
}
