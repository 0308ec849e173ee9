/*
 * Shows the check box's focus border while it has keyboard focus, unless focus arrives while the
 * mouse is over it, and hides the border when focus is lost.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class CheckBoxFocusListener implements FocusListener
{
  final CheckBoxWidget checkBox;

  CheckBoxFocusListener(CheckBoxWidget checkBox) {
    this.checkBox = checkBox;
  }

  @Override
  public void focusLost(FocusEvent event) {
    checkBox.setBorderPainted(false);
  }

  @Override
  public void focusGained(FocusEvent event) {
    if (!checkBox.getModel().isRollover()) {
      checkBox.setBorderPainted(true);
    }
  }
}
