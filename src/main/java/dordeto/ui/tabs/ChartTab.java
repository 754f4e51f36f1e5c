/*
 * Builds a Swing tab where the user picks a date period and sees a JFreeChart line chart of
 * billing totals sampled across it. The constructor lays out a period panel, a panel with two
 * checkboxes and an empty white chart area. It then replaces the texts with localized ones from
 * the Controller and sets the period to today through fourteen days later. refreshButtonPressed,
 * both toggle handlers, onAction with id 0 and showChart all call reload. reload runs buildChart
 * inside the controller's busy state and shows an error dialog for any exception. buildChart reads
 * both date fields, samples days across the period and swaps a new chart into the chart area.
 */
package dordeto.ui.tabs;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

import dordeto.Controller;
import dordeto.contract.ContractBilling;
import dordeto.contract.InvoiceSummary;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.fromTemplate.DialogCallback;
import dordeto.fromTemplate.FieldUtil;
import dordeto.util.Palette;

public final class ChartTab extends JPanel implements DialogCallback {

    /**
     * Static, so every ChartTab constructor overwrites it with text 306. It holds that text only
     * after a ChartTab has been constructed.
     */
    public static String heading;
    private Controller context;
    /**
     * Set to true as the constructor's very last step and returned by isReady. It is still false
     * while both date fields are registered with ComponentBinder.
     */
    private boolean initialized = false;

    private ButtonGroup buttonGroup = new ButtonGroup();

    private JButton refreshButton;
    private JCheckBox revenueBox;
    private JCheckBox expenseBox;
    private JLabel fromLabel;
    private JLabel toLabel;
    private JPanel periodPanel;
    private JPanel chartsPanel;
    private JPanel chartArea;
    private JTextField fromField;
    private JTextField toField;

