/*
 * Builds the statistics screen: a year filter bar above a tab pane of report panels, one of which
 * holds two further report tabs. The constructor works out the year range from the dates of all
 * invoices and expenses, selects the current year, and shows 1 January to 31 December of that year
 * in two read-only fields that the date getters parse back. Each child panel receives this panel
 * in its constructor. Nothing loads until loadOnce runs reloadAll; after that, changing the year
 * clears every child and reloads, and switching tabs reloads all of them.
 */
package dordeto.statistics;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.util.Date;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.ui.tabs.TabsPanel;
import dordeto.util.DialogUtils;

public final class ReportPanel extends JPanel implements InvoicePeriod {

	/**
	 * Static and overwritten by every constructor call, so all instances share the title from the
	 * most recent one.
	 */
	public static String title;

	private TabsPanel parent;

	private Controller context;

	/**
	 * Stays false until loadOnce has run; the year and tab listeners check it, because filling the
	 * combo and adding tabs in the constructor fire events before all child panels exist.
	 */
	boolean initialized = false;

	/**
	 * The child panels, kept so reloadAll and the year handler can reach each one directly.
	 */
	FirstTabPanel firstPanel;

	SecondTabPanel secondPanel;

	ThirdTabPanel thirdPanel;

	FourthTabPanel fourthPanel;

	StatisticsPanel3 fifthPanel;

	private InvoiceTabsPanel tabGroup;

	InvoiceReportPanel invoiceReportPanel;

	InvoicePositionsPanel invoicePositionsPanel;

	ReportPanel2 chartPanel;

	private JComboBox yearCombo;

	private JLabel fromLabel;

	private JLabel toLabel;

	private JLabel yearLabel;

	private JPanel filterPanel;

	private JTabbedPane tabbedPane;

	private JTextField fromField;

	private JTextField toField;

