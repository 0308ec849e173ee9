package unnamed;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Displays a line chart with various configurable options
 */
public class LineChartPanel extends JPanel implements Widget, Tooltipped {

    //===== CONSTANTS ================================================================================================//

    /**
     * Default line shape
     */
    private static final Stroke LINE_STROKE = new BasicStroke(2f);

    /**
     * Top right and left margins (pixels)
     */
    private static final int MARGIN_TOP = 15;

    /**
     * Bottom margin (pixels)
     */
    private static final int MARGIN_BOTTOM = 25;

    /**
     * Length of the numbers ticks on the graduation scale
     */
    private static final int TICK_LENGTH = 4;

    /**
     * Number of ticks on the graduation scale
     */
    private static final int TICK_COUNT = 10;

    //===== VARIABLES ================================================================================================//

    /**
     * Points to display, packed into consecutive points sets
     */
    @NotNull List<ChartSeries> series;

    /**
     * Parent to interact with
     */
    private final @NotNull View host;

    /**
     * Tooltip responsible for the chart
     */
    private TooltipText tooltipProvider;

    /**
     * Text key responsible for fetching the chart title
     */
    private String textKey;

    //===== INITIALIZERS =============================================================================================//

    /**
     * Inserts chart into a container
     *
     * @param host parent to interact with
     */
    public LineChartPanel(@NotNull View host) {
        this(host, new LinkedList<>());
    }

    /**
     * Inserts chart into a container
     *
     * @param host  parent to interact with
     * @param array Values to plot to display on the chart
     */
    public LineChartPanel(@NotNull View host, @NotNull ChartSeries... array) {
        // Wraps the fixed-size Arrays.asList view in a LinkedList so the series list can grow and
        // shrink.
        this(host, new LinkedList<>(Arrays.asList(array)));
    }

    /**
     * Inserts chart into a container
     *
     * @param host   parent to interact with
     * @param series Sets of values to plot to display on the chart
     */
    public LineChartPanel(@NotNull View host, @NotNull List<ChartSeries> series) {
        this.series = series;

        // The theme is applied before attaching to the host; the registry event fires last, once
        // the chart is set up.
        refreshTheme();

        host.attachView(this);
        this.host = host;
        ListenerRegistry.fireEvent(this);
    }

    /**
     * Paints the chart axes, graduations and series
     */
    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setColor(UiTheme.getCaretColor());
        g2.fillRect(0, 0, getWidth(), getHeight());

        // The first series sets the point count for x spacing; all series must match it, as
        // checked below.
        int jutLength = series.isEmpty() ? 0 : series.get(0).getValues().size();

        // Horizontal pixels between neighbouring points. E.g. width 400 leaves a plot width of 400
        // - 30 - 25 = 345; with 4 points, 345 / 3 = 115. A single point gets 0, which avoids
        // dividing by zero.
        double xjut = jutLength > 1 ? (getWidth() - 2D * MARGIN_TOP - MARGIN_BOTTOM) / (jutLength - 1) : 0;

        // Pixels per value unit. A flat chart (min equals max) or no values at all gives 0, so
        // every point lands on the top margin.
        double yjut = maxValue() > minValue()
                ? (getHeight() - 2D * MARGIN_TOP - MARGIN_BOTTOM) / (maxValue() - minValue()) : 0;

        g2.setColor(UiTheme.getShadowColor());
        // The plot area starts 40 pixels from the left (both margins, leaving room for value
        // labels) and 15 from the top.
        g2.fillRect(MARGIN_TOP + MARGIN_BOTTOM, MARGIN_TOP, getWidth() - 2 * MARGIN_TOP - MARGIN_BOTTOM,
                getHeight() - 2 * MARGIN_TOP - MARGIN_BOTTOM);

        g2.setColor(UiTheme.getAccentColor());
        // Vertical axis, then horizontal axis, meeting at the plot's bottom-left corner.
        g2.drawLine(MARGIN_TOP + MARGIN_BOTTOM, getHeight() - MARGIN_TOP - MARGIN_BOTTOM, MARGIN_TOP + MARGIN_BOTTOM, MARGIN_TOP);
        g2.drawLine(MARGIN_TOP + MARGIN_BOTTOM, getHeight() - MARGIN_TOP - MARGIN_BOTTOM, getWidth() - MARGIN_TOP, getHeight() - MARGIN_TOP - MARGIN_BOTTOM);

        int outlength = 0;
        if (!series.isEmpty()) {
            outlength = series.get(0).getValues().size();
            for (int i = 1; i < series.size(); i++) {
                // Series of different lengths are rejected on every paint, since points are placed
                // by index on one shared x scale.
                if (series.get(i).getValues().size() != outlength) {
                    throw new IllegalArgumentException();
                }
            }
        }

