package dordeto.statistics;

import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.data.category.CategoryDataset;

import dordeto.Controller;

/**
 * Tooltip of the bar charts in the yearly and monthly statistics: "series, category: amount
 * currency", the amount in the user's number format.
 */
public final class AmountToolTipGenerator implements CategoryToolTipGenerator {

    private final Controller context;

    public AmountToolTipGenerator(Controller context) {
        this.context = context;
    }

    @Override
    public String generateToolTip(CategoryDataset dataset, int row, int column) {
        // A missing value leaves the amount empty but keeps the currency symbol.
        Number value = dataset.getValue(row, column);
        // Two decimals with grouping in the user's locale: 1234.5 gives "1.234,50" under German
        // and "1,234.50" under English.
        String amount = value == null ? "" : String.format(context.getLocale(), "%,.2f", value.doubleValue());
        return dataset.getRowKey(row) + ", " + dataset.getColumnKey(column) + ": " + amount + " "
                + context.getCurrencySymbol();
    }
}