    public ChartTab(Controller context) {
        this.periodPanel = new JPanel();
        this.fromLabel = new JLabel();
        this.toLabel = new JLabel();
        this.refreshButton = new JButton();
        this.fromField = new JTextField();
        this.toField = new JTextField();
        this.chartsPanel = new JPanel();
        this.expenseBox = new JCheckBox();
        this.revenueBox = new JCheckBox();
        this.chartArea = new JPanel();

        this.periodPanel.setBorder(BorderFactory.createTitledBorder("Periode"));

        this.fromLabel.setText("Ab:");

        this.toLabel.setText("Bis:");

        // The icon is looked up at the classpath root. If it is missing, getResource returns null
        // and the ImageIcon constructor throws, so the whole tab cannot be built.
        this.refreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
        this.refreshButton.setToolTipText("Aktualisieren");
        this.refreshButton.addActionListener(
                new RefreshListener(this)
        );

        // Placeholder only: the constructor later replaces it with today's formatted date.
        this.fromField.setText("jTextField3");

        // Placeholder only: the constructor later replaces it with the date fourteen days after
        // today.
        this.toField.setText("jTextField4");

        // Horizontally, the labels sit right-aligned in one column, then come two 90-pixel fields,
        // then the refresh button. Vertically, the button is bottom-aligned with the two
        // label-and-field rows.
        GroupLayout periodPanelLayout = new GroupLayout(this.periodPanel);
        this.periodPanel.setLayout(periodPanelLayout);
        periodPanelLayout.setHorizontalGroup(
                periodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(periodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(periodPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.toLabel)
                .addComponent(this.fromLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(periodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.toField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.fromField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.refreshButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        periodPanelLayout.setVerticalGroup(
                periodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(periodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(periodPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(this.refreshButton)
                .addGroup(periodPanelLayout.createSequentialGroup()
                .addGroup(periodPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.fromLabel)
                .addComponent(this.fromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(periodPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.toLabel)
                .addComponent(this.toField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        this.chartsPanel.setBorder(BorderFactory.createTitledBorder("Grafiken"));

        this.expenseBox.setText("Einnahmen");
        this.expenseBox.addActionListener(new RevenueToggleListener(this));

        this.revenueBox.setText("Ausgaben");
        this.revenueBox.addActionListener(new ExpenseToggleListener(this));

        GroupLayout chartsPanelLayout = new GroupLayout(this.chartsPanel);
        this.chartsPanel.setLayout(chartsPanelLayout);
        chartsPanelLayout.setHorizontalGroup(
                chartsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(chartsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(chartsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.revenueBox)
                .addComponent(this.expenseBox))
                .addContainerGap(226, Short.MAX_VALUE))
        );
        chartsPanelLayout.setVerticalGroup(
                chartsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(chartsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.revenueBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.expenseBox)
                .addContainerGap(263, Short.MAX_VALUE))
        );

        this.chartArea.setBackground(new Color(255, 255, 255));

        // Placeholder layout that only reserves space. buildChart replaces it with a BorderLayout
        // holding the chart.
        GroupLayout chartAreaLayout = new GroupLayout(this.chartArea);
        this.chartArea.setLayout(chartAreaLayout);
        chartAreaLayout.setHorizontalGroup(
                chartAreaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 591, Short.MAX_VALUE)
        );
        chartAreaLayout.setVerticalGroup(
                chartAreaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The false argument makes the column holding chartsPanel and periodPanel non-resizable,
        // so both get one shared width and chartArea takes any extra horizontal space.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(this.chartsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.periodPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.chartArea, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The two left panels stack top to bottom, while chartArea runs beside them over the full
        // height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.periodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.chartsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                .addComponent(this.chartArea, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        this.context = context;

        // Initialize widgets.
        this.heading = this.context.getText(306);
        ((TitledBorder) periodPanel.getBorder()).setTitle(this.context.getText(544));
        fromLabel.setText(this.context.getText(197) + ":");
        toLabel.setText(this.context.getText(198) + ":");
        refreshButton.setToolTipText(this.context.getText(546));

        FieldUtil.setEditable(fromField, false);

        ((TitledBorder) chartsPanel.getBorder()).setTitle(this.context.getText(545));

        // Text 1319 on revenueBox is also the key of the series that box enables, and text 1320 on
        // expenseBox likewise. This keeps each checkbox label matching its legend entry.
        revenueBox.setText(this.context.getText(1319));
        expenseBox.setText(this.context.getText(1320));

        fromField.setText(DateFormatter2.formatToday(this.context));
        // The default period runs from today to today plus 14 days. Both ends are shown as
        // formatted text, which buildChart parses back.
        Date startDate = DateFormatter2.today();
        toField.setText(
                DateFormatter2.format(this.context, DateShifter.add(startDate, Calendar.DAY_OF_MONTH, 14))
        );

        // Activate widget bindings.
        ComponentBinder.register(this, fromField, 0);
        // Both fields use callback id 0, which is the only id onAction reacts to.
        ComponentBinder.register(this, toField, 0);

        initialized = true;
    }

    /**
     * Reload contents of this tab.
     */
    final void reload() {
        // Every exception from buildChart is caught below and shown with message text 548 and
        // title text 29. These are the same texts buildChart uses for a reversed period.
        context.startBusy();
        try {
            buildChart();
        } catch(Exception e1) {
            context.stopBusy();
            JOptionPane.showMessageDialog(
                    null,
                    context.getText(548),
                    context.getText(29),
                    JOptionPane.ERROR_MESSAGE
            );
        }
        context.stopBusy();
    }

    /**
     * Build a revenue and expense chart and insert it into the layout.
     */
    private void buildChart() {
        // If either parse returns null, the method returns without touching chartArea, so the
        // previous chart stays on screen.
        Date startDate = DateParser2.parse(context, fromField.getText());
        Date endDate = DateParser2.parse(context, toField.getText());

        if (startDate == null || endDate == null) {
            return;
        }
        // Equal dates are allowed and give a single point. A reversed period shows the error and
        // also leaves the old chart in place.
        if (endDate.before(startDate)) {
            JOptionPane.showMessageDialog(
                    null,
                    context.getText(548),
                    context.getText(29),
                    JOptionPane.ERROR_MESSAGE
            );
            return;
        }

        // Show roughly one value per 150 pixels of chart width.
        long days = DateFormatter2.daysBetween(startDate, endDate);
        // Trace: a width of 600 gives 600/150 = 4 slots, and 28 days / 4 gives a distance of 7.
        // Below 150 pixels (for example a width of 0 before layout), max makes the divisor 1, so
        // the distance equals the day count. A distance of 0 or 1 charts every day.
        long distance = Math.abs(days / Math.max(1, chartArea.getWidth() / 150));
        long valueCounter = 1;

        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        TmBetrag oldAmount = new TmBetrag();
        // The end date is inclusive: the loop advances startDate one day per pass until it passes
        // endDate.
        while (!startDate.after(endDate)) {
            String header = DateFormatter2.format(context, startDate);

            // Only add a value to the chart, if the day distance to the last
            // one is big enough.
            if (distance > 1) {
                // With a distance of 7, a day is charted when valueCounter is 1, and the counter
                // then moves to 2. The next six days are skipped while it counts 2 through 7, and
                // at 7 it resets to 1. Over days 0 to 28 this charts days 0, 7, 14, 21 and 28.
                if (valueCounter > 1) {
                    if (valueCounter == distance) {
                        valueCounter = 1;
                    } else {
                        valueCounter++;
                    }
                    startDate = DateShifter.add(startDate, Calendar.DAY_OF_MONTH, 1);
                    continue;
                } else {
                    valueCounter++;
                }
            }

            // data stays null when neither box is selected. Both blocks below are then skipped,
            // and an empty chart is still drawn.
            InvoiceSummary data = null;

            // Load the summary for the current day.
            if (revenueBox.isSelected() || expenseBox.isSelected()) {
                data = ContractBilling.computeSummary(context, startDate);
            }

            // Get the requested values.
            if (revenueBox.isSelected()) {
                TmBetrag amount = data.getTotal();
                // oldAmount holds the total from the previous charted day, and skipped days never
                // update it. This series therefore shows the change in total over each sampling
                // step. The first point is measured against a freshly constructed TmBetrag.
                TmBetrag revenue = amount.minus(oldAmount);
                oldAmount = data.getTotal();
                dataset.addValue(revenue.toDouble(), context.getText(1319), header);
            }

            if (expenseBox.isSelected()) {
                // This series plots the day's total directly, not a difference.
                dataset.addValue(data.getTotal().toDouble(), context.getText(1320), header);
            }
            startDate = DateShifter.add(startDate, Calendar.DAY_OF_MONTH, 1);
        }

        // Create the final diagram.
        JFreeChart chart = ChartFactory.createLineChart(
                context.getText(471),
                "",
                "",
                dataset,
                PlotOrientation.VERTICAL,
                true,
                true,
                false
        );
        // The chart above uses text 471 as its title and empty axis labels, with legend and
        // tooltips on and URLs off. The preferred size set next is only a hint, because the
        // BorderLayout centre stretches the panel.
        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setPreferredSize(new java.awt.Dimension(300, 400));

        // Make sure that the categories will be shown in 45° angle.
        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.UP_45);

        // Set the colors of the lines in the diagram.
        CategoryPlot plot1 = (CategoryPlot) chart.getPlot();
        // Series indices follow the order in which series are first added. With both boxes on,
        // 1319 is green and 1320 is blue. With only expenseBox on, its series is index 0 and is
        // drawn green. Each index gets a 3-pixel line.
        plot1.getRenderer().setSeriesPaint(0, Palette.GREEN);
        plot1.getRenderer().setSeriesPaint(1, Palette.BLUE);
        plot1.getRenderer().setSeriesPaint(2, Palette.ORANGE);
        plot1.getRenderer().setSeriesPaint(3, Palette.RED);
        plot1.getRenderer().setSeriesStroke(0, new BasicStroke(3));
        plot1.getRenderer().setSeriesStroke(1, new BasicStroke(3));
        plot1.getRenderer().setSeriesStroke(2, new BasicStroke(3));
        plot1.getRenderer().setSeriesStroke(3, new BasicStroke(3));

        // Insert the diagram on the right place in the window.
        JPanel chartLayout = chartArea;
        // removeAll drops the previous chart first, so repeated reloads never stack panels. The
        // BorderLayout replaces the constructor's placeholder layout so the ChartPanel fills
        // chartArea.
        chartLayout.removeAll();
        chartLayout.setLayout(new BorderLayout());
        chartLayout.add(chartPanel);
        chartLayout.repaint();
        chartLayout.updateUI();
        // Paints synchronously right away, in addition to the repaint already queued.
        chartLayout.paintAll(chartLayout.getGraphics());
    }

    /**
     * Check if this tab is initialized.
     *
     * @return <code>true</code>, if this tab is ready
     */
    @Override
    public final boolean isReady() {
        return initialized;
    }

    @Override
    public final void onAction(int id) {
        // Ids other than 0 are ignored.
        if (id == 0) {
            reload();
        }
    }

    public final void showChart() {
        // setSelected fires no ActionEvent, so this reload is the only one, and it draws at least
        // the 1319 series.
        revenueBox.setSelected(true);
        reload();
    }

    /**
     * The three handlers ignore their event and always rebuild from the current fields and
     * checkbox states.
     */
    void refreshButtonPressed(ActionEvent event) {
        reload();
    }

    void expenseBoxToggled(ActionEvent event) {
        reload();
    }

    void revenueBoxToggled(ActionEvent event) {
        reload();
    }
}
