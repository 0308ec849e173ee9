/*
 * Builds the local structures page from four parts: a header with an info note and a label, a drop
 * area with add buttons, a paged grid, and a filter bar. Files reach addFiles in two ways, by
 * drag-and-drop onto the drop area or through a file chooser, and addFiles hands each file to the
 * clipboard manager. When at least one file is accepted, the manager is saved and the page is
 * rebuilt. The names of files that fail conversion are collected and shown in a dialog. The grid
 * field is set in populate and used by rebuild, so populate must run before rebuild.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

public class LocalStructuresPanel extends BasePage<Integer> {

    /**
     * The dialog is parented to the main panel and renders its text through buildNotAddedMessage.
     */
    private static void showNotAddedDialog(@NotNull List<String> failedNames) {
        new NotAddedDialog(ServiceLocator.getViewStateManager().getPanel(),
                DialogSize.THREE, failedNames)
                .setTitleKey("note")
                .showDialog();
    }

    /**
     * Singular or plural keys are chosen by the list size. For example, names "a" and "b" give the
     * plural opening key, then each name on its own line, indented four spaces and quoted, then
     * the plural closing key. An empty list gets the plural keys and no name lines.
     */
    static String buildNotAddedMessage(@NotNull List<String> failedNames) {
        StringBuilder b = new StringBuilder()
                .append(Translations.translate(failedNames.size() == 1
                                ? "te.locAdded1"
                                : "te.locsAdded1"))
                .append(Lines.NEWLINE);
        for (String name : failedNames) {
            b.append("    \"").append(name).append('"').append(Lines.NEWLINE);
        }
        b.append(Translations.translate(failedNames.size() == 1
                ? "te.locAdded2"
                : "te.locsAdded2"));
        return b.toString();
    }

    /**
     * Null until populate creates it.
     */
    private ProjectPageList grid;

    @Override
    public void initialize() {
        ScrollChildPanel headerPanel = new ScrollChildPanel(
                ComponentAnchor.create(this, "[[<>m<>,[[<>61"),
                UiTheme.getTextColor());
        TextButton infoButton = new TextButton(ComponentAnchor.create(
                headerPanel, "]]p<30>,]]s<>"))
                .withActionListener(e -> {
                    // The note id is the page path from getPath with the dialog segment and
                    // "info/" appended.
                    String id = ViewMode.PRE_LIBRARY.toString()
                            + ViewMode.LIST
                            + "local-structures/"
                            + ViewMode.DIALOG
                            + "info/";
                    NoteDialogs.createNote(
                            ServiceLocator.getViewStateManager().getPanel(),
                            Translations.translate("te.localInfo"),
                            id)
                            .showDialog();
                })
                .setTextKey("info");
        LabeledField addLocStr = new LabeledField(ComponentAnchor.create("H][m,]]p<>", infoButton));
        addLocStr.setKey("addLocStr");
        // The drop area is built after the header, on its own panel.
        computeWidth();
    }

    // Builds the drop area and the buttons for adding structure files.
    private void computeWidth() {
        ContentPanel panel = new ContentPanel(
                ComponentAnchor.create(this, "[[<>m<>,[[<61>259"),
                UiTheme.getTextColor());

        Optional<BufferedImage> icon = ImageUtils.readSecondaryImage("add_local");
        // Without the add_local image, no drop area or buttons are created and a
        // NullPointerException is thrown.
        if (icon.isPresent()) {
            ImageIcon addIcon = ImageUtils.imageToIcon(
                    ImageUtils.tint(icon.get(), UiTheme.getProgressColor()));
            // One listener serves both the icon button and the text button, so both open the same
            // chooser.
            ActionListener listener = computeHeight();
            TextButton textButton = new TextButton(ComponentAnchor.create(panel, "||p,[[p"), addIcon)
                    .withActionListener(listener);
            textButton.setCursor(Constants.HAND_CURSOR);
            TextAreaField field = new TextAreaField(ComponentAnchor.create("||p,[]p", textButton)).setKey("dropFiles");
            TextButton button = new TextButton(ComponentAnchor.create("V[[<30>p,[]30", field))
                    .withActionListener(listener)
                    .setTextKey("addStrs");
            // The same handler is installed on the panel and on each of its three children, so a
            // drop on any of them is accepted.
            FileDropListener handler = this::addFiles;
            SwingUtil.setDropHandler(panel, handler);
            SwingUtil.setDropHandler(textButton, handler);
            SwingUtil.setDropHandler(field, handler);
            SwingUtil.setDropHandler(button, handler);
            return;
        }
        throw new NullPointerException();
    }

    private void addFiles(final List<File> files) {
        boolean any = false;
        List<String> failedNames = new LinkedList<>();
        for (File file : files) {
            try {
                ServiceLocator.getClipboardManager().addFile(file);
                any = true;
            } catch (ConvertException e) {
                failedNames.add(file.getName());
                ServiceLocator.getCacheManager().report(e);
            }
        }
        // Save and rebuild happen once, after the loop, and only if some file was accepted. For
        // example, three files with one failure give one save, one rebuild and a dialog naming one
        // file with the singular keys.
        if (any) {
            ServiceLocator.getClipboardManager().save();
            this.rebuild();
        }
        if (!failedNames.isEmpty()) {
            showNotAddedDialog(failedNames);
        }
    }

    // Opens a file chooser for picking structure files to add.
    @NotNull
    private ActionListener computeHeight() {
        // The chooser is opened on a later turn of the event queue, not inside the action
        // callback.
        return e -> SwingUtilities.invokeLater(() -> {
            // The chooser starts two directory levels above the working directory.
            File dir = UiTheme.getWorkingDirectory()
                    .getParentFile()
                    .getParentFile();
            FileChooser chooser = new FileChooser(dir).setTitleKey("addStrs");
            chooser.setMultiSelectionEnabled(true);
            int result = chooser.showOpenDialog(null);
            // Cancelling or closing the chooser adds nothing.
            if (result == JFileChooser.APPROVE_OPTION) {
                addFiles(Arrays.asList(chooser.getSelectedFiles()));
            }
        });
    }

    @Override
    protected void populate(Integer oldModel) {
        ScrollChildPanel panel = new ScrollChildPanel(
                SpecialView.create(this, "[[<>m<>,[[<320>61", 1),
                UiTheme.getTextColor());

        TextAreaField locStr = new TextAreaField(ComponentAnchor.create(panel, "[[<30>p,]]<>p<5>"))
                .setKey("locStr");
        locStr.setForeground(UiTheme.getCardColor());
        locStr.setFont(UiTheme.getFontTooltip());

        new ContentPanel(
                ComponentAnchor.create(panel, "[[m,]]1<>"),
                UiTheme.getPanelAltColor());

        // This panel is passed as owner, so the grid's setContentSize resizes this page.
        grid = new LocalStructureGrid(this,
                ComponentAnchor.create(this, "||<>m<>,[[<426>p"), StructureViewManager.getViewHandler());
        grid.buildToggles(ComponentAnchor.create(panel, "]]p<30>,]]p<5>"));
        grid.buildPager(ComponentAnchor.create(this, "||p,]]p<25>"));

        Widgets.addFilterBar(this, 440,
                ComponentAnchor.create(new ScrollChildPanel(
                        SpecialView.create(this, "[[<>m<>,[[<381>60", 1), 61, UiTheme.getTextColor()),
                        "||<30>M850<30>,||<>30<>"),
                grid);
        // The first page is loaded only after the toggles, pager and filter bar are attached to
        // the grid.
        grid.refreshPage();
    }

    public void rebuild() {
        // The grid created by the earlier populate call is refreshed after the reset and before
        // the view is shown again.
        this.reset();
        grid.refreshPage();
        StructureViewManager.showView(this); // reset left the page empty: build it anew
    }

    @Override
    public void onRefresh(Integer oldModel) {
        // The reload is queued on the event thread instead of running inside the refresh call.
        SwingUtilities.invokeLater(this::reloadPage);
    }

    @Override
    @NotNull
    public String getPath() {
        // The info note id and the not-added dialog's note text both start with this path.
        return ViewMode.PRE_LIBRARY.toString() + ViewMode.LIST + "local-structures/";
    }

    @Override
    @NotNull
    public ViewId getViewType() {
        return ViewId.VIEW_LOCAL_STRUCTURES;
    }

    @Override
    public int getViewIndex() {
        return 14;
    }

    @Override
    @NotNull
    public ToolFeature getFeature() {
        return ToolFeature.LOCAL_STRUCTURES;
    }
}
