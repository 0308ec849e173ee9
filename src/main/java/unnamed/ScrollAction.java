/*
 * Scroll step bound to one arrow key: models[index / 2] picks the scroll bar, and even indexes
 * move it back 40 pixels, odd ones forward; e.g. index 3 adds 40 to models[1].
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoundedRangeModel;

class ScrollAction extends AbstractAction
{
    final BoundedRangeModel[] models;
    final int index;
    final ScrollContainer scroll;

    ScrollAction(final ScrollContainer scroll, final BoundedRangeModel[] models, final int index)
    {
        super();
        this.scroll = scroll;
        this.models = models;
        this.index = index;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent)
    {
        this.models[this.index / 2].setValue(this.models[this.index / 2].getValue() + ((this.index % 2 == 0) ? -40 : 40));
    }
}
