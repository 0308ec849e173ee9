/*
 * Sizes a line chart's legend from the chart's series, which it reads again on every call so the
 * size follows the current series.
 */
package unnamed;

import java.awt.FontMetrics;

/**
 * Chart legend panel
 */
class ChartLegendPanel extends ContentPanel {

    final LineChartPanel chart;

    ChartLegendPanel(LineChartPanel chart, View host) {
        super(host);

        this.chart = chart;
    }

    @Override
    public int getDesiredWidth() {
        int color = 20;
        int legend = 2 * UiTheme.getDividerThickness();
        int names = UiTheme.getDividerThickness();

        // Reserves 20 pixels for the colour swatch plus three divider thicknesses; the width of
        // the widest label is added after.
        int width = color + legend + names;
        String[] array = new String[chart.series.size()];

        for (int i = 0; i < array.length; ++i) {
            array[i] = chart.series.get(i).getLabel();
        }

        return width + SwingUtil.measureWidth(array);
    }

    @Override
    public int getDesiredHeight() {
       FontMetrics fm = getFontMetrics(UiTheme.getFontMenu());

       // With a divider of 2, a font height of 16 and three series, the height is 2 + 18*3 = 56.
       return UiTheme.getDividerThickness() +
               (fm.getHeight() + UiTheme.getDividerThickness()) * chart.series.size();
    }
}
