/*
 * Once installed, listens for widgets being attached and makes the tooltip of each attached
 * JComponent that has a tooltip style appear at once.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

public class TooltipDelayDisabler extends WidgetListener {
  private static TooltipDelayDisabler instance;

  public static void install() {
    instance = new TooltipDelayDisabler();
    ListenerRegistry.addListener(instance);
  }

  public static void uninstall() {
    ListenerRegistry.removeListener(instance);
    instance = null;
  }

  @Override
  public void onAttach(Widget c) {
    if (c instanceof Tooltipped) {
      if (((Tooltipped) c).getTooltipStyle() != null) {
        if (c instanceof JComponent) {
          ToolTipManager ttm = ToolTipManager.sharedInstance();
          // The current initial delay is saved and set to zero while a synthetic mouse move on the
          // widget triggers the tooltip. It is restored on a later pass of the event queue.
          int dismissDelay = ttm.getInitialDelay();
          ttm.setInitialDelay(0);
          ttm.mouseMoved(new MouseEvent((JComponent) c, 0, 0, 0, 0, 0, 0, false));
          SwingUtilities.invokeLater(() -> ttm.setInitialDelay(dismissDelay));
        }
      }
    }
  }
}
