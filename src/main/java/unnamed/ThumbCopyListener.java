package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

/**
 * Prints the code for adding the shown thumbnail when clicked.
 */
class ThumbCopyListener extends MouseAdapter {

    final ThumbPanel owner;

    /**
     * Creates a new listener.
     *
     * @param owner the thumbnail panel
     */
    ThumbCopyListener(final ThumbPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        for (final Pair<String, ImageIcon> data : owner.entries) {
            // Icons are compared by reference to find the entry behind the selected thumbnail.
            if (data.getSecond() == owner.thumbs.get(owner.selectedIndex).getSecond()) {
                final String test = ".addThumb(\"" + owner.detailPanel.getId() + "\", \"" + data.getFirst() + "\");";
                System.err.println(test);
                // Prints only the first matching entry. If none matches, nothing is printed.
                break;
            }
        }
    }

}
