/*
 * Contract for components that carry tooltip text and a TooltipText style. It offers withTooltip
 * setters that return the component for chaining, plus position and size getters and a tooltip
 * location for a mouse event.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

public interface Tooltipped {
    void setToolTipText(String text);

    @Validated
    Tooltipped withTooltip(@Validated TooltipText text);

    @Validated
    Tooltipped withTooltip(@Validated String key, @Validated TooltipText style);

    String getToolTipText();

    @Validated
    Point getToolTipLocation(MouseEvent e);

    TooltipText getTooltipStyle();

    int getY();

    int getWidth();

    int getHeight();
}