        // TICK_COUNT + 1 lines so both ends of the scale get a tick: 11 lines for 10 intervals.
        for (int i = 0; i < TICK_COUNT + 1; i++) {
            int x1 = MARGIN_TOP + MARGIN_BOTTOM;
            int x2 = MARGIN_TOP + MARGIN_BOTTOM + TICK_LENGTH;

            // Tick i sits i tenths of the plot height above the axis. E.g. height 300 gives a plot
            // 245 pixels tall; tick 0 is at y 260, tick 10 at y 15.
            int yi = getHeight() - (i * (getHeight() - 2 * MARGIN_TOP - MARGIN_BOTTOM) / TICK_COUNT + MARGIN_TOP + MARGIN_BOTTOM);

            // Grid lines and value labels appear only once there is data; the short ticks are
            // drawn either way.
            if (outlength > 0) {
                g2.setColor(UiTheme.getPlaceholderColor());
                g2.drawLine(x2 + 1, yi, getWidth() - MARGIN_TOP, yi);

                g2.setColor(UiTheme.getSecondaryTextColor());
                // Value at tick i, truncated toward zero to two decimals. E.g. min 0, max 3.14159,
                // tick 5 gives 1.57.
                String value = Double.toString((double) ((int) (( minValue() +
                        (maxValue() - minValue()) * (i * 1d / TICK_COUNT)) * 100)) / 100);

                FontMetrics fm = g2.getFontMetrics();
                // Right-aligns the label 5 pixels left of the axis, roughly centred on the tick
                // line.
                g2.drawString(value, x1 - fm.stringWidth(value) - 5, yi + fm.getHeight() / 2 - 3);
            }

            g2.setColor(UiTheme.getPlaceholderColor());
            g2.drawLine(x1, yi, x2, yi);
        }

        for (int o = 0; o < outlength; ++o) {

            // A single point has no spacing to divide by, so no x ticks are drawn.
            if (outlength > 1) {

                // Same x as the points below, but in integer arithmetic; e.g. width 400 and 4
                // points give 40, 155, 270 and 385.
                int xo = o * (getWidth() - 2 * MARGIN_TOP - MARGIN_BOTTOM) / (outlength - 1) + MARGIN_TOP +
                        MARGIN_BOTTOM;
                int yo1 = getHeight() - MARGIN_TOP - MARGIN_BOTTOM;
                int yo2 = yo1 - TICK_LENGTH;

                // Labels about one point in twenty. E.g. 50 points: 50 / 20 + 1 = 3.5, cast to 3,
                // so indexes 0, 3, 6... are labelled; under 20 points every index is.
                if (o % (int) ((outlength) / 20d + 1) == 0) {
                    g2.setColor(UiTheme.getPlaceholderColor());
                    g2.drawLine(xo, getHeight() - MARGIN_TOP - MARGIN_BOTTOM - 1 - TICK_LENGTH, xo, MARGIN_TOP);

                    g2.setColor(UiTheme.getSecondaryTextColor());
                    String num = Integer.toString(o);

                    FontMetrics fm = g2.getFontMetrics();
                    // The index label is centred under its tick.
                    g2.drawString(num, xo - fm.stringWidth(num) / 2, yo1 + fm.getHeight() + 3);
                }

                g2.setColor(UiTheme.getPlaceholderColor());
                g2.drawLine(xo, yo1, xo, yo2);
            }
        }

