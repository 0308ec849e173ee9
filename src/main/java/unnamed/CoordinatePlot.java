/*
 * Paints a plot area framed by a fixed margin, with axes through its centre, ten labelled ticks on
 * each half-axis, and a dot for the stored point. The point's coordinates run from -1 to 1, with y
 * pointing up. setPoint stores the point and repaints, and setScale rebuilds the tick labels from
 * a maximum through buildLabels. PlotMouseListener, added in the constructor, turns clicks into
 * the same coordinates and hands them to the listeners list. The label arrays are static, so
 * setScale changes the labels of every plot.
 */
package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.LinkedList;

public class CoordinatePlot extends ContentPanel {

	private static final Color axisColor = UiTheme.getProgressColor();
	private static final Color gridColor = axisColor.darker().darker();
	private static final Color backgroundColor = UiTheme.getTextColor().brighter();
	private static final Color fillColor = UiTheme.getTextColor();
	/**
	 * Gap between the component edge and the plot area; PlotMouseListener repeats the value 15 for
	 * its hit test.
	 */
	private static final int MARGIN = 15;
	/**
	 * Each array's length sets the number of ticks per half-axis, one label per tick.
	 */
	private static String[] xPositiveLabels = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
	private static String[] yPositiveLabels = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
	private static String[] xNegativeLabels = { "-1", "-2", "-3", "-4", "-5", "-6", "-7", "-8", "-9", "-10" };
	private static String[] yNegativeLabels = { "-1", "-2", "-3", "-4", "-5", "-6", "-7", "-8", "-9", "-10" };
	@NotNull
	final LinkedList<Sizeable> listeners = new LinkedList<>();
	private float pointX;
	private float pointY;

	public CoordinatePlot(@NotNull View view) {
		super(view);
		addMouseListener(new PlotMouseListener(this));

		ListenerRegistry.fireEvent(this);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		double centerX = (double) getWidth() / 2;
		double centerY = (double) getHeight() / 2;

		int axisWidth = getWidth() - 2 * MARGIN;
		int axisHeight = getHeight() - 2 * MARGIN;

		// Draw background
		g2.setColor(backgroundColor);
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(fillColor);
		g2.fillRect(MARGIN, MARGIN, axisWidth, axisHeight);
		g2.setColor(gridColor);
		g2.drawLine(MARGIN, (int) centerY, getWidth() - MARGIN, (int) centerY);
		g2.drawLine((int) centerX, MARGIN, (int) centerX, getHeight() - 15);

		// Draw ticks and labels
		FontMetrics fontMetrics = g2.getFontMetrics();
		// Example: width 230 gives axisWidth 200 and xInterval 20; the loop halves it, so ticks
		// fall every 10 pixels and the tenth lands at centerX ± 100, the edge of the plot area.
		double xInterval = (double) axisWidth / xPositiveLabels.length;
		double yInterval = (double) axisHeight / yPositiveLabels.length;

		for (int i = 1; i < xPositiveLabels.length + 1; i++) {
			int xPos = (int) (centerX + i * xInterval / 2);
			int xNeg = (int) (centerX - i * xInterval / 2);
			g2.setColor(gridColor);
			g2.drawLine(xPos, (int) centerY - 3, xPos, (int) centerY + 3);
			g2.drawLine(xNeg, (int) centerY - 3, xNeg, (int) centerY + 3);
			g2.setColor(axisColor);
			g2.drawString(xPositiveLabels[i - 1], (float) xPos - fontMetrics.stringWidth(xPositiveLabels[i - 1]) / 2f,
					(float) centerY + 15);
			g2.drawString(xNegativeLabels[i - 1], (float) xNeg - fontMetrics.stringWidth(xNegativeLabels[i - 1]) / 2f,
					(float) centerY + 15);
		}

		for (int i = 1; i < yPositiveLabels.length + 1; i++) {
			// Screen y grows downward, so ticks below the centre (yPos) get the negative labels
			// and those above get the positive ones.
			int yPos = (int) (centerY + i * yInterval / 2);
			int yNeg = (int) (centerY - i * yInterval / 2);
			g2.setColor(gridColor);
			g2.drawLine((int) centerX - 3, yPos, (int) centerX + 3, yPos);
			g2.drawLine((int) centerX - 3, yNeg, (int) centerX + 3, yNeg);
			g2.setColor(axisColor);
			g2.drawString(yNegativeLabels[i - 1],
					(float) centerX - fontMetrics.stringWidth(yNegativeLabels[i - 1]) - 5,
					yPos + (float) fontMetrics.getHeight() / 2 - 3);
			g2.drawString(yPositiveLabels[i - 1],
					(float) centerX - fontMetrics.stringWidth(yPositiveLabels[i - 1]) - 5,
					yNeg + (float) fontMetrics.getHeight() / 2 - 3);
		}

		// Draw the point
		if (-1 <= pointX && pointX <= 1 && -1 <= pointY && pointY <= 1) {
			// Example: axisWidth 200 and pointX 0.5 give 50 + 100 + 15 = 165, and subtracting 3
			// centres the 6-pixel dot there.
			int pixelX = (int) (pointX * axisWidth / 2 + (float) axisWidth / 2 + 15) - 3;
			// y is negated so positive values go up.
			int pixelY = (int) (-1 * pointY * axisHeight / 2 + (float) axisHeight / 2 + 15) - 3;
			g2.setColor(UiTheme.getAccentColor());
			g2.fillOval(pixelX, pixelY, 6, 6);
		}
	}

	public void addListener(Sizeable labelChanger) {
		listeners.add(labelChanger);
	}

	public void setPoint(float pointX, float pointY) {
		this.pointX = pointX;
		this.pointY = pointY;
		invalidate();
		repaint();
	}

	public void setScale(double max) {
		String[][] labels = buildLabels(max, 10);
		xPositiveLabels = labels[0];
		yPositiveLabels = labels[0];
		xNegativeLabels = labels[1];
		yNegativeLabels = labels[1];
		invalidate();
		repaint();
	}

	@Contract(value = "_, _ -> new")
	public static @NotNull String[][] buildLabels(double max, int amount) {
		String[] positiveLabels = new String[amount];
		String[] negativeLabels = new String[amount];
		for (int i = 0; i < amount; i++) {
			// Example: max 5 and amount 10 give "0.5", "1.0" … "5.0", rounded to two decimals,
			// with "-0.5" and so on for the negatives.
			double value = Math.round((double) (i + 1) / amount * max * 100) / 100.0;
			positiveLabels[i] = Double.toString(value);
			negativeLabels[i] = "-" + value;
		}
		return new String[][] { positiveLabels, negativeLabels };
	}

	public static @NotNull CoordinatePlot create(@NotNull BundleSource bundle, @NotNull String name) {
		return (CoordinatePlot) ComponentPaths.findIn(bundle, name, CoordinatePlot.class);
	}

	public float getPointX() {return pointX;}

	public float getPointY() {return pointY;}

}
