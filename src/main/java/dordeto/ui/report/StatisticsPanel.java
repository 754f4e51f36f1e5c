/*
 * Builds the statistics view: two pie charts that split paid invoice revenue by customer name and
 * expenses by supplier name over the selected report period, and two bar charts that set each
 * name's total in that period against a second period derived from its start date. refresh() reads
 * the date range from the ReportPeriodPanel and the records from the Controller's data store,
 * groups amounts per name, fills JFreeChart datasets and swaps the resulting ChartPanels into four
 * placeholder panels built by initComponents. For the bar charts, accumulateExpenses and
 * accumulateRevenue fill one Tally per name with both periods, and the same loops fill the
 * supplier and customer tables of the shared PartnerTablesPanel. The selected month and year are
 * cached, so repeated refresh calls do nothing until the selection changes or reset() clears the
 * cache.
 */
package dordeto.ui.report;

import java.awt.BorderLayout;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.RectangleEdge;

import dordeto.Controller;
import dordeto.statistics.AmountToolTipGenerator;
import dordeto.statistics.PartnerTablesPanel;
import dordeto.dto.AusgabeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.util.Group;
import dordeto.util.Palette;
import dordeto.util.Tally;

/**
 * Diese Klasse beinhaltet die Statistiken (Pie-Chart und Diagramme) für Umsätze und Ausgaben
 */
public class StatisticsPanel extends javax.swing.JPanel
{

  /**
   * Month of the selection the charts were last built for; -1 marks that nothing has been built
   * yet, and reset() puts it back so the next refresh rebuilds.
   */
  private int cachedMonth = -1;
  /**
   * Year counterpart of cachedMonth; refresh rebuilds when either of the two differs from the
   * current selection.
   */
  private int cachedYear  = -1;
  /**
   * Static, so every instance shares it and each new constructor call overwrites it with the texts
   * resolved by that instance's Controller.
   */
  public static String title;

  /**
   * Source of the selected month and year and of the from/to dates that bound every sum in
   * refresh.
   */
  private ReportPeriodPanel period;
  /**
   * Gives access to the data store, the localized texts and the currency symbol used for labels
   * and table cells.
   */
  private Controller context;
  /**
   * Receives the supplier and customer rows built alongside the bar charts; its tables are cleared
   * and refilled on every rebuild.
   */
  private PartnerTablesPanel tables;

  /**
   * Erstelle neues Panel
   */
  public StatisticsPanel(ReportPeriodPanel rpp, Controller context, PartnerTablesPanel rtp)
  {
    // Runs first so the four placeholder panels exist; refresh later replaces their content and
    // would fail on null fields otherwise.
    initComponents();
    this.period = rpp;
    this.context = context;
    this.tables = rtp;
    // The two text ids used here are the same ones that title the revenue and expense pie charts
    // in refresh.
    title = this.context.getText(55) + " / " + this.context.getText(1322);
  }

