/*
 * Modal dialog that lists, for the year picked in the year box, the paid invoices and the expenses
 * with country DE whose payment date falls in that year, and creates an EuerDto for that year.
 * Changing the year reruns reloadTable, which rebuilds every row from collectEntries. On create,
 * the year is checked against the register's entries and the 2014 lower bound. EuerCalculator then
 * fills the object, and only after that is it added to the register, saved and the callback run.
 * Opened with an existing EuerDto, the year box is locked to its year, and create only runs the
 * callback without recalculating.
 */
package dordeto.ui;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.EuerDto;
import dordeto.dto.RechnungDto;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.ui.tabs.DateComparator;
import dordeto.util.DialogUtils;
import dordeto.util.TableStyler;

public final class EuerCreateDialog extends JDialog{

private JButton createButton;
private JLabel countLabel;
private JLabel countValueLabel;
private JPanel bottomPanel;
private JComboBox yearBox;
private JPanel periodPanel;
private JScrollPane tableScroll;
private JTable table;
private JLabel yearLabel;
private JButton cancelButton;
Controller context;
/**
 * The object being edited, or null while a new one is to be created. createButtonActionPerformed
 * fills it with a new object and sets it back to null if the calculation throws.
 */
EuerDto euer;
Callback callback;
/**
 * Becomes true only as the constructor's very last step.
 */
private boolean initialized = false;
   /** Creates new form EuerCreateDialog */
   public EuerCreateDialog(final Controller context, final EuerDto dto, final Callback callback) {
       
	   super(context.getMainFrame(), true);
       Toolkit toolkit = Toolkit.getDefaultToolkit ();  
       Dimension screenSize = toolkit.getScreenSize();
       // The preferred width is half the screen width but at least 755 pixels; the height is the
       // screen height less the spacing setting. Example: a 1280 pixel wide screen gives 640,
       // which is raised to 755.
       int breite = Math.round(screenSize.width / 2);
       int minWidthSetting = 755;
       if(breite < minWidthSetting) breite = minWidthSetting;
       this.setPreferredSize(new Dimension(breite, screenSize.height - context.getSettings().getDialogAbstand()));
       
       
       
       // Creates table, yearBox and the other components used below, so it has to run before any
       // of them is touched.
       initComponents();
	   // Escape disposes the dialog wherever focus is inside the window, while the cancel button
	   // only hides it.
	   KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
	   ActionListener l = new ActionListener(){
		 public void actionPerformed(ActionEvent e) {
			dispose();
		}  
	   };
	   this.getRootPane().registerKeyboardAction(l, escapeStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	   
       // The year box listener calls reloadTable, which reads context and the data store. These
       // fields are therefore set before any year is selected.
       this.context = context;
       this.euer = dto;
       this.callback = callback;
       // Columns 4 to 7 hold the currency amounts, which is why only they are right-aligned.
       TableStyler.styleTable(this.context, this.table);
       TableStyler.rightAlignColumn(this.table, 4);
       TableStyler.rightAlignColumn(this.table, 5);
       TableStyler.rightAlignColumn(this.table, 6);
       TableStyler.rightAlignColumn(this.table, 7);
       
      
       // Preselects the previous calendar year. An existing EuerDto replaces this with its own
       // year and disables the box, so the year cannot change.
       String currentYear = String.valueOf(DateShifter.getYear(DateFormatter2.today())-1);
       DialogUtils.selectComboItem(currentYear, this.yearBox);
       if(euer!=null){
    	  this.yearBox.setEnabled(false);
    	  DialogUtils.selectComboItem(euer.getJahr()+"", this.yearBox);
       }
       
       // Loads the table for the selected year even if the selection above did not run the
       // listener.
       reloadTable();
       
            // Centred horizontally and pinned to the top edge. Example: a screen 1920 wide and a
            // dialog 960 wide give x = 480. On Linux the width of the first screen device is used
            // instead, and with no device the location is not set at all.
            int x = (screenSize.width - this.getWidth()) / 2;
        if(Controller.isLinux()){
           GraphicsEnvironment environment=GraphicsEnvironment.getLocalGraphicsEnvironment();
           GraphicsDevice [] devices=environment.getScreenDevices();
           if(devices.length > 0){
              java.awt.GraphicsConfiguration c=devices[0].getDefaultConfiguration();       
               java.awt.Rectangle r=c.getBounds();
              x = (r.width - this.getWidth()) / 2;
              this.setLocation(x, 0);
           }
        } else
        this.setLocation(x, 0);
        this.initialized = true;
   }
        
   final void reloadTable(){
	 DefaultTableModel dtm = (DefaultTableModel)this.table.getModel();
     int rowCount = dtm.getRowCount();
	 // Rows are removed from last to first, so each remaining index stays valid. This also clears
	 // the four empty rows the model is built with.
	 for(int i=rowCount-1; i>=0; i--){
            dtm.removeRow(i);
     }
	 // Entries are sorted with DateComparator before display, and the count label shows how many
	 // were collected.
	 List objects = this.collectEntries();
	 Collections.sort(objects, new DateComparator());
	 
	 this.countValueLabel.setText("" + objects.size());
	 
	 for(Iterator it=objects.iterator(); it.hasNext();){
		Object obj = it.next(); 
		String values[] = new String[9]; 
		// Invoices fill the income columns 4 and 5 and leave the paid columns as empty strings;
		// expenses do the reverse with columns 6 and 7. Any other type shows "???" in all nine
		// columns.
		if(obj instanceof RechnungDto){
		   RechnungDto r = (RechnungDto)obj;
		   values[0] = DateFormatter2.formatDate(this.context, r.getRechnungsBezahltam());
		   values[1] = r.getRechnungsNummer(); 
		   values[2] = "";
		   values[3] = r.getBetragMwstSatz() + "%";
		   values[4] = r.getBetragNetto().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol();
		   values[5] = r.getBetragMwst().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol();
		   values[6] = "";
		   values[7] = "";
		   values[8] = r.getRechnungsBezeichnung();
		}else if(obj instanceof AusgabeDto){
		  AusgabeDto a = (AusgabeDto)obj;
		  values[0] = DateFormatter2.formatDate(context, a.getDatum());
		  values[1] = "";
		  values[2] = a.getQuitung();
		  values[3] = a.getMwstSatz() + "%";
		  values[4] = "";
		  values[5] = "";
		  values[6] = a.getBetragNetto().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol();
		  values[7] = a.getBetragMwst().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol();
		  values[8] = a.getName();
		}else{
		  values[0] = "???"; 
		  values[1] = "???";
		  values[2] = "???";
		  values[3] = "???";
		  values[4] = "???";
		  values[5] = "???";
		  values[6] = "???";
		  values[7] = "???";
		  values[8] = "???";
		}
		dtm.addRow(values);
	 }	 
   }
   
   // paid invoices and domestic expenses whose payment date lies in the selected year
	private List collectEntries(){
		// The bounds are read from the year box on every call, so the list always follows the
		// current selection.
		Date start = periodStart();
		Date end = periodEnd();
		
		List result = new ArrayList();
		
		// Invoices and expenses are checked in one pass over a combined list. An object of neither
		// type passes both checks and is added unfiltered.
		List reBuffer = this.context.getDataStore().getInvoiceStore().getAll();
		List auBuffer  = this.context.getDataStore().getAusgabeManager().getAusgaben();
		
		List both = new ArrayList();
		both.addAll(reBuffer);
		both.addAll(auBuffer);
		
		for(Iterator it=both.iterator(); it.hasNext();){
		   Object e = it.next();
		   if(e instanceof RechnungDto){
             RechnungDto r = (RechnungDto)e;
             // Invoices need the status "bezahlt" in any letter case and a payment date. before
             // and after are strict, so a payment date equal to the start or end date is kept.
             if(!r.getRechnungsZahlungsstatus().equalsIgnoreCase("bezahlt")) continue;
             if(r.ermittleZahlungdatum() == null) continue;
             if(r.ermittleZahlungdatum().before(start)) continue;
             if(r.ermittleZahlungdatum().after(end)) continue;
		   }
		   if(e instanceof AusgabeDto){
              AusgabeDto a = (AusgabeDto)e;
              if(a.ermittleZahlungdatum() == null) continue;
              if(a.ermittleZahlungdatum().before(start)) continue;
              if(a.ermittleZahlungdatum().after(end)) continue;
              // Expenses need a payment date inside the year and a country code of DE, compared
              // without case.
              if(!a.getLand().equalsIgnoreCase("DE")) continue;
		   }
		   result.add(e);
		}
		return result;
		
	}
   
   /**
    * Builds 1 January of the year shown in the box; periodEnd builds 31 December the same way.
    */
   private Date periodStart(){
	   String year = DialogUtils.getComboText(this.yearBox);
	   String month = "01";
	   String day = "01";
	   return DateParser2.parseDate(day, month, year);
   }

   private Date periodEnd(){
	   String year = DialogUtils.getComboText(this.yearBox);
	   String month = "12";
	   String day = "31";
	   return DateParser2.parseDate(day, month, year);
   }
   
   
   /**
    * Returns -1 when the box text is not a number. The 2014 check in createButtonActionPerformed
    * then rejects that value.
    */
   final int getSelectedYear(){
	   String yearString = DialogUtils.getComboText(this.yearBox);
	   return DialogUtils.parseIntOr(yearString, -1);
	   
   }

   
    /**
     * Builds the components and their layout. The year box offers 2014 to 2050, and the table
     * starts with four empty rows that reloadTable later clears.
     */
    private void initComponents() {
        buttonGroup = new ButtonGroup();
        periodPanel = new JPanel();
        yearLabel = new JLabel();
        yearBox = new JComboBox();
        tableScroll = new JScrollPane();
        table = new JTable();
        bottomPanel = new JPanel();
        createButton = new JButton();
        cancelButton = new JButton();
        countLabel = new JLabel();
        countValueLabel = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Umsatzsteuerjahreserklärung");

        periodPanel.setBorder(BorderFactory.createTitledBorder("Zeitraum"));

        yearLabel.setText("Jahr:");

        yearBox.setModel(new DefaultComboBoxModel(new String[] { "2014", "2015", "2016", "2017", "2018", "2019", "2020", "2021", "2022", "2023", "2024", "2025", "2026", "2027", "2028", "2029", "2030", "2031", "2032", "2033", "2034", "2035", "2036", "2037", "2038", "2039", "2040", "2041", "2042", "2043", "2044", "2045", "2046", "2047", "2048", "2049", "2050" }));
        yearBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                yearBoxActionPerformed(evt);
            }
        });

        GroupLayout periodPanelLayout = new GroupLayout(periodPanel);
        periodPanel.setLayout(periodPanelLayout);
        periodPanelLayout.setHorizontalGroup(
            periodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(periodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(yearLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(yearBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        periodPanelLayout.setVerticalGroup(
            periodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(periodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(periodPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(yearLabel)
                    .addComponent(yearBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        table.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Zahlungsdatum", "Rechnungsnr.", "Beleg", "Steuersatz", "Eingenomm Netto", "Eingenommen USt", "Gezahlt Netto", "Gezahlt USt", "Bezeichnung"
            }
        ) {
            // Every cell is read-only, so the table only displays entries.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        // Automatic resizing is off, so the preferred widths set below hold and a wide table
        // scrolls horizontally.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowHeight(20);
        table.getTableHeader().setReorderingAllowed(false);
        tableScroll.setViewportView(table);
        if (table.getColumnModel().getColumnCount() > 0) {
            table.getColumnModel().getColumn(0).setPreferredWidth(120);
            table.getColumnModel().getColumn(1).setPreferredWidth(120);
            table.getColumnModel().getColumn(2).setPreferredWidth(120);
            table.getColumnModel().getColumn(3).setPreferredWidth(80);
            table.getColumnModel().getColumn(4).setPreferredWidth(120);
            table.getColumnModel().getColumn(5).setPreferredWidth(120);
            table.getColumnModel().getColumn(6).setPreferredWidth(110);
            table.getColumnModel().getColumn(7).setPreferredWidth(110);
            table.getColumnModel().getColumn(8).setPreferredWidth(290);
        }

        createButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png"))); // NOI18N
        createButton.setText("Anlegen");
        createButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        countLabel.setText("Anzahl:");

        // Placeholder text; reloadTable replaces it with the number of entries.
        countValueLabel.setText("jLabel14");

        GroupLayout bottomPanelLayout = new GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, bottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(countLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(countValueLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(createButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, bottomPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(createButton)
                    .addComponent(cancelButton))
                .addContainerGap())
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(countLabel)
                    .addComponent(countValueLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(bottomPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tableScroll, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 927, Short.MAX_VALUE)
                    .addComponent(periodPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(periodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bottomPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    /**
     * Only hides the dialog without running the callback, so nothing is created or saved.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
       this.setVisible(false);      
    } 

    private void createButtonActionPerformed(ActionEvent evt) {
     // An existing entry is not recalculated here: the callback gets null and the dialog hides.
     if(this.euer != null){
       this.callback.accept(null);
       this.setVisible(false);
       return;
     }
     // Only one entry per year is allowed. A match shows its period in an error message and stops
     // before anything changes.
     List existingEntries = this.context.getDataStore().getEuerRegister().getEntries();
     for(Iterator it=existingEntries.iterator(); it.hasNext();){
       EuerDto existing = (EuerDto)it.next();
       if(existing.getJahr() == this.getSelectedYear()){
         JOptionPane.showMessageDialog(this,
           "Eine EÜR für den gewählten Zeitraum existiert bereits.\n\nName der EÜR: " + existing.ermittleZeitraumAsString(),
           this.context.getText(29), JOptionPane.ERROR_MESSAGE);
         return;
       }
     }
     this.getSelectedYear();
     // Years below 2014 are refused, including the -1 that getSelectedYear returns for text that
     // is not a number.
     if(this.getSelectedYear() < 2014){
       JOptionPane.showMessageDialog(this,
         "Die EÜR für das Jahr " + this.getSelectedYear() + " wird nicht unterstützt.",
         this.context.getText(29), JOptionPane.ERROR_MESSAGE);
       return;
     }
     boolean isNew = false;
     if(this.euer == null){
       isNew = true;
       this.euer = new EuerDto();
     }
     // Creation date and year are set first, so both are in place when EuerCalculator.calculate
     // receives the object.
     this.euer.setErstelltam(DateFormatter2.todayAsString());
     this.euer.setJahr(this.getSelectedYear());
     try {
       // Any failure in the calculation stops before anything is added or saved; a new object is
       // dropped again, so the next try starts afresh.
       EuerCalculator.calculate(this.context, this.euer);
     } catch (Exception e) {
       if(isNew) this.euer = null;
       JOptionPane.showMessageDialog(this, "Ein unbekannter Fehler ist aufgetreten.",
         this.context.getText(29), JOptionPane.ERROR_MESSAGE);
       return;
     }
     // A new object joins the register only after the calculation succeeded. The register is then
     // saved and the callback receives null.
     if(isNew)
       this.context.getDataStore().getEuerRegister().add(this.euer);
     this.context.getDataStore().getEuerRegister().save();
     this.callback.accept(null);
     this.setVisible(false);
    }

    private void yearBoxActionPerformed(ActionEvent evt) {                                        
       this.reloadTable();
    }                                       
                    
    private ButtonGroup buttonGroup;

}
