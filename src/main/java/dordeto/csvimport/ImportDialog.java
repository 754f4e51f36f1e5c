/*
 * Modal Swing dialog that turns a semicolon-separated text file into expense records and adds them
 * to the application's expense store. The constructor builds a tabbed description of the expected
 * columns, a sample file, a file panel with counters and an error line, and a button row. It then
 * swaps in texts from application.getText and centres the window. selectFile picks a file,
 * remembers its folder and hands it to readFile. readFile parses, checks and completes every row
 * into importedExpenses, and enables importButton only when the whole file passes. importData then
 * adds that list to the store, calls the callback and hides the dialog, so it depends on readFile
 * having filled the list first.
 */
package dordeto.csvimport;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.AusgabenKontoDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.FieldUtil;
import dordeto.util.DialogUtils;
import dordeto.util.FileChooserDialogs;

/** Dialogfenster für den Import von Ausgaben im CSV-Dateiformat. */
public final class ImportDialog extends JDialog
{
   private JButton fileButton;
   private JButton helpButton;
   private JCheckBox firstRowHeaderCheckBox;
   private JLabel titleLabel;
   private JLabel taxRateLabel;
   private JLabel taxLabel;
   private JLabel grossLabel;
   private JLabel categoryLabel;
   private JLabel accountLabel;
   private JLabel commodityLabel;
   private JLabel entryCountTitleLabel;
   /**
    * Package-private so the static methods can write it; set only after a file passed every check
    * in readFile.
    */
   JLabel entryCountLabel;
   private JLabel columnCountTitleLabel;
   /**
    * Shows how many header columns readFile counted, after a trailing blank header column is
    * dropped; updated only on success.
    */
   JLabel columnCountLabel;
   private JLabel separatorLabel;
   /**
    * Red bold line where readFile reports the first problem it finds; emptied at the end of
    * construction and after a successful read.
    */
   JLabel errorLabel;
   private JLabel useLabel;
   private JLabel headerLabel;
   private JLabel columnNamesLabel;
   private JLabel documentLabel;
   private JLabel dateLabel;
   private JLabel descriptionLabel;
   private JLabel countryLabel;
   private JLabel netLabel;
   private JPanel contentPanel;
   private JPanel filePanel;
   private JPanel buttonPanel;
   private JPanel formatPanel;
   private JPanel examplePanel;
   private JProgressBar progressBar;
   private JScrollPane exampleScrollPane;
   private JTabbedPane tabbedPane;
   private JTextArea exampleTextArea;
   /**
    * Holds the full path of the chosen file; it is filled by selectFile before the file is read,
    * so it can show a path whose content was rejected.
    */
   JTextField filePathField;
   private JTextField grossField;
   private JTextField categoryField;
   private JTextField accountField;
   private JTextField commodityField;
   private JTextField useField;
   private JTextField separatorField;
   private JTextField numField;
   private JTextField dateField;
   private JTextField nameField;
   private JTextField countryField;
   private JTextField netField;
   private JTextField rateField;
   private JTextField taxField;
   /**
    * Starts disabled; readFile disables it again before it parses rows and enables it only as its
    * very last step.
    */
   JButton importButton;
   /**
    * Owner of the dialog and the source of settings, the data store, localized texts and the
    * number and date parsing used while reading.
    */
   Controller application;
   /**
    * Raw list of AusgabeDto; null until readFile first gets past the header check, then replaced
    * by a new list on each read and consumed by importData.
    */
   List importedExpenses;
   /**
    * Receives the ExpenseImportCallback passed to the constructor; importData calls accept with
    * null once the expenses are added.
    */
   Callback importListener;

   // Flag, ob dieses Fenster initialisiert ist
   private boolean initialized = false;