  /**
   * Setze Statistiken neu
   */
  public final void refresh()
  {
    // Updated Diagramme nur wenn die Auswahl geändert wurde
    if (this.cachedMonth != this.period.getSelectedMonth() || this.cachedYear != this.period.getSelectedYear())
    {
      // The cache is updated before any chart is built, so a later call with the same selection
      // returns at once even if building threw; reset() is the way to force a rebuild then.
      this.cachedMonth = this.period.getSelectedMonth();
      this.cachedYear = this.period.getSelectedYear();

      try
      {
        // Kuchen Ausgaben
        {
          // Both bounds are inclusive below, since only dates strictly before von or strictly
          // after bis are skipped.
          Date von = this.period.getFromDate();
          Date bis = this.period.getToDate();
          // One Group per supplier name; HashMap also accepts a null name as a key, and that group
          // is labelled with the fallback text later.
          Map<String, Group> map = new HashMap<String, Group>();
          for (AusgabeDto ausgabe : this.context.getDataStore().getAusgabeManager().getAusgaben())
          {
            String dpt = ausgabe.getDatum();
            // An unparseable or missing date yields null here and the expense is left out of every
            // sum.
            Date date = DateParser2.parse(dpt);
            // Ignoriere, in invaliden Zeitbereich
            if (date == null)
            {
              continue;
            }
            // Example: with von on the first and bis on the last day of a month, an expense dated
            // on either of those days is counted, one dated the day after bis is not.
            if (date.before(von) || date.after(bis))
            {
              continue;
            }
            // hinzufügen
            String name = ausgabe.getEmpName1();
            // Works on the result of clone() rather than the expense's own amount object before
            // adding it to the group.
            TmBetrag betrag = ausgabe.getBetragBrutto().clone();
            Group group = map.get(name);
            if (group == null)
            {
              // neue gruppe
              group = new Group(name);
              group.addAmount(betrag);
              map.put(name, group);
            }
            else
            {
              // vorhandene gruppe ergänzen
              group.addAmount(betrag);
            }
          }
          // nach grösse sortieren
          List<Group> lst = Group.sortGroups(map);
          // dataset erstellen
          DefaultPieDataset dpd = new DefaultPieDataset();
          // Entries go into the pie dataset in the order returned by sortGroups, which is the
          // order the sections and legend entries appear in.
          for (Group val : lst)
          {
            double zahl = val.getAmount().toDouble();
            String grp = val.getName();
            // Names that are null or empty are shown under one shared localized fallback text.
            if (grp == null || grp.isEmpty())
            {
              grp = this.context.getText(579);
            }
            // Name kürzen
            if (grp.length() > 35)
            {
              // Labels are capped at 35 characters: a 40-character name keeps its first 32
              // characters plus "..." (32 + 3 = 35); a name of exactly 35 characters is left as
              // is.
              grp = grp.substring(0, 32) + "...";
            }
            // values als doubles in daten-set geben
            dpd.setValue(grp, zahl);
          }
          // Chart erstellen
          JFreeChart chart = ChartFactory.createPieChart(this.context.getText(1322), dpd, true, true, false);
          // The pie chart is created with a legend and tooltips and without URLs.
          ChartPanel cpn = new ChartPanel(chart);
          // Legende links
          LegendTitle legende = chart.getLegend();
          // Moves the legend to the left side of the chart.
          legende.setPosition(RectangleEdge.LEFT);
          // Darstellung Kuchen
          PiePlot plot = (PiePlot) chart.getPlot();
          // Section labels and their link lines are switched off, so names appear only in the
          // legend and in tooltips.
          plot.setLabelLinksVisible(false);
          plot.setOutlineVisible(false);
          // A null label generator makes JFreeChart draw no section labels on the pie.
          plot.setLabelGenerator(null);
          // Tooltip shows the section key ({0}) and its share of the whole ({2}) formatted as a
          // percentage.
          plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));

          // neue charts in GUI einsetzen
          this.expensePiePanel.removeAll();
          // Replaces the placeholder GroupLayout from initComponents with BorderLayout so the
          // single ChartPanel fills the whole panel.
          this.expensePiePanel.setLayout(new BorderLayout());
          this.expensePiePanel.add(cpn);
          this.expensePiePanel.repaint();
          this.expensePiePanel.updateUI();
          // repaint, updateUI and paintAll on the panel's Graphics push the new chart onto the
          // screen immediately instead of waiting for the next paint cycle.
          this.expensePiePanel.paintAll(this.expensePiePanel.getGraphics());
        }

        // Einnahmen Kuchen
        {
          Date von = this.period.getFromDate();
          Date bis = this.period.getToDate();
          Map<String, Group> map = new HashMap<String, Group>();
          // Same grouping as the expense pie, but over invoices, keyed by customer name and
          // limited to paid invoices.
          for (RechnungDto rechnung : this.context.getDataStore().getInvoiceStore().getAll())
          {
            String dpt = rechnung.getRechnungsDatum();
            Date date = DateParser2.parse(dpt);
            // Ignoriere, in invaliden Zeitbereich
            if (date == null)
            {
              continue;
            }
            // Date bounds are inclusive, exactly as for expenses.
            if (date.before(von) || date.after(bis))
            {
              continue;
            }
            // Nur eingenommene Rechnungen
            if (!rechnung.getRechnungsZahlungsstatus().equals("bezahlt"))
            {
              continue;
            }
            // hinzufügen
            String name = rechnung.getKundenName1();
            // Only invoices whose status equals "bezahlt" exactly, case included, reach this
            // point.
            TmBetrag betrag = rechnung.getBetragBrutto().clone();
            // setZeichen(1) is applied to every counted invoice amount before summing, so all
            // amounts in a group carry the same Zeichen value; expenses are summed as stored.
            betrag.setZeichen(1);
            Group group = map.get(name);
            if (group == null)
            {
              // neue gruppe
              group = new Group(name);
              group.addAmount(betrag);
              map.put(name, group);
            }
            else
            {
              // vorhandene gruppe ergänzen
              group.addAmount(betrag);
            }
          }
          // nach grösse sortieren
          List<Group> lst = Group.sortGroups(map);
          // dataset erstellen
          DefaultPieDataset dpd = new DefaultPieDataset();
          // Labels get the same null/empty fallback and 35-character cap as in the expense pie.
          for (Group val : lst)
          {
            double zahl = val.getAmount().toDouble();
            String grp = val.getName();
            if (grp == null || grp.isEmpty())
            {
              grp = this.context.getText(579);
            }
            // Name kürzen
            if (grp.length() > 35)
            {
              grp = grp.substring(0, 32) + "...";
            }
            // values als doubles in daten-set geben
            dpd.setValue(grp, zahl);
          }
          // Chart erstellen
          JFreeChart chart = ChartFactory.createPieChart(this.context.getText(55), dpd, true, true, false);
          // Titled with the same text id as the first half of the panel title.
          ChartPanel cpn = new ChartPanel(chart);
          // Legende links
          LegendTitle legende = chart.getLegend();
          legende.setPosition(RectangleEdge.LEFT);
          // Darstellung Kuchen
          PiePlot plot = (PiePlot) chart.getPlot();
          plot.setLabelLinksVisible(false);
          plot.setOutlineVisible(false);
          plot.setLabelGenerator(null);
          plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} ({2})", NumberFormat.getNumberInstance(), NumberFormat.getPercentInstance()));

          // neue charts in GUI einsetzen
          this.revenuePiePanel.removeAll();
          this.revenuePiePanel.setLayout(new BorderLayout());
          this.revenuePiePanel.add(cpn);
          this.revenuePiePanel.repaint();
          this.revenuePiePanel.updateUI();
          // Same forced replacement and repaint as for the expense pie.
          this.revenuePiePanel.paintAll(this.revenuePiePanel.getGraphics());
        }

