/*
 * On a mouse press, swaps the favorite toggle's pressed icon, tooltip and caption key to follow
 * its selection state. Widgets.createFavoriteToggle builds it with the favorite tooltip as
 * selectedTip and the unfavorite tooltip as unselectedTip.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FavoriteMouseListener extends MouseAdapter {
    final ToggleField button;
    final TooltipText selectedTip;
    final TooltipText unselectedTip;
    final TextAreaField label;

    FavoriteMouseListener(ToggleField button, TooltipText selectedTip, TooltipText unselectedTip, TextAreaField label) {
        this.button = button;
        this.selectedTip = selectedTip;
        this.unselectedTip = unselectedTip;
        this.label = label;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Each choice here is the inverse of the setup in createFavoriteToggle, where a favorite
        // starts with the defav caption and tooltip, so a press shows what the click will lead to.
        button.setPressedIcon(button.isSelected() ? Widgets.favIcon : Widgets.favPressedIcon);
        button.setTipProvider(button.isSelected() ? selectedTip : unselectedTip);
        label.setKey(button.isSelected() ? "fav" : "defav");
    }
}
