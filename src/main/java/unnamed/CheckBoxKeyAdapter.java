/*
 * Lets Enter toggle the check box: doClick runs a full programmatic click, so the same events fire
 * as for a mouse click.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CheckBoxKeyAdapter extends KeyAdapter
{
  final CheckBoxWidget checkBox;

  CheckBoxKeyAdapter(CheckBoxWidget checkBox) {
    this.checkBox = checkBox;
  }

  @Override
  public void keyPressed(@NotNull KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      checkBox.doClick();
    }
  }
}