        // Ausgaben Balken
        {
          // A single map is shared by both accumulate calls, so one Tally per supplier name holds
          // the current period in its amount and the comparison period in its extra amount.
          Map<String, Tally> alle_tallies = new HashMap<String, Tally>();
          String actual;
          String before;
          Date von = this.period.getFromDate();
          // The last argument 0 routes every amount into Tally.addAmount; any other value routes
          // it into addExtraAmount.
          accumulateExpenses(alle_tallies, von, this.period.getToDate(), 0); // 0
                                                                             // =
                                                                             // amount
                                                                             // 1
                                                                             // =
                                                                             // extra
                                                                             // betrag

          // vorherige Periode
          Date bis = DateShifter.shift(von, 2, -1);
          // bis holds the DateShifter result for von with arguments 2 and -1 and serves as start
          // of the comparison range, which ends at DateFormatter2.toPeriodEnd(bis); passing 1
          // sends these amounts to the extra amount, and a supplier found only in this range gets
          // a new Tally with only its extra amount added.
          accumulateExpenses(alle_tallies, bis, DateFormatter2.toPeriodEnd(bis), 1);

          // Tallies nach Grösse sortieren
          List<Tally> tallies = Tally.sortTallies(alle_tallies);
          // Tabellen leeren
          this.tables.clearSupplierRows();
          // Rows are cleared before the model is filled, so rows from an earlier selection do not
          // remain.
          DefaultTableModel dtm = this.tables.getSupplierModel();
          // JFreeChart erstellen
          DefaultCategoryDataset dataset = new DefaultCategoryDataset();

          // monat 1 in Dataset und Tabelle eintragen
          actual = DateFormatter2.formatDate(this.context, von);
          // Header of the current-period column uses the same formatted date as the first bar
          // series.
          this.tables.setMonth1Header(actual);
          for (Tally tally : tallies)
          {
            double zahl = tally.getAmount().toDouble();
            String grp = tally.getName();
            if (grp == null || grp.isEmpty())
            {
              grp = this.context.getText(579);
            }
            // Name kürzen
            if (grp.length() > 35)
            {
              grp = grp.substring(0, 32) + "...";
            }
            // Row key is the period label and column key the name, so each name is one category
            // with one bar per period; the table row added next holds the label, the current
            // amount and the comparison amount, each with a leading space and the currency symbol.
            dataset.addValue(zahl, actual, grp);

            // Tabelle
            dtm.addRow(new String[] { " " + grp, " " + tally.getAmount().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol(), " " + tally.getExtraAmount().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol() });
          }

          // monat 2 in Dataset und Tabelle eintragen
          before = DateFormatter2.formatDate(this.context, bis);
          // updateCounts runs after all supplier rows are in the model.
          this.tables.setMonth2Header(before);
          this.tables.updateCounts();
          {
            for (Tally tally : tallies)
            {
              // Second series: the comparison-period value of each name, added in the same sorted
              // order so both series share the same categories.
              double zahl = tally.getExtraAmount().toDouble();
              String grp = tally.getName();
              if (grp == null || grp.isEmpty())
              {
                grp = this.context.getText(579);
              }
              // Name kürzen
              if (grp.length() > 35)
              {
                grp = grp.substring(0, 32) + "...";
              }
              // This is the second row key added to the dataset, which makes it series 1 for the
              // renderer.
              dataset.addValue(zahl, before, grp);
            }
          }

          // Bar chart with empty axis labels, vertical bars, a legend and tooltips, without URLs.
          JFreeChart chart = ChartFactory.createBarChart(this.context.getText(1322) + " - " + this.context.getText(581), "", "", dataset, PlotOrientation.VERTICAL, true, true, false);
          final ChartPanel chartPanel = new ChartPanel(chart);
          // Preferred size in pixels for the chart panel inside the BorderLayout.
          chartPanel.setPreferredSize(new java.awt.Dimension(300, 263));
          CategoryPlot plot = (CategoryPlot) chart.getPlot();
          BarRenderer renderer = (BarRenderer) plot.getRenderer();
          // Series 0 is the current period (first row key added) and series 1 the comparison
          // period.
          renderer.setSeriesPaint(0, Palette.RED);
          renderer.setSeriesPaint(1, Palette.BLUE);
          // An item margin of 0 leaves no gap between the two bars of one category.
          renderer.setItemMargin(0);
          // Bar tooltips come from AmountToolTipGenerator with the Controller as its argument.
          renderer.setToolTipGenerator(new AmountToolTipGenerator(context));

          // neue charts in GUI einsetzen
          this.expenseBarPanel.removeAll();
          this.expenseBarPanel.setLayout(new BorderLayout());
          this.expenseBarPanel.add(chartPanel);
          this.expenseBarPanel.repaint();
          this.expenseBarPanel.updateUI();
          // Same forced replacement and repaint as for the pie panels.
          this.expenseBarPanel.paintAll(this.expenseBarPanel.getGraphics());
        }

