/*
 * Converts a click inside the plot's 15-pixel margin into coordinates from -1 to 1 around the
 * centre, with y pointing up, and passes them to every listener on the plot. Clicks on the margin
 * are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PlotMouseListener extends MouseAdapter {
    final CoordinatePlot plot;

    PlotMouseListener(CoordinatePlot plot) {
        this.plot = plot;
    }

    @Override
    public void mouseClicked(@NotNull MouseEvent e) {
        int x = e.getX();
        int y = e.getY();

        int plotWidth = plot.getWidth() - 30;
        int plotHeight = plot.getHeight() - 30;

        // 15: margin around the plot area
        if (x > 15 && x < plot.getWidth() - 15) {
            if (y > 15 && y < plot.getHeight() - 15) {
                // Example: width 230 gives plotWidth 200; x 165 yields 50 / 100 = 0.5 and x 115
                // yields 0.
                float valueX = (float) (plotWidth / 2 - x + 15) * -1 / (plotWidth / 2f);
                float valueY = (float) (plotHeight / 2 - y + 15) / (plotHeight / 2f);
                for (Sizeable labelChanger : plot.listeners) {
                    labelChanger.setSize(valueX, valueY);
                }
            }
        }
    }
}