   public ImportDialog( Controller application, ExpenseImportCallback callback )
   {
      // The second argument makes the dialog modal over the main frame, so setVisible(true) blocks
      // the caller until the dialog is hidden.
      super ( application.getMainFrame(), true );
      progressBar = new JProgressBar();
      contentPanel = new JPanel();
      titleLabel = new JLabel();
      tabbedPane = new JTabbedPane();
      formatPanel = new JPanel();
      separatorLabel = new JLabel();
      separatorField = new JTextField();
      headerLabel = new JLabel();
      firstRowHeaderCheckBox = new JCheckBox();
      columnNamesLabel = new JLabel();
      documentLabel = new JLabel();
      dateLabel = new JLabel();
      descriptionLabel = new JLabel();
      countryLabel = new JLabel();
      netLabel = new JLabel();
      taxRateLabel = new JLabel();
      taxLabel = new JLabel();
      grossLabel = new JLabel();
      categoryLabel = new JLabel();
      accountLabel = new JLabel();
      commodityLabel = new JLabel();
      numField = new JTextField();
      dateField = new JTextField();
      nameField = new JTextField();
      countryField = new JTextField();
      netField = new JTextField();
      rateField = new JTextField();
      taxField = new JTextField();
      grossField = new JTextField();
      categoryField = new JTextField();
      accountField = new JTextField();
      commodityField = new JTextField();

      useLabel = new JLabel();
      useField = new JTextField();

      examplePanel = new JPanel();
      exampleScrollPane = new JScrollPane();
      exampleTextArea = new JTextArea();
      filePanel = new JPanel();
      filePathField = new JTextField();
      fileButton = new JButton();
      entryCountTitleLabel = new JLabel();
      entryCountLabel = new JLabel();
      columnCountTitleLabel = new JLabel();
      columnCountLabel = new JLabel();
      errorLabel = new JLabel();
      buttonPanel = new JPanel();
      importButton = new JButton();
      helpButton = new JButton();
      // Closing the window frees its resources, whereas importData only hides the dialog.
      setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
      // The literal title and label texts set from here on are overwritten further down by texts
      // from application.getText, once pack() has sized the dialog.
      setTitle( "Import von Kundendaten" );
      titleLabel.setText( "Import aus einer CSV-Datei" );
      separatorLabel.setText( "Trennzeichen" );
      // Separator and header checkbox are fixed and not editable because readFile always splits on
      // ";" and always treats the first line as the column names.
      separatorField.setEditable( false );
      separatorField.setText( ";" );
      headerLabel.setText( "Erste Zeile beinhaltet Spaltennamen" );
      firstRowHeaderCheckBox.setSelected( true );
      firstRowHeaderCheckBox.setEnabled( false );
      firstRowHeaderCheckBox.setMargin( new Insets( 0, 0, 2, 2 ) );

      // Style 1 is Font.BOLD, which sets the column-name heading apart from the labels below it.
      columnNamesLabel.setFont( new Font( "Tahoma", 1, 13 ) );

      columnNamesLabel.setText( "Spaltennamen" );
      documentLabel.setText( "Beleg" );
      dateLabel.setText( "Datum" );
      descriptionLabel.setText( "Bezeichnung" );
      countryLabel.setText( "Land" );
      netLabel.setText( "Nettobetrag" );
      taxRateLabel.setText( "Umsatzsteuersatz" );
      taxLabel.setText( "Umsatzsteuer" );
      grossLabel.setText( "Bruttobetrag" );
      categoryLabel.setText( "Kategorie" );
      accountLabel.setText( "Geldkonto" );
      commodityLabel.setText( "Wirtschaftsgut" );
      numField.setEditable( false );
      // The field texts are exactly the column names readFile recognises, matched there
      // case-insensitively: num, date, name, country, net, rate, tax, gross, kat, account,
      // commodity and use.
      numField.setText( "num" );
      dateField.setEditable( false );
      dateField.setText( "date" );
      nameField.setEditable( false );
      nameField.setText( "name" );
      countryField.setEditable( false );
      countryField.setText( "country" );
      netField.setEditable( false );
      netField.setText( "net" );
      rateField.setEditable( false );
      rateField.setText( "rate" );
      taxField.setEditable( false );
      taxField.setText( "tax" );
      grossField.setEditable( false );
      grossField.setText( "gross" );
      categoryField.setEditable( false );
      categoryField.setText( "kat" );
      accountField.setEditable( false );
      accountField.setText( "account" );
      commodityField.setEditable( false );
      commodityField.setText( "commodity" );

      useLabel.setText( "Nutzdauer" );
      useField.setText( "use" );

      // Two columns: labels aligned right in one parallel group, fields in a second group that is
      // not resizable, so the fields stretch to one common width of at least 138 pixels, while the
      // separator field stays 27 pixels wide.
      GroupLayout l_formatPanelLayout = new GroupLayout( formatPanel );
      formatPanel.setLayout( l_formatPanelLayout );
      l_formatPanelLayout.setHorizontalGroup(
              l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_formatPanelLayout.createSequentialGroup().addContainerGap().
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.TRAILING ).

                      addComponent( useLabel ).

                      addComponent( commodityLabel ).
                      addComponent( accountLabel ).
                      addComponent( categoryLabel ).
                      addComponent( grossLabel ).
                      addComponent( taxLabel ).
                      addComponent( taxRateLabel ).
                      addComponent( netLabel ).
                      addComponent( countryLabel ).
                      addComponent( descriptionLabel ).
                      addComponent( dateLabel ).
                      addComponent( documentLabel ).
                      addComponent( columnNamesLabel ).
                      addComponent( headerLabel ).
                      addComponent( separatorLabel ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING, false ).
                      addComponent( separatorField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE ).
                      addComponent( firstRowHeaderCheckBox ).
                      addComponent( numField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( dateField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( nameField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( countryField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( netField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( rateField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( taxField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( grossField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( categoryField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( accountField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).
                      addComponent( commodityField, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE ).

                      addComponent( useField ) ).
              addContainerGap( 190, Short.MAX_VALUE ) )
      );
      // Rows follow the label order top to bottom, and each label and its field share a baseline
      // so that the texts line up.
      l_formatPanelLayout.setVerticalGroup(
              l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_formatPanelLayout.createSequentialGroup().addGap( 7, 7, 7 ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( separatorField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).
                      addComponent( separatorLabel ) ).addGap( 7, 7, 7 ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( firstRowHeaderCheckBox ).
                      addComponent( headerLabel ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addComponent( columnNamesLabel ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( documentLabel ).
                      addComponent( numField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( dateLabel ).
                      addComponent( dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( descriptionLabel ).
                      addComponent( nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( countryLabel ).
                      addComponent( countryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( netLabel ).
                      addComponent( netField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( taxRateLabel ).
                      addComponent( rateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( taxLabel ).
                      addComponent( taxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( grossLabel ).
                      addComponent( grossField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( categoryLabel ).
                      addComponent( categoryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( accountLabel ).
                      addComponent( accountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( commodityLabel ).
                      addComponent( commodityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).
                      addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).

                       addGroup( l_formatPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( useLabel ).
                               addComponent( useField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).

                      addContainerGap( 43, Short.MAX_VALUE ) )
      );
      // The format tab is added first and the example tab second; the later setTitleAt calls rely
      // on these indexes 0 and 1.
      tabbedPane.addTab( "Format-Beschreibung", formatPanel );
      exampleTextArea.setEditable( false );
      exampleTextArea.setColumns( 20 );
      // Style 0 is Font.PLAIN; a readable font for the sample file below.
      exampleTextArea.setFont( new Font( "Arial", 0, 14 ) );
      exampleTextArea.setRows( 5 );
      // The sample shows a header with all twelve names and four rows, two of which mark the
      // commodity column with "X"; each row ends with empty account, commodity or use values.
      exampleTextArea.setText( "num;date;name;country;net;rate;tax;gross;kat;account;commodity;use\n100;01.01.2016;Test;DE;100;0;0;100;1170;;;\n101;01.01.2016;Test;DE;100;0;0;100;1170;;X;\n102;01.01.2016;Test;DE;100;0;0;100;1170;;X;\n103;01.01.2016;Test;DE;100;0;0;100;1170;;;" );
      exampleScrollPane.setViewportView( exampleTextArea );
      GroupLayout l_examplePanelLayout = new GroupLayout( examplePanel );
      examplePanel.setLayout( l_examplePanelLayout );
      l_examplePanelLayout.setHorizontalGroup(
              l_examplePanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_examplePanelLayout.createSequentialGroup().addContainerGap().
              addComponent( exampleScrollPane, GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE ).
              addContainerGap() )
      );
      l_examplePanelLayout.setVerticalGroup(
              l_examplePanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_examplePanelLayout.createSequentialGroup().addContainerGap().
              addComponent( exampleScrollPane, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE ).
              addContainerGap() )
      );
      tabbedPane.addTab( "Beispiel-Datei", examplePanel );
      filePathField.setEditable( false );
      fileButton.setText( "Datei auswählen" );
      fileButton.addActionListener( new FileChooseAction( this ) );
      entryCountTitleLabel.setText( "Anzahl der Eintr\u00e4ge:" );
      entryCountLabel.setText( "0" );
      columnCountTitleLabel.setText( "Anzahl der Spalten:" );
      columnCountLabel.setText( "0" );
      errorLabel.setFont( new Font( "Tahoma", 1, 13 ) );
      errorLabel.setForeground( new Color( 255, 0, 0 ) );
      errorLabel.setText( "jLabel20" );
      // The file panel stacks the path field and its button, then the two counters with
      // right-aligned titles, then the error label.
      GroupLayout l_filePanelLayout = new GroupLayout( filePanel );
      filePanel.setLayout( l_filePanelLayout );
      l_filePanelLayout.setHorizontalGroup(
              l_filePanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_filePanelLayout.createSequentialGroup().addContainerGap().
              addGroup( l_filePanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
                      addGroup( GroupLayout.Alignment.TRAILING, l_filePanelLayout.createSequentialGroup().
                      addComponent( filePathField ).
                      addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
                      addComponent( fileButton ) ).
                      addGroup( l_filePanelLayout.createSequentialGroup().
                      addGroup( l_filePanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( errorLabel ).
                              addGroup( l_filePanelLayout.createSequentialGroup().
                              addGroup( l_filePanelLayout.createParallelGroup( GroupLayout.Alignment.TRAILING ).addComponent( columnCountTitleLabel ).
                                      addComponent( entryCountTitleLabel ) ).
                              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
                              addGroup( l_filePanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( entryCountLabel ).
                                      addComponent( columnCountLabel ) ) ) ).
                      addGap( 0, 0, Short.MAX_VALUE ) ) ).
              addContainerGap() )
      );
      l_filePanelLayout.setVerticalGroup(
              l_filePanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_filePanelLayout.createSequentialGroup().addContainerGap().
              addGroup( l_filePanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( filePathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).
                      addComponent( fileButton ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_filePanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( entryCountTitleLabel ).
                      addComponent( entryCountLabel ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addGroup( l_filePanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( columnCountTitleLabel ).
                      addComponent( columnCountLabel ) ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addComponent( errorLabel ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
      );
      // The content panel puts the title above the tabs and lets the file panel span the full
      // width underneath.
      GroupLayout l_contentPanelLayout = new GroupLayout( contentPanel );
      contentPanel.setLayout( l_contentPanelLayout );
      l_contentPanelLayout.setHorizontalGroup(
              l_contentPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_contentPanelLayout.createSequentialGroup().addContainerGap().
              addGroup( l_contentPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
                      addComponent( tabbedPane ).
                      addComponent( titleLabel ) ).
              addContainerGap() ).addComponent( filePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
      );
      l_contentPanelLayout.setVerticalGroup(
              l_contentPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_contentPanelLayout.createSequentialGroup().addContainerGap().
              addComponent( titleLabel ).
              addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED ).
              addComponent( tabbedPane ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).
              addComponent( filePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
      );
      // Both icons are loaded from the root of the classpath by absolute resource name.
      importButton.setIcon( new ImageIcon( getClass().getResource( "/import 24-24.png" ) ) );
      importButton.setText( "Daten importieren" );
      importButton.addActionListener( new ImportAction( this ) );
      helpButton.setIcon( new ImageIcon( getClass().getResource( "/hilfe24.png" ) ) );
      helpButton.setText( "Hilfe" );
      helpButton.addActionListener( new HelpAction( this ) );
      GroupLayout l_buttonPanelLayout = new GroupLayout( buttonPanel );
      buttonPanel.setLayout( l_buttonPanelLayout );
      // The flexible gap pushes the help button to the left edge and the import button to the
      // right edge.
      l_buttonPanelLayout.setHorizontalGroup(
              l_buttonPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( GroupLayout.Alignment.TRAILING, l_buttonPanelLayout.createSequentialGroup().addContainerGap().
              addComponent( helpButton ).
              addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).
              addComponent( importButton ).addContainerGap() )
      );
      l_buttonPanelLayout.setVerticalGroup(
              l_buttonPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_buttonPanelLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( importButton ).
                      addComponent( helpButton ) )
      );

      GroupLayout l_mainLayout = new GroupLayout( getContentPane() );
      getContentPane().setLayout( l_mainLayout );
      l_mainLayout.setHorizontalGroup(
              l_mainLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
      );
      l_mainLayout.setVerticalGroup(
              l_mainLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).
              addGroup( l_mainLayout.createSequentialGroup().
              addComponent( contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).
              addGap( 18, 18, 18 ).
              addComponent( buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
      );

      // pack() computes the size from the texts present at this point; the localized texts set
      // further below do not trigger another pack().
      pack();
      // Ende des grafischen Entwurfs

      this.application = application;
      importListener = callback;

      // Aktion für die Escape-Taste registrieren
      getRootPane().registerKeyboardAction( new EscapeAction( this ), KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), JComponent.WHEN_IN_FOCUSED_WINDOW );
      // Centre on the screen: for a 1920×1080 screen and a 600×700 dialog, x = (1920 − 600) / 2 =
      // 660 and y = (1080 − 700) / 2 = 190.
      Toolkit a_toolkit = Toolkit.getDefaultToolkit();
      Dimension a_ScreenDim = a_toolkit.getScreenSize();
      // Dialogfenster in die Mitte des Bildschirms plazieren
      int l_locationX = (a_ScreenDim.width - getWidth() ) / 2;
      int l_locationY = (a_ScreenDim.height - getHeight() ) / 2;
      // Unter Linux wird horizontal am ersten Bildschirm ausgerichtet
      if ( Controller.isLinux() )
      {
         // On Linux only the x value is recomputed, from the width of the first screen device; y
         // still comes from the Toolkit screen size.
         GraphicsEnvironment l_env = GraphicsEnvironment.getLocalGraphicsEnvironment();
         GraphicsDevice[] l_devices = l_env.getScreenDevices();

         // If no screen device is reported, setLocation is not called on Linux and the window
         // keeps its default position.
         if ( l_devices.length > 0 )
         {
            GraphicsConfiguration l_conf = l_devices[ 0 ].getDefaultConfiguration();
            Rectangle l_bounds = l_conf.getBounds();
            l_locationX = ( l_bounds.width - getWidth() ) / 2;
            setLocation( l_locationX, l_locationY );
         }
      }
      else
         setLocation( l_locationX, l_locationY );

      // Anpassen der Überschriften

      setTitle( this.application.getText( 1309 ) );
      // Each getText number selects a localized text; most labels get a trailing ":" that the
      // literal texts above did not have.
      titleLabel.setText( this.application.getText( 423 ) );
      tabbedPane.setTitleAt( 0, this.application.getText( 424 ) );
      separatorLabel.setText( this.application.getText( 426 ) + ":" );
      headerLabel.setText( this.application.getText( 427 ) + ":" );
      columnNamesLabel.setText( this.application.getText( 428 ) );
      documentLabel.setText( this.application.getText( 232 ) + ":" );
      dateLabel.setText( this.application.getText( 175 ) + ":" );
      descriptionLabel.setText( this.application.getText( 8 ) + ":" );
      countryLabel.setText( this.application.getText( 25 ) + ":" );
      netLabel.setText( this.application.getText( 220 ) + ":" );
      taxRateLabel.setText( this.application.getText( 184 ) + ":" );
      taxLabel.setText( this.application.getText( 185 ) + ":" );
      grossLabel.setText( this.application.getText( 172 ) + ":" );
      categoryLabel.setText( this.application.getText( 38 ) + ":" );
      accountLabel.setText( this.application.getText( 226 ) + ":" );
      commodityLabel.setText( this.application.getText( 233 ) + ":" );
      useLabel.setText( this.application.getText( 507 ) + ":" );
      // Index 1 is the example tab, as it was added second.
      tabbedPane.setTitleAt( 1, this.application.getText( 425 ) );
      fileButton.setText( this.application.getText( 32 ) );
      entryCountTitleLabel.setText( this.application.getText( 432 ) + ":" );
      columnCountTitleLabel.setText( this.application.getText( 433 ) + ":" );
      helpButton.setText( this.application.getText( 351 ) );
      importButton.setText( this.application.getText( 434 ) );

      FieldUtil.setActive( filePathField, false );
      FieldUtil.setActive( separatorField, false );
      FieldUtil.setActive( numField, false );
      FieldUtil.setActive( dateField, false );
      FieldUtil.setActive( nameField, false );
      FieldUtil.setActive( countryField, false );
      FieldUtil.setActive( netField, false );
      FieldUtil.setActive( rateField, false );
      FieldUtil.setActive( taxField, false );
      FieldUtil.setActive( grossField, false );
      FieldUtil.setActive( categoryField, false );
      FieldUtil.setActive( accountField, false );
      FieldUtil.setActive( commodityField, false );
      FieldUtil.setActive( useField, false );
      // Clears the label's design-time text so that the error line starts empty.
      errorLabel.setText( "" );
      // Nothing can be imported until readFile has accepted a file.
      importButton.setEnabled( false );

      // The help button is created and wired but not shown.
      helpButton.setVisible( false );

      // Set as the very last step, only after all components, texts and the position are in place.
      initialized = true;
   }

   /** Liest die ausgewählte CSV-Datei ein und prüft die enthaltenen Ausgaben. */
   static void selectFile( ImportDialog dialog, ActionEvent event )
   {
      // The last import folder comes from the settings, so the chooser opens where the previous
      // file was picked.
      String l_lastDirectory = dialog.application.getSettings().getVerzKundenImport();
      File l_file = FileChooserDialogs.chooseFile( dialog.application, 0, 0, l_lastDirectory, "", false, true, false );
      // A null result means the chooser was closed without a file; nothing changes then.
      if ( l_file == null )
         return;

      String l_parent = l_file.getParent();
      // getParent gives null for a bare file name; then the stored folder is kept.
      if ( l_parent != null )
      {
         // The folder is stored and saved before the file is read, so it is remembered even if the
         // file is rejected.
         dialog.application.getSettings().setVerzKundenImport( l_parent );
         dialog.application.saveSettings();
      }
      dialog.filePathField.setText( l_file.toString() );
      readFile( dialog, l_file );
   }

   /** Reads the CSV file and checks the expenses it holds; only a fully checked file enables import. */
   static void readFile( ImportDialog dialog, File l_file )
   {
      // The whole file is first collected into one string and only then split into lines.
      StringBuilder l_content = new StringBuilder();
      try
      {
         // FileReader decodes with the platform's default charset, and the characters are appended
         // one read() call at a time until -1 marks the end.
         FileReader l_reader = new FileReader( l_file );
         int l_char;
         while ( ( l_char = l_reader.read() ) != -1 )
            l_content.append( (char) l_char );
         l_reader.close();
      }
      catch ( IOException e )
      {
         JOptionPane.showMessageDialog( dialog, "Fehler beim Lesen der CVS-Datei.", dialog.application.getText( 29 ), JOptionPane.ERROR_MESSAGE );
      }

      // Splits on "\n" only, so lines from CRLF files keep a trailing "\r"; trim() and the
      // replaceAll calls below remove it.
      String[] l_lines = l_content.toString().split( "\\n" );
      if ( l_lines.length == 0 )
      {
         dialog.errorLabel.setText( "Keine Daten sind gefunden." );
         return;
      }

      String l_header = l_lines[ 0 ];
      String l_lastColumn = "";
      // split(";") without a limit drops trailing empty strings, so "num;date;" gives two names,
      // while "num;date;\r" gives three with "\r" last.
      for ( int i = 0; i < l_header.split( ";" ).length; i++ )
      {
         String l_column = l_header.split( ";" )[ i ];
         // Only the last name may be blank. "num;;date" stops at i = 1 with an error, whereas a
         // blank last name just falls through to the count below.
         if ( l_column.trim().isEmpty() && i != l_header.split( ";" ).length - 1 )
         {
            dialog.errorLabel.setText( "Spaltenname ist nicht bef\u00fcllt" );
            return;
         }
         l_lastColumn = l_column;
      }

      // Eine leere letzte Spalte wird nicht mitgezählt
      int l_columnCount;
      // For "num;date;\r" the last name "\r" trims to empty, so the count is 3 − 1 = 2; for the
      // sample header it is 12.
      if ( l_lastColumn.trim().isEmpty() )
         l_columnCount = l_header.split( ";" ).length - 1;
      else
         l_columnCount = l_header.split( ";" ).length;

      // The list is replaced on each file selection; import stays disabled until this file has
      // been read and checked completely.
      dialog.importButton.setEnabled( false );
      dialog.importedExpenses = new ArrayList<>();
      // Row indexes count the skipped blank lines too, so they stay in step with the line numbers
      // of the file.
      for ( int l_row = 1; l_row < l_lines.length; l_row++ )
      {
         // Blank or whitespace-only lines are skipped without an error.
         if ( l_lines[ l_row ].trim().isEmpty() )
            continue;

         AusgabeDto l_expense = new AusgabeDto();
         // The limit -1 keeps trailing empty values, so "100;...;1170;;;" still yields one entry
         // per separator. A row with fewer fields than the counted columns stops the read with an
         // error text.
         String[] l_values = l_lines[ l_row ].split( ";", -1 );
         if ( l_values.length < l_columnCount )
         {
            dialog.errorLabel.setText( "Zu wenige Spalten in Zeile " + ( l_row + 1 ) );
            return;
         }
         // Each value is routed by the header name at the same position; names not in the chain
         // below are ignored, and a later column with the same name overwrites the earlier value.
         for ( int l_col = 0; l_col < l_columnCount; l_col++ )
         {
            // "\r" is removed from both name and value, so a CRLF header still matches "use" in
            // its last column.
            String l_name = l_header.split( ";" )[ l_col ].replaceAll( "\r", "" );
            String l_value = l_values[ l_col ].replaceAll( "\r", "" );
            if ( l_name.equalsIgnoreCase( "num" ) )
               l_expense.setQuitung( l_value );
            else if ( l_name.equalsIgnoreCase( "date" ) )
               {
                  // The file gives the date as the user types it; it is stored in the stored date format.
                  String l_date = DateFormatter2.normalize( dialog.application, l_value );
                  // When normalize returns null, the raw text from the file is stored as the date
                  // unchanged.
                  l_expense.setDatum( l_date == null ? l_value : l_date );
               }
            else if ( l_name.equalsIgnoreCase( "name" ) )
               l_expense.setName( l_value );
            else if ( l_name.equalsIgnoreCase( "country" ) )
               l_expense.setLand( l_value );
            else if ( l_name.equalsIgnoreCase( "net" ) )
            {
               try
               {
                  // Any exception from the amount parser ends the whole read with an error naming
                  // the column and the rejected text.
                  l_expense.setBetragNetto( TmBetrag.getGuiToTmbetrag( dialog.application, l_value ) );
               }
               catch ( Exception e )
               {
                  dialog.errorLabel.setText( "Error \"net\": " + l_value );
                  return;
               }
            }
            else if ( l_name.equalsIgnoreCase( "rate" ) )
            {
               // -1 is the fallback passed in, so any result of -1 ends the read, including a rate
               // written as "-1".
               int l_rate = DialogUtils.parseIntOr( l_value, -1 );
               if ( l_rate == -1 )
               {
                  dialog.errorLabel.setText( "Error \"rate\": " + l_value );
                  return;
               }
               l_expense.setMwstSatz( l_rate );
            }
            else if ( l_name.equalsIgnoreCase( "tax" ) )
            {
               try
               {
                  l_expense.setBetragMwst( TmBetrag.getGuiToTmbetrag( dialog.application, l_value ) );
               }
               catch ( Exception e )
               {
                  dialog.errorLabel.setText( "Error \"tax\": " + l_value );
                  return;
               }
            }
            else if ( l_name.equalsIgnoreCase( "gross" ) )
            {
               try
               {
                  l_expense.setBetragBrutto( TmBetrag.getGuiToTmbetrag( dialog.application, l_value ) );
               }
               catch ( Exception e )
               {
                  dialog.errorLabel.setText( "Error \"gross\": " + l_value );
                  return;
               }
            }
            else if ( l_name.equalsIgnoreCase( "kat" ) )
            {
               // Text that does not parse becomes -10 and is then looked up like any other id.
               int l_categoryId = DialogUtils.parseIntOr( l_value, -10 );
               AusgabenKontoDto l_category = null;
               // Linear search over all expense accounts by numeric id; the first match wins.
               for ( Iterator l_it = dialog.application.getDataStore().getExpenseAccountManager().getAccounts().iterator(); l_it.hasNext(); )
               {
                  AusgabenKontoDto l_account = (AusgabenKontoDto) l_it.next();
                  if ( l_account.getId() == l_categoryId )
                  {
                     l_category = l_account;
                     break;
                  }
               }
               if ( l_category == null )
               {
                  dialog.errorLabel.setText( "Kategorie nicht gefunden. (" + l_value + ")" );
                  return;
               }
               // Both the id, as a string, and the account name are copied, so the expense carries
               // the category name as it was at import time.
               l_expense.setKategoryId( String.valueOf( l_category.getId() ) );
               l_expense.setKategoryName( l_category.getName() );
            }
            else if ( l_name.equalsIgnoreCase( "account" ) )
               l_expense.setGeldkonto( l_value );
            else if ( l_name.equalsIgnoreCase( "commodity" ) )
            {
               // Only an exact, case-sensitive "X" gives "J"; "x", an empty value or anything else
               // gives "N".
               if ( l_value.equals( "X" ) )
                  l_expense.setWirtschaftsgut( "J" );
               else
                  l_expense.setWirtschaftsgut( "N" );
            }
            else if ( l_name.equalsIgnoreCase( "use" ) && !l_value.isEmpty() )
            {
               // An empty value skips this branch, so Nutzdauer is only set when the file gives
               // one.
               int l_use = DialogUtils.parseIntOr( l_value, -1 );
               if ( l_use == -1 )
               {
                  dialog.errorLabel.setText( "Nutzdauer ist nicht korrekt: " + l_value );
                  return;
               }
               // The parsed number is stored back as text, so a value that parses to 5 is stored
               // as "5".
               l_expense.setNutzdauer( String.valueOf( l_use ) );
            }
         }

         // The stored setting decides which amount is authoritative: with "NETTO" the gross amount
         // is recomputed from net and rate, otherwise net is recomputed from gross; the tax is then
         // the difference of both, so the imported "tax" value is not used.
         TmBetrag l_net = l_expense.getBetragNetto();
         int l_taxRate = l_expense.getMwstSatz();
         l_expense.getBetragMwst();
         TmBetrag l_gross = l_expense.getBetragBrutto();
         // The setting is compared with equals, so only the exact text "NETTO" selects the
         // net-based branch.
         if ( dialog.application.getSettings().getPreisenart().equals( "NETTO" ) )
            l_expense.setBetragBrutto( TmBetrag.getBrutto( new TmBetrag( l_taxRate ), l_net ) );
         else
            l_expense.setBetragNetto( TmBetrag.getNetto( new TmBetrag( l_taxRate ), l_gross ) );
         l_expense.setBetragMwst( TmBetrag.getUst( l_expense.getBetragNetto(), l_expense.getBetragBrutto() ) );

         // Ohne Belegnummer wird die nächste freie Nummer vergeben
         if ( l_expense.getQuitung().isEmpty() )
         {
            // Receipt numbers are the prefix followed by a counter; a null prefix is treated as no
            // prefix.
            String l_prefix = dialog.application.getSettings().getPraefixAusgaben( dialog.application );
            if ( l_prefix == null )
               l_prefix = "";
            // The stored last number is read again for each row and not advanced here: with prefix
            // "A" and last number 41, the first row without num gets "A42" and the next one tries
            // "A42" again, finds it in importedExpenses and takes "A43".
            int l_number = dialog.application.getSettings().getLastAusgabenNr( dialog.application ) + 1;
            // Loops until a candidate is free in both the store and this file's earlier rows,
            // increasing the number by one on each clash.
            while ( true )
            {
               String l_candidate = l_prefix + l_number;
               boolean l_exists = false;
               for ( Iterator l_it = dialog.application.getDataStore().getAusgabeManager().getAusgaben().iterator(); l_it.hasNext(); )
               {
                  AusgabeDto l_existing = (AusgabeDto) l_it.next();
                  if ( l_existing.getQuitung().equals( l_candidate ) )
                  {
                     l_exists = true;
                     break;
                  }
               }
               // numbers given to earlier rows of this file count as taken too
               for ( Iterator l_it = dialog.importedExpenses.iterator(); l_it.hasNext(); )
                  if ( ( (AusgabeDto) l_it.next() ).getQuitung().equals( l_candidate ) )
                     l_exists = true;
               if ( !l_exists )
               {
                  l_expense.setQuitung( l_prefix + l_number );
                  break;
               }
               l_number++;
            }
         }
         // Only rows that passed every column check get here; any error return leaves the list
         // partly filled with the import still disabled.
         dialog.importedExpenses.add( l_expense );
      }

      // Any imported number that already exists or occurs twice in the file blocks the whole
      // import; no expense is added and the import button stays in its previous state.
      Set<String> l_numbers = new HashSet<>();
      // Runs after all rows are built, so explicit numbers from the file are compared both with
      // the store and with each other.
      for ( AusgabeDto l_expense : (List<AusgabeDto>) dialog.importedExpenses )
      {
         AusgabeDto l_existing = dialog.application.getDataStore().getAusgabeManager().findByQuitung( l_expense.getQuitung() );
         // HashSet.add returns false for a number already seen, so two rows both numbered "100"
         // stop the read at the second one and name "100".
         if ( l_existing != null || !l_numbers.add( l_expense.getQuitung() ) )
         {
            dialog.errorLabel.setText( "Eine der importierten Ausgaben ist bereits vorhanden. [Belegnummer: " + l_expense.getQuitung() + "]" );
            return;
         }
      }

      // Counters and the enabled button are set only here, once every row and every number has
      // been accepted.
      dialog.columnCountLabel.setText( String.valueOf( l_columnCount ) );
      dialog.entryCountLabel.setText( String.valueOf( dialog.importedExpenses.size() ) );
      dialog.errorLabel.setText( "" );
      dialog.importButton.setEnabled( true );
   }

   /** Übernimmt die eingelesenen Ausgaben und schließt den Dialog. */
   static void importData( ImportDialog dialog, ActionEvent event )
   {
      // Expenses are added in file order through the expense manager; no new check is made at this
      // point.
      for ( AusgabeDto l_expense : (List<AusgabeDto>) dialog.importedExpenses )
         dialog.application.getDataStore().getAusgabeManager().addAusgabe( l_expense );
      // The count in the message is the size of the list that was just added.
      JOptionPane.showMessageDialog( dialog, dialog.importedExpenses.size() + " Expenses are imported.", dialog.application.getText( 60 ), JOptionPane.INFORMATION_MESSAGE );
      // The callback receives null rather than the list, so receivers learn only that an import
      // happened.
      dialog.importListener.accept( null );
      // The dialog is only hidden, not disposed; for a modal dialog this returns control to the
      // code that showed it.
      dialog.setVisible( false );
   }

   static void showHelp( ImportDialog dialog, ActionEvent event )
   {
   }

}
