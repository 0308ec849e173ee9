/*
 * Draws attention to a component by switching its border between the hover border and its normal
 * border on a background thread. It also calls any "postTip" action in the component's action map
 * each time the tip turns on or off.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Action;
import javax.swing.JComponent;

public class TipBorderFlasher {
    @NotNull
    private final AtomicBoolean running = new AtomicBoolean(false);
    private JComponent component;
    private boolean active;

    public TipBorderFlasher(JComponent component) {
        this.component = component;
    }

    public void activate() {
        active = true;
        startFlashing();
        firePostTip();
    }

    public void deactivate() {
        active = false;
        // Restores the border that matches focus, so a focused component gets its focus border
        // back.
        component.setBorder(component.isFocusOwner()? UiTheme.getBorderFocus() : UiTheme.getBorderDefault());
        firePostTip();
    }

    private void firePostTip() {
        // The action is optional; a component with no "postTip" mapping is skipped.
        Action action = component.getActionMap().get("postTip");
        if (action != null) {
            action.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, ""));
        }
    }

    private void startFlashing() {
        if (running.compareAndSet(false, true)) {
            new Thread(() -> {
                // Four steps of 400 ms each run hover, normal, hover, normal, so a run lasts about
                // 1.6 seconds and ends on the normal border.
                int iterations = 4;
                for (int i = 0; i < iterations; i++) {
                    if (i % 2 == 0)
                        component.setBorder(UiTheme.getBorderHover());
                    else
                        component.setBorder(component.isFocusOwner()? UiTheme.getBorderFocus() : UiTheme.getBorderDefault());
                    try {
                        Thread.sleep(400L);
                    } catch (InterruptedException ex) {Log.error(ex);}
                }
                // Reset after the loop so the next activate can flash again.
                running.set(false);
            }).start();
        }
    }

    public void setComponent(JComponent component) {
        this.component = component;
    }

    public boolean isActive() {return active;}
}
