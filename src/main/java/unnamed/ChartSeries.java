package unnamed;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

/**
 * A simple value holder for chart components.
 */
public class ChartSeries {

    @NotNull private final List<Double> values;
    /**
     * Default colors are read from the theme when the series is created.
     */
    private Color lineColor = UiTheme.getAccentColor();
    private Color shadeColor = UiTheme.getAccentColor().darker();
    private String label;
    private final int maxSize;

    //constructors

    /**
     * Creates a new series with no initial values.
     */
    public ChartSeries(int maxSize) {
        // Backed by a LinkedList, so removing the oldest value from the front is cheap.
        this(new LinkedList<>(), maxSize);
    }

    /**
     * Creates a new series backed by the given list, without a size limit.
     */
    public ChartSeries(@NotNull List<Double> values) {
        this(values, Integer.MAX_VALUE);
    }

    public ChartSeries(@NotNull List<Double> values, int maxSize) {
        this.values = values;
        this.maxSize = maxSize;
        // The given list is kept, not copied, and trimmed from the front until it fits; e.g. five
        // values with maxSize 3 keep the last three.
        while (this.values.size() > maxSize) {
            this.values.remove(0);
        }
    }

    /**
     * <p>Adds a new value to the end of this series. This will be it's latest value.</p>
     * <p>Note: does not repaint chart, do that yourself</p>
     */
    public void addValue(double value) {
        // Ignores maxSize, so the list can grow past it.
        values.add(value);
    }

    public void addValueCapped(double value) {
        // Drops the oldest value first; e.g. maxSize 3 and [1, 2, 3] become [2, 3, 4] after adding
        // 4. maxSize must be at least 1, or remove(0) on the empty list throws.
        if (values.size() >= maxSize) values.remove(0);
        values.add(value);
    }

    // setters

    /**
     * Sets label of this series.
     */
    @NotNull
    public ChartSeries setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Sets the line color of this series.
     */
    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Sets the shade color of this series.
     */
    public void setShadeColor(Color shadeColor) {
        this.shadeColor = shadeColor;
    }

    /**
     * Returns the list with the values.
     */
    @NotNull
    public List<Double> getValues() {
        // This is the live list. Edits made through it bypass the maxSize check.
        return values;
    }

    /**
     * Returns the set line color of this series.
     */
    public Color getLineColor() {
        return lineColor;
    }

    /**
     * Returns the set shade color of this series.
     */
    public Color getShadeColor() {
        return shadeColor;
    }

    /**
     * Returns the set label for this series, or an empty string when none is set.
     */
    @NotNull
    public String getLabel() {
        return label == null ? "" : label;
    }
}
