/*
 * Forwards a frame's window-closing event to its WindowOptions; BaseFrame registers one with the
 * options it was built from.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
    final WindowOptions options;
    final BaseFrame frame;

    WindowCloseListener(final BaseFrame frame, final WindowOptions options)
    {
        super();
        this.frame = frame;
        this.options = options;
    }

    @Override
    public void windowClosing(final WindowEvent windowEvent)
    {
        this.options.onClose();
    }
}
