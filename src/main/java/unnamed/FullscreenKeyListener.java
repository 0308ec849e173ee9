/*
 * Toggles a frame between normal and maximized on F11, once per press: holding the key does not
 * toggle again, because the press clears the flag and only the next key release restores it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

class FullscreenKeyListener extends KeyAdapter {
    boolean toggleEnabled = true;

    final JFrame frame;
    final DefaultComponentStyler styler;

    FullscreenKeyListener(final DefaultComponentStyler styler, final JFrame frame) {
        this.styler = styler;
        this.frame = frame;
    }

    @Override
    public void keyReleased(final KeyEvent event) {
        toggleEnabled = true;
    }

    @Override
    public void keyPressed(@NotNull final KeyEvent event) {
        if (toggleEnabled && (event.getKeyCode() == KeyEvent.VK_F11)) {
            // Any state other than NORMAL, such as maximized in one direction only, goes back to
            // NORMAL.
            if (frame.getExtendedState() == JFrame.NORMAL) {
                frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
            } else {
                frame.setExtendedState(JFrame.NORMAL);
            }

            toggleEnabled = false;
        }
    }
}
