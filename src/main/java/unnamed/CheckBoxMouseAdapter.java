/*
 * Picks the pressed icon at mouse-down, before the click toggles the state: warning if the box is
 * currently selected, error if it is not.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CheckBoxMouseAdapter extends MouseAdapter
{
  final CheckBoxWidget checkBox;

  CheckBoxMouseAdapter(CheckBoxWidget checkBox) {
    this.checkBox = checkBox;
  }

  @Override
  public void mousePressed(MouseEvent event) {
    checkBox.setPressedIcon(checkBox.isSelected()
        ? UiTheme.getIconWarning()
        : UiTheme.getIconError());
  }
}