	public ReportPanel(TabsPanel parent, Controller context) {
		this.filterPanel = new JPanel();
		this.fromLabel = new JLabel();
		this.fromField = new JTextField();
		this.toLabel = new JLabel();
		this.toField = new JTextField();
		this.yearLabel = new JLabel();
		this.yearCombo = new JComboBox<>();
		this.tabbedPane = new JTabbedPane();
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent evt) {
				formComponentShown(evt);
			}
		});
		// These initial texts and dates are replaced later in the constructor by localized labels
		// and by updateDateFields.
		this.fromLabel.setText("von");
		// The period cannot be typed in; it follows only from the selected year.
		this.fromField.setEditable(false);
		this.fromField.setText("12.12.2012");
		this.toLabel.setText("bis");
		this.toField.setEditable(false);
		this.toField.setText("12.12.2012");
		this.yearLabel.setText("Jahr:");
		this.yearCombo.setMaximumRowCount(12);
		// This fixed year list is discarded and rebuilt from the actual data further down.
		this.yearCombo.setModel(new DefaultComboBoxModel<>(new String[] { "2010", "2011", "2012", "2013", "2014", "2015" }));
		this.yearCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				yearComboActionPerformed(evt);
			}
		});
		GroupLayout filterPanelLayout = new GroupLayout(this.filterPanel);
		this.filterPanel.setLayout(filterPanelLayout);
		filterPanelLayout.setHorizontalGroup(
		        filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                .addGroup(filterPanelLayout.createSequentialGroup()
		                        .addContainerGap()
		                        .addComponent(this.yearLabel)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		                        .addComponent(this.yearCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                        .addGap(18, 18, 18)
		                        .addComponent(this.fromLabel)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		                        .addComponent(this.fromField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		                        .addComponent(this.toLabel)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		                        .addComponent(this.toField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
		                        .addContainerGap(559, Short.MAX_VALUE)));
		filterPanelLayout.setVerticalGroup(
		        filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                .addGroup(filterPanelLayout.createSequentialGroup()
		                        .addContainerGap()
		                        .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                                .addComponent(this.fromLabel)
		                                .addComponent(this.toLabel)
		                                .addComponent(this.fromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE)
		                                .addComponent(this.toField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                                .addComponent(this.yearLabel)
		                                .addComponent(this.yearCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
		                                        GroupLayout.PREFERRED_SIZE))
		                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.tabbedPane.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent evt) {
				tabbedPaneStateChanged(evt);
			}
		});
		this.tabbedPane.addInputMethodListener(new InputMethodListener() {
			@Override
			public void inputMethodTextChanged(InputMethodEvent evt) {
				tabbedPaneInputMethodTextChanged(evt);
			}

			@Override
			public void caretPositionChanged(InputMethodEvent evt) {
			}
		});
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
		        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                .addComponent(this.filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                .addComponent(this.tabbedPane));
		layout.setVerticalGroup(
		        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                .addGroup(layout.createSequentialGroup()
		                        .addComponent(this.filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                        .addComponent(this.tabbedPane, GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE)));
		this.parent = parent;
		this.context = context;
		ReportPanel.title = this.context.getText(552);
		this.yearLabel.setText(this.context.getText(37) + ":");
		this.fromLabel.setText(this.context.getText(197) + ":");
		this.toLabel.setText(this.context.getText(198) + ":");
		// Giving the read-only fields the panel's background makes them look like labels rather
		// than inputs.
		this.fromField.setBackground(this.getBackground());
		this.toField.setBackground(this.getBackground());

		// Configure the year-combo:
		Date d = new Date();
		// Both bounds start at the current year, so the range always includes it even when there
		// is no data.
		int currentYear = DateShifter.getYear(d);
		int minYear = currentYear;
		int maxYear = currentYear;
		// Search the invoices:
		Iterator<RechnungDto> itt = this.context.getDataStore().getInvoiceStore().getAll().iterator();
		while (itt.hasNext()) {
			RechnungDto rd = itt.next();
			String dt = rd.getRechnungsDatum();
			d = DateParser2.parse(dt);
			if (d != null) {
				int y = DateShifter.getYear(d);
				if (y < minYear) {
					minYear = y;
				}
				if (y > maxYear) {
					maxYear = y;
				}
			}
		}
		// Then search the expenses:
		Iterator<AusgabeDto> itt2 = this.context.getDataStore().getAusgabeManager().getAusgaben().iterator();
		while (itt2.hasNext()) {
			AusgabeDto ad = itt2.next();
			String dt = ad.getDatum();
			d = DateParser2.parse(dt);
			if (d != null) {
				int y = DateShifter.getYear(d);
				if (y < minYear) {
					minYear = y;
				}
				if (y > maxYear) {
					maxYear = y;
				}
			}
		}
		// removeAllItems and addItem fire combo action events, but initialized is still false, so
		// the handler ignores them.
		this.yearCombo.removeAllItems();
		for (int i = minYear; i <= maxYear; i++) {
			this.yearCombo.addItem("" + i);
		}
		// The current year is always inside the built range, so selecting it by text finds an
		// entry.
		DialogUtils.selectComboItem(currentYear + "", this.yearCombo);
		// The period fields show the selected year before any tab panel is created.
		this.updateDateFields();

		// Tabs appear in this order; the invoice group is the sixth tab, and the chart tab is
		// added last, after the group's nested tabs.
		this.firstPanel = new FirstTabPanel(this, this.context);
		this.tabbedPane.addTab(FirstTabPanel.title, this.firstPanel);
		this.secondPanel = new SecondTabPanel(this, context);
		this.tabbedPane.addTab(StatisticsPanel4.title, this.secondPanel);
		this.thirdPanel = new ThirdTabPanel(this, context);
		this.tabbedPane.addTab(StatisticsPanel.title, this.thirdPanel);
		this.fourthPanel = new FourthTabPanel(this, context);
		this.tabbedPane.addTab(StatisticsPanel2.headline, this.fourthPanel);
		this.fifthPanel = new StatisticsPanel3(this, context);
		this.tabbedPane.addTab(StatisticsPanel3.tableTitle, this.fifthPanel);
		this.tabGroup = new InvoiceTabsPanel(this, this.context);
		this.tabbedPane.addTab(InvoiceTabsPanel.title, this.tabGroup);
		// The invoice reports are nested inside the invoice tab group
		this.invoiceReportPanel = new InvoiceReportPanel(this, this.context);
		this.tabGroup.getTabbedPane().addTab(InvoiceReportPanel.title, this.invoiceReportPanel);
		this.invoicePositionsPanel = new InvoicePositionsPanel(this, this.context);
		this.tabGroup.getTabbedPane().addTab(InvoicePositionsPanel.reportTitle, this.invoicePositionsPanel);
		this.chartPanel = new ReportPanel2(this, this.context);
		this.tabbedPane.addTab(ReportPanel2.chartTitle, this.chartPanel);
	}

	/**
	 * Shows the busy state while every child reloads; the first tab's panel is reloaded last.
	 */
	final void reloadAll() {
		this.context.startBusy();
		this.secondPanel.reload();
		this.thirdPanel.reload();
		this.fourthPanel.reload();
		this.fifthPanel.refreshCharts();
		this.invoiceReportPanel.updateCurrency();
		this.invoicePositionsPanel.reload();
		this.chartPanel.refresh();
		this.firstPanel.reload();
		this.context.stopBusy();
	}

	/**
	 * Example: year 2023 gives 01.01.2023 and 31.12.2023, each formatted through the controller's
	 * date format.
	 */
	final void updateDateFields() {
		int year = this.getSelectedYear();
		Date from = DateParser2.createDate("01", "01", year + "");
		Date to = DateParser2.createDate("31", "12", year + "");
		this.fromField.setText(DateFormatter2.format(this.context, from));
		this.toField.setText(DateFormatter2.format(this.context, to));
	}

	/**
	 * The first call loads all tabs and sets initialized, which also enables the year and tab
	 * listeners; later calls do nothing.
	 */
	public final void loadOnce() {
		if (!this.initialized) {
			this.reloadAll();
			this.initialized = true;
		}
	}

	/**
	 * Returns -1 when the combo text cannot be parsed as a number.
	 */
	public final int getSelectedYear() {
		String year = DialogUtils.getComboText(this.yearCombo);
		return DialogUtils.parseIntOr(year, -1);
	}

	/**
	 * Parses the displayed text back through the controller, the same controller updateDateFields
	 * formats with.
	 */
	public final Date getFromDate() {
		return DateParser2.parse(this.context, this.fromField.getText());
	}

	public final Date getToDate() {
		return DateParser2.parse(this.context, this.toField.getText());
	}

	public final String getFromText() {
		return this.fromField.getText();
	}

	public final String getToText() {
		return this.toField.getText();
	}

	private void formComponentShown(ComponentEvent evt) {
	}

	/**
	 * After the first load, a new year refreshes the period fields, clears every child's state,
	 * and then reloads all of them.
	 */
	private void yearComboActionPerformed(ActionEvent evt) {
		if (this.initialized) {
			this.updateDateFields();
			this.firstPanel.clear();
			this.secondPanel.clear();
			this.thirdPanel.clear();
			this.fourthPanel.clear();
			this.fifthPanel.invalidateData();
			this.invoiceReportPanel.resetStamp();
			this.invoicePositionsPanel.clear();
			this.chartPanel.resetSelection();
			this.reloadAll();
		}
	}

	/**
	 * Any tab switch reloads every panel, not just the newly visible one.
	 */
	private void tabbedPaneStateChanged(ChangeEvent evt) {
		if (this.initialized) {
			this.reloadAll();
		}
	}

	private void tabbedPaneInputMethodTextChanged(InputMethodEvent evt) {
	}
}
