/*
 * Timed dialog that lists the names of files that could not be added. Its text comes from
 * LocalStructuresPanel.buildNotAddedMessage, and an OK button disposes the dialog.
 */
package unnamed;

import java.awt.Frame;
import java.util.List;

import javax.swing.SwingUtilities;

final class NotAddedDialog extends TimedDialog {
    final List failedNames;

    NotAddedDialog(Frame parent, DialogSize size, List failedNames) {
        super(parent, size);
        this.failedNames = failedNames;
    }

    @Override
    public void build(@NotNull AppDialog dialog) {
        ScrollContainer container = ScrollContainer.create(
                ComponentAnchor.create(dialog, "[[<>m<>,[[<>m<60>"));
        TextAreaField text = new TextAreaField(ComponentAnchor.create(container, "||m,[[p"))
                .setRawText(LocalStructuresPanel.buildNotAddedMessage(failedNames));
        // The focus width is the THREE dialog width less two divider thicknesses, which matches
        // the size the panel opens this dialog with.
        container.currentPage().focusChild(text, DialogSize.THREE.getWidth() - 2 * UiTheme.getDividerThickness());
        new TextButton(ComponentAnchor.create(dialog, "]]p,]]s"))
                .withActionListener(e -> dialog.dispose())
                .requestFocusDelayed()
                .setTextKey("ok");
    }

    @Override
    public void onInit() {
        // finish runs on a later turn of the event queue through invokeLater, not during init
        // itself.
        SwingUtilities.invokeLater(this::finish);
    }

    @Override
    @NotNull
    protected String getNoteText() {
        return ViewMode.PRE_LIBRARY.toString()
                + ViewMode.LIST
                + "local-structures/"
                + ViewMode.DIALOG
                + "not-added/";
    }
}