        for (ChartSeries valueDisplayed : series) {
            List<Point> graphPoints = new ArrayList<>();
            List<Double> values = valueDisplayed.getValues();

            for (int i = 0; i < values.size(); i++) {
                int x1 = (int) (xjut * i + MARGIN_TOP + MARGIN_BOTTOM);
                // y is measured down from the maximum, so higher values sit higher and the maximum
                // lands on the top margin.
                int y1 = (int) ((maxValue() - values.get(i)) * yjut + MARGIN_TOP);
                graphPoints.add(new Point(x1, y1));
            }

            // The previous stroke is restored after the segments so the 2-pixel width stays
            // limited to the lines.
            Stroke oldStroke = g2.getStroke();

            g2.setColor(valueDisplayed.getLineColor());
            g2.setStroke(LINE_STROKE);

            for (int i = 0; i < graphPoints.size() - 1; i++) {
                int x1 = graphPoints.get(i).x;
                int y1 = graphPoints.get(i).y;
                int x2 = graphPoints.get(i + 1).x;
                int y2 = graphPoints.get(i + 1).y;
                g2.drawLine(x1, y1, x2, y2);
            }

            g2.setStroke(oldStroke);
            g2.setColor(valueDisplayed.getShadeColor());

            for (Point graphPoint : graphPoints) {
                // A 4-pixel dot centred on each point; (int) (2 * 2d) is 4.
                g2.fillOval(graphPoint.x - 2, graphPoint.y - 2, (int) (2 * 2d), (int) (2 * 2d));
            }
        }
    }

    /**
     * Looks for minimum value across all series of the chart
     *
     * @return The minimum value across all series
     */
    private double minValue() {
        // Starts at the largest double so any value replaces it; with no values the result stays
        // Double.MAX_VALUE.
        double min = Double.MAX_VALUE;
        for (ChartSeries series : series) {
            for (Double value : series.getValues()) {
                min = Math.min(min, value);
            }
        }
        return min;
    }

    /**
     * Looks for maximum value across all series of the chart
     *
     * @return The maximum value across all series
     */
    private double maxValue() {
        // -Double.MAX_VALUE, not Double.MIN_VALUE, which is the smallest positive double and would
        // beat every negative value.
        double max = -Double.MAX_VALUE;
        for (ChartSeries series : series) {
            for (Double value : series.getValues()) {
                max = Math.max(max, value);
            }
        }
        return max;
    }

    /**
     * Refreshes values displayed on the chart
     */
    public void refreshChart() {
        // Values are read from the series on each paint, so invalidating and repainting is enough
        // to show new data.
        invalidate();
        repaint();
    }

    /**
     * Adds a legend panel to display names affected to each series
     * @param host Host of the legend
     * @return The legend panel
     */
    public @NotNull ContentPanel createLegend(@NotNull View host) {
        ChartLegendPanel legend = new ChartLegendPanel(this, host);

        // Left inset of each label: the 20-pixel swatch plus two dividers, the same sum
        // ChartLegendPanel uses for its width.
        int width = 20 + 2 * UiTheme.getDividerThickness();
        TextAreaField last = null;
        for (ChartSeries sequence : series) {
            // The first label anchors to the legend itself; each later one anchors to the label
            // before it.
            ComponentAnchor pos = last == null ? ComponentAnchor.create(legend, "[[" + "<" + width + ">p,[[p") :
                    ComponentAnchor.create("V[[" + "<" + width + ">p,[]p", last);
            last = new TextAreaField(pos)
                    .setRawText(sequence.getLabel());
            ContentPanel lineColor = new ContentPanel(
                    ComponentAnchor.create("V[[20,||4", last));
            lineColor.setBackground(sequence.getLineColor());
        }
        return legend;
    }

    /**
     * Overrides current series
     *
     * @param series new series
     */
    public void setSeries(@NotNull List<ChartSeries> series) {
        // The list is kept as given, not copied; later changes to it show after the next
        // refreshChart.
        this.series = series;
        refreshChart();
    }

    /**
     * Styles the chart for displaying
     */
    @Override
    public void refreshTheme() {
        setBackground(UiTheme.getCaretColor());
    }

    /**
     * Restores ideal text on the chart
     */
    @Override
    public void refreshLanguage() {
        if (textKey != null) {
            setKey(textKey);
        }
        if (tooltipProvider != null) {
            tooltipProvider.reapplyText(this, "g.tt." + textKey);
        }
    }

    /**
     * Links the chart to a translation key appended {@code g.} (e.g. {@code g.file.loadings})
     *
     * @param key Translation key
     * @return The modified chart
     */
    public @NotNull LineChartPanel setKey(@NotNull String key) {
        textKey = key;
        setCaption(Translations.translate("g." + key));
        setName(key);
        return this;
    }

    /**
     * Accepts a caption for the chart; the text is not displayed
     *
     * @param text Caption text
     * @return The unchanged chart
     */
    public @NotNull LineChartPanel setCaption(@NotNull String text) {
        return this;
    }

    public @NotNull LineChartPanel withComponentName(String s) {
        setName(s);
        return this;
    }

    @Override
    public View getView() {
        return host;
    }

    @Override
    public String getTitle() {
        return textKey;
    }

    public @NotNull LineChartPanel setTooltipProvider(@NotNull TooltipText tooltip) {
        (tooltipProvider = tooltip).applyTo(this);
        return this;
    }

    /**
     * Creates and adds a tooltip and a text key to the chart
     *
     * @param key          Chart text key
     * @param tooltipStyle Tooltip container
     * @return The modified chart
     */
    public @NotNull LineChartPanel setKeyWithTooltip(@NotNull String key, @NotNull TooltipText tooltipStyle) {
        tooltipProvider = tooltipStyle;
        tooltipProvider.applyText(this, "bu.tt." + key);
        return setKey(key);
    }

    @Override
    public @NotNull Point getToolTipLocation(MouseEvent event) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return tooltipProvider;
    }

    @Override
    public int getDesiredWidth() {
        return 0;
    }

    @Override
    public int getDesiredHeight() {
        return 0;
    }

    /**
     * Fetches a chart from a container (aggregator for instance)
     *
     * @param source Source of components
     * @param path Path to the chart
     * @return The chart
     */
    public static @NotNull LineChartPanel fromContainer(@NotNull BundleSource source, @NotNull String path) {
        return (LineChartPanel) ComponentPaths.findIn(source, path, LineChartPanel.class);
    }

    @Override
    public @NotNull Widget addButton(String s) {
        return withComponentName(s);
    }

    @Override
    public @NotNull Widget addLabel(@NotNull String s) {
        return setCaption(s);
    }

    @Override
    public @NotNull Widget addPanel(@NotNull String s) {
        return setKey(s);
    }

    @Override
    public @NotNull Tooltipped withTooltip(@NotNull String s, @NotNull TooltipText tooltipText) {
        return setKeyWithTooltip(s, tooltipText);
    }

    @Override
    public @NotNull Tooltipped withTooltip(@NotNull TooltipText tooltipText) {
        return setTooltipProvider(tooltipText);
    }
}
