/*
 * Lets a ToggleField be toggled with the Enter key by doing a programmatic click, which flips its
 * state and fires its action listeners; every other key is ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ToggleKeyAdapter extends KeyAdapter {
    final ToggleField toggle;

    ToggleKeyAdapter(ToggleField toggle) {this.toggle = toggle;}

    @Override public void keyPressed(@NotNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.VK_ENTER: {
                // doClick runs the same path as a mouse click, so listeners added through onAction
                // also fire.
                toggle.doClick();
                break;
            }
        }
    }
}
