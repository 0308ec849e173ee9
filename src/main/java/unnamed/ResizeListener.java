/*
 * Lays a dialog's children out again each time the dialog is resized; AppDialog installs one on
 * itself.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter
{
    final AppDialog dialog;

    ResizeListener(final AppDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public void componentResized(final ComponentEvent componentEvent)
    {
        this.dialog.layoutChildren();
    }
}