        // Einnahmen Balken
        {
          // Mirror of the expense bar block, using paid invoices and the customer table.
          Map<String, Tally> alle_tallies = new HashMap<String, Tally>();
          String actual;
          String before;
          Date von = this.period.getFromDate();
          // Current period goes into each Tally's amount.
          accumulateRevenue(alle_tallies, von, this.period.getToDate(), 0); // 0
                                                                            // =
                                                                            // amount
                                                                            // 1
                                                                            // =
                                                                            // extra
                                                                            // betrag

          // vorherige Periode
          Date bis = DateShifter.shift(von, 2, -1);
          // Comparison range is derived from von exactly as on the expense side, and its amounts
          // go into the extra amount.
          accumulateRevenue(alle_tallies, bis, DateFormatter2.toPeriodEnd(bis), 1);

          // Tallies nach Grösse sortieren
          List<Tally> tallies = Tally.sortTallies(alle_tallies);
          // Tabelle leeren
          this.tables.clearCustomerRows();
          // Customer rows are cleared first, then the loop below fills this model.
          DefaultTableModel dtm = this.tables.getCustomerModel();
          // JFreeChart erstellen
          DefaultCategoryDataset dataset = new DefaultCategoryDataset();

          // monat 1 in Dataset und Tabelle eintragen
          actual = DateFormatter2.formatDate(this.context, von);
          // Labels follow the same null/empty fallback and 35-character cap as everywhere else.
          for (Tally tally : tallies)
          {
            double zahl = tally.getAmount().toDouble();
            String grp = tally.getName();
            if (grp == null || grp.isEmpty())
            {
              grp = this.context.getText(579);
            }
            // Name kürzen
            if (grp.length() > 35)
            {
              grp = grp.substring(0, 32) + "...";
            }
            // Current-period series; the table row added next holds the same three columns as the
            // supplier table.
            dataset.addValue(zahl, actual, grp);

            // tabelle
            dtm.addRow(new String[] { " " + grp, " " + tally.getAmount().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol(), " " + tally.getExtraAmount().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol() });
          }

          // monat 2 in Dataset eintragen
          before = DateFormatter2.formatDate(this.context, bis);
          {
            for (Tally tally : tallies)
            {
              double zahl = tally.getExtraAmount().toDouble();
              String grp = tally.getName();
              if (grp == null || grp.isEmpty())
              {
                grp = this.context.getText(579);
              }
              // Name kürzen
              if (grp.length() > 35)
              {
                grp = grp.substring(0, 32) + "...";
              }
              // Comparison-period series; it becomes series 1 because it is the second row key
              // added.
              dataset.addValue(zahl, before, grp);
            }
          }
          // Runs once both customer series are built and all customer rows are in the model.
          this.tables.updateCounts();
          JFreeChart chart = ChartFactory.createBarChart(this.context.getText(55) + " - " + this.context.getText(581), "", "", dataset, PlotOrientation.VERTICAL, true, true, false);
          final ChartPanel chartPanel = new ChartPanel(chart);
          chartPanel.setPreferredSize(new java.awt.Dimension(300, 263));
          CategoryPlot plot = (CategoryPlot) chart.getPlot();
          BarRenderer renderer = (BarRenderer) plot.getRenderer();
          // Revenue colors: series 0 (current period) green, series 1 (comparison period) orange.
          renderer.setSeriesPaint(0, Palette.GREEN);
          renderer.setSeriesPaint(1, Palette.ORANGE);
          renderer.setItemMargin(0);
          renderer.setToolTipGenerator(new AmountToolTipGenerator(context));

          // neue charts in GUI einsetzen
          this.revenueBarPanel.removeAll();
          this.revenueBarPanel.setLayout(new BorderLayout());
          this.revenueBarPanel.add(chartPanel);
          this.revenueBarPanel.repaint();
          this.revenueBarPanel.updateUI();
          // Same forced replacement and repaint as in the other three blocks.
          this.revenueBarPanel.paintAll(this.revenueBarPanel.getGraphics());
        }

      }
      catch (Exception ex)
      {
        // Any exception ends the whole refresh at that point: charts already swapped in stay,
        // later blocks are skipped, and the error is only logged.
        Logger.getLogger(StatisticsPanel.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
  }

  /**
   * Chache löschen
   */
  public final void reset()
  {
    // Puts both cache fields back to -1 so the next refresh rebuilds all charts and tables.
    this.cachedMonth = -1;
    this.cachedYear = -1;
  }

  /*
   * Diese Methoden sammeln alle Tallies
   */
  private void accumulateRevenue(Map map, Date min, Date max, int zeichen)
  {
    // Adds each paid invoice in [min, max] to the Tally of its customer name, into the amount when
    // zeichen is 0 and into the extra amount otherwise, creating the Tally on first use.
    for (RechnungDto rechnung : this.context.getDataStore().getInvoiceStore().getAll())
    {
      String dpt = rechnung.getRechnungsDatum();
      Date date = DateParser2.parse(dpt);
      // Ignoriere, in invaliden Zeitbereich
      if (date == null)
      {
        continue;
      }
      // Inclusive bounds, as in refresh.
      if (date.before(min) || date.after(max))
      {
        continue;
      }
      // Nur eingenommene Rechnungen
      if (!rechnung.getRechnungsZahlungsstatus().equals("bezahlt"))
      {
        continue;
      }
      String name = rechnung.getKundenName1();
      TmBetrag betrag = rechnung.getBetragBrutto().clone();
      // Same setZeichen(1) on the cloned amount as in the revenue pie, so pie and bar sums match
      // for the same range.
      betrag.setZeichen(1);
      // The raw Map is cast per entry; the values are the Tally objects put in by the call or by
      // an earlier call on the same map.
      Tally tally = (Tally) map.get(name);
      if (tally == null)
      {
        // neuer tally
        tally = new Tally(name);
        // Only the value 0 selects the amount; 1 and any other value select the extra amount.
        if (zeichen == 0)
        {
          tally.addAmount(betrag);
        }
        else
        {
          tally.addExtraAmount(betrag);
        }

        // Stored under the raw customer name, so later invoices of the same name, in either
        // period, add to this Tally.
        map.put(name, tally);
      }
      else
      {
        // vorhandener tally
        if (zeichen == 0)
        {
          tally.addAmount(betrag);
        }
        else
        {
          tally.addExtraAmount(betrag);
        }
      }
    }
  }

  /**
   * Adds every expense dated within [min, max] to the Tally of its supplier name, into the amount
   * when zeichen is 0 and into the extra amount otherwise, creating the Tally on first use; unlike
   * revenue there is no payment-status filter.
   */
  private void accumulateExpenses(Map map, Date min, Date max, int zeichen)
  {
    for (AusgabeDto ausgabe : this.context.getDataStore().getAusgabeManager().getAusgaben())
    {
      String dpt = ausgabe.getDatum();
      Date date = DateParser2.parse(dpt);
      // Ignoriere, in invaliden Zeitbereich
      if (date == null)
      {
        continue;
      }
      // Inclusive bounds; expenses with an unparseable date were already skipped.
      if (date.before(min) || date.after(max))
      {
        continue;
      }
      String name = ausgabe.getEmpName1();
      // Amount is added as stored, with no Zeichen change, unlike revenue.
      TmBetrag betrag = ausgabe.getBetragBrutto().clone();
      Tally tally = (Tally) map.get(name);
      if (tally == null)
      {
        // neuer tally
        tally = new Tally(name);
        // Same routing by zeichen as in accumulateRevenue.
        if (zeichen == 0)
        {
          tally.addAmount(betrag);
        }
        else
        {
          tally.addExtraAmount(betrag);
        }
        map.put(name, tally);
      }
      else
      {
        // vorhandener tally
        if (zeichen == 0)
        {
          tally.addAmount(betrag);
        }
        else
        {
          tally.addExtraAmount(betrag);
        }
      }
    }
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Four chart holders, two per row, each wrapped by a row panel.
        topRowPanel = new javax.swing.JPanel();
        revenuePiePanel = new javax.swing.JPanel();
        revenueBarPanel = new javax.swing.JPanel();
        bottomRowPanel = new javax.swing.JPanel();
        expensePiePanel = new javax.swing.JPanel();
        expenseBarPanel = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        // Two equal-height rows: revenue pie and bar on top, expense pie and bar below.
        setLayout(new java.awt.GridLayout(2, 1));

        topRowPanel.setBackground(new java.awt.Color(255, 255, 255));

        revenuePiePanel.setBackground(new java.awt.Color(255, 255, 255));

        // Placeholder GroupLayout with a 425 by 150 gap; refresh replaces it with BorderLayout
        // once a chart exists.
        javax.swing.GroupLayout revenuePiePanelLayout = new javax.swing.GroupLayout(revenuePiePanel);
        revenuePiePanel.setLayout(revenuePiePanelLayout);
        revenuePiePanelLayout.setHorizontalGroup(
            revenuePiePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 425, Short.MAX_VALUE)
        );
        revenuePiePanelLayout.setVerticalGroup(
            revenuePiePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        revenueBarPanel.setBackground(new java.awt.Color(255, 255, 255));

        // Bar placeholders reserve 476 pixels width and no minimum height.
        javax.swing.GroupLayout revenueBarPanelLayout = new javax.swing.GroupLayout(revenueBarPanel);
        revenueBarPanel.setLayout(revenueBarPanelLayout);
        revenueBarPanelLayout.setHorizontalGroup(
            revenueBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 476, Short.MAX_VALUE)
        );
        revenueBarPanelLayout.setVerticalGroup(
            revenueBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout topRowPanelLayout = new javax.swing.GroupLayout(topRowPanel);
        topRowPanel.setLayout(topRowPanelLayout);
        // In each row the pie holder keeps its preferred width and the bar holder stretches to
        // take the remaining width.
        topRowPanelLayout.setHorizontalGroup(
            topRowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topRowPanelLayout.createSequentialGroup()
                .addComponent(revenuePiePanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(revenueBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Both holders of the top row stretch to the full row height.
        topRowPanelLayout.setVerticalGroup(
            topRowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(revenuePiePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(revenueBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // First GridLayout cell, the top row.
        add(topRowPanel);

        bottomRowPanel.setBackground(new java.awt.Color(255, 255, 255));

        expensePiePanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout expensePiePanelLayout = new javax.swing.GroupLayout(expensePiePanel);
        expensePiePanel.setLayout(expensePiePanelLayout);
        expensePiePanelLayout.setHorizontalGroup(
            expensePiePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 425, Short.MAX_VALUE)
        );
        expensePiePanelLayout.setVerticalGroup(
            expensePiePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 150, Short.MAX_VALUE)
        );

        expenseBarPanel.setBackground(new java.awt.Color(255, 255, 255));

        javax.swing.GroupLayout expenseBarPanelLayout = new javax.swing.GroupLayout(expenseBarPanel);
        expenseBarPanel.setLayout(expenseBarPanelLayout);
        expenseBarPanelLayout.setHorizontalGroup(
            expenseBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 476, Short.MAX_VALUE)
        );
        expenseBarPanelLayout.setVerticalGroup(
            expenseBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout bottomRowPanelLayout = new javax.swing.GroupLayout(bottomRowPanel);
        bottomRowPanel.setLayout(bottomRowPanelLayout);
        // Same arrangement as the top row: expense pie at preferred width, expense bar stretching.
        bottomRowPanelLayout.setHorizontalGroup(
            bottomRowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomRowPanelLayout.createSequentialGroup()
                .addComponent(expensePiePanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(expenseBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        bottomRowPanelLayout.setVerticalGroup(
            bottomRowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(expensePiePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(expenseBarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Second GridLayout cell, the bottom row.
        add(bottomRowPanel);
    }// </editor-fold>//GEN-END:initComponents


  // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bottomRowPanel;
    /**
     * Holds the expense comparison bar chart after refresh.
     */
    private javax.swing.JPanel expenseBarPanel;
    /**
     * Holds the expense pie chart after refresh.
     */
    private javax.swing.JPanel expensePiePanel;
    /**
     * Holds the revenue comparison bar chart after refresh.
     */
    private javax.swing.JPanel revenueBarPanel;
    /**
     * Holds the revenue pie chart after refresh.
     */
    private javax.swing.JPanel revenuePiePanel;
    /**
     * Row container for the two revenue chart holders.
     */
    private javax.swing.JPanel topRowPanel;
    // End of variables declaration//GEN-END:variables

}
