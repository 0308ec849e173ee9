/*
 * Page that shows project lists grouped by genre, driven by a load state. LOADING shows an
 * animated waiting message, LOADED and UPDATED build one titled column per genre, and FAILED shows
 * an error text. getIndex returns the current state, and the populate, clearPending and onRefresh
 * hooks cast their index back to a state and forward it to changeState, applyState and
 * refreshIfPending. Thumbnails load later in a task batch and replace placeholders as they arrive.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

public class ProjectListsPanel extends BasePage {
    /**
     * Sizes the page to the error text's desired width plus two divider thicknesses, 200 high,
     * then reloads it.
     */
    @NeverNull private final Runnable onFailed = () -> {
        final int width = new HtmlPane(
            ComponentAnchor.create(this, "||p,||p")
        )
            .setTextKey("noProjectLists")
            .getDesiredWidth()
            + 2 * UiTheme.getDividerThickness();
        setDimensions(width, 200); reloadPage();
    };

    @NeverNull private final Runnable onLoaded = () -> {
        // With no genre manager present, the page falls back to the failure view.
        final Optional genreManager = ServiceLocator.getTileManager().getGenreManager();
        if (genreManager.isPresent()) {
            // The raw Optional's value is cast to GenreCatalog, so the manager must be of that
            // type.
            final List<Genre> genres = ((GenreCatalog) genreManager.get()).getGenres();
            final ArrayList<Runnable> tasks = new ArrayList<Runnable>(genres.size());
            // One column per genre; the array is shared with every ProjectListColumn, so any
            // column resize recomputes the size of the whole page.
            final AutoSizePanel[] columns = new AutoSizePanel[genres.size()];

            buildRows(columns, tasks, genres);

            // Revalidation is queued on the Swing event thread after all columns exist.
            SwingUtilities.invokeLater(() -> {
                if (getView() != null) getView().revalidate();
                for (AutoSizePanel column : columns)
                    if (column.getView() != null)
                        column.getView().revalidate();
                StructureViewManager.getViewHandler().revalidate();
            });
            final int threads = Runtime.getRuntime().availableProcessors();
            // Thumbnail tasks run in a TaskBatch named str-loader; its last argument is the larger
            // of the task count and the processor count.
            new TaskBatch(tasks, "str-loader", Math.max(tasks.size(), threads)).start();
            reloadPage();
        }
        else onFailed.run();
    };

    /**
     * Adds one row to columns[i] per project list: a thumbnail button that opens the project list
     * view, with a title below it and a description below the title.
     */
    private static void addProjectEntries(@NeverNull AutoSizePanel[] columns, @NeverNull List<Runnable> tasks, @NeverNull Genre genre, int i) {

        for (ProjectList projectList : genre.getProjectLists()) {
            final ContentPanel panel = columns[i].createRow();
            panel.setBackground(UiTheme.getTextColor().darker());
            // Starts with the placeholder, so the row appears before its thumbnail is fetched.
            final TextButton iconButton = new TextButton(
                ComponentAnchor.create(panel, "[[<>260<>,[[<>150<>"),
                Constants.EMPTY_THUMBNAIL
            );
            iconButton.withActionListener(e -> {
                StructureViewManager.projectListView.setProjectList(projectList);
                StructureViewManager.showView(StructureViewManager.projectListView);
            });
            iconButton.setCursor(Constants.HAND_CURSOR);
            // thumbnails are loaded in the background and only replace the placeholder when available
            tasks.add(() -> {
                final Icon thumbnail = projectList.getIcon(true);
                // Compares by identity: only an icon other than the placeholder replaces it.
                if (thumbnail != Constants.EMPTY_THUMBNAIL)
                    iconButton.setIcon(thumbnail);
            });

            final TextAreaField title = new TextAreaField(
                ComponentAnchor.create("V[[p,[]<8>p", iconButton)
            ).setRawText(projectList.getTitle());
            title.setForeground(UiTheme.getCardColor());

            new TextAreaField(
                ComponentAnchor.create("V[[p,[]<8>p<>", title)
            ).setRawText(projectList.getDescription());
        }
    }

    /**
     * Width is the widest column view, at least 320, plus 60. Height is 75 plus each column's
     * height plus 58. Example: columns of 280x300 and 400x200 give 460 by 691. Columns without a
     * view add nothing.
     */
    @NeverNull static Dimension computeRowsSize(@NeverNull AutoSizePanel[] columns) {
        int maxWidth = 320, rowsHeight = 75;
        for (AutoSizePanel column : columns) {
            if (column.getView() != null) {
                maxWidth = Math.max(maxWidth, column.getView().getWidth());
                rowsHeight += column.getView().getHeight() + 58;
            }
        }
        return new Dimension(60 + maxWidth, rowsHeight);
    }

    /**
     * Current load state; changeState and requestState assign it, and the loading animation thread
     * reads it.
     */
    private ProjectListsLoadState state;

    /**
     * stateApplied is true once a transition has run for the current state; repaintPending asks
     * refreshIfPending for one reload.
     */
    private boolean stateApplied, repaintPending;

    public ProjectListsPanel() {
        this.state = ProjectListsLoadState.LOADING;
    }

    @NeverNull private final Runnable onLoading = () -> {
        final String initMsg = "loading project lists";

        final TextAreaField field = new TextAreaField(
            ComponentAnchor.create(this, "||p,||p")
        ).setRawText(initMsg + "...");

        setDimensions(300, 200);

        // animates the trailing dots while the lists are still loading
        new Thread(() -> {
            // Cycles through no dot, one, two and three dots every 750 ms, and stops once the
            // state leaves LOADING or the page is hidden.
            final String[] ellipses = { "", ".", "..", "..."};
            int i = 0;

            while ((state == ProjectListsLoadState.LOADING) && isVisible()) {
                try {
                    //noinspection BusyWait
                    Thread.sleep(750);
                }
                catch (InterruptedException e) {
                    // An interrupt is reported, and the loop goes on until its condition fails.
                    ServiceLocator.getCacheManager().report(e);
                }

                // Checked again after sleeping, so a load that has just finished is not
                // overwritten by the waiting text.
                if ((state == ProjectListsLoadState.LOADING) && isVisible()) {
                    field.setText(initMsg + ellipses[i]);
                    i = (i + 1) % 4;
                }
            }
        }).start();
    };

    protected void applyState(@NeverNull ProjectListsLoadState newState) {
        // Skips only a repeat of an already applied LOADED or UPDATED state. Example: an applied
        // LOADED requested again is ignored, while LOADING or FAILED always reach the base
        // clearPending.
        if (!stateApplied || (this.state != newState) || ((newState != ProjectListsLoadState.LOADED) && (newState != ProjectListsLoadState.UPDATED))) {
            repaintPending = true; super.clearPending(newState);
        }
    }

    protected void changeState(@NeverNull ProjectListsLoadState newState) {
        // The transition is picked from the old state before state is overwritten. state is set
        // before the transition runs, because the loading thread loops only while it is LOADING.
        final Runnable transition = pickTransition(this.state, newState);
        this.state = newState;
        transition.run();
        stateApplied = true;
    }

    public void requestState(@NeverNull ProjectListsLoadState newState) {
        // When this page is showing, the view manager's panel refreshes with the new state.
        // Otherwise a changed state is only recorded, and stateApplied is cleared so the next
        // population picks its transition as if nothing had run.
        if ((StructureViewManager.getViewHandler() != null) && StructureViewManager.isActive(StructureViewManager.projectListsPanel))
            StructureViewManager.projectListsPanel.refresh(newState);
        else if (newState != state) {
            this.stateApplied = false;
            this.state = newState;
        }
    }

    private Runnable pickTransition(@NeverNull ProjectListsLoadState from, @NeverNull ProjectListsLoadState to) {
        // Once a transition has run, the only moves allowed are same-state no-ops, LOADING to
        // LOADED, UPDATED or FAILED, and LOADED to UPDATED; any other pair, such as FAILED to
        // LOADED, throws IllegalArgumentException.
        if (stateApplied) {
            if (from == to) return () -> {};
            if (from == ProjectListsLoadState.LOADING) {
                if (to == ProjectListsLoadState.LOADED || to == ProjectListsLoadState.UPDATED)
                    return onLoaded;
                if (to == ProjectListsLoadState.FAILED)
                    return onFailed;
                throw new IllegalArgumentException();
            }
            if (from == ProjectListsLoadState.LOADED && to == ProjectListsLoadState.UPDATED)
                return onLoaded;
            throw new IllegalArgumentException();
        }
        // With nothing applied yet, the target state alone decides, whatever the previous state
        // was.
        if (to == ProjectListsLoadState.LOADING)
            return onLoading;
        if (to == ProjectListsLoadState.LOADED || to == ProjectListsLoadState.UPDATED)
            return onLoaded;
        if (to == ProjectListsLoadState.FAILED)
            return onFailed;
        throw new IllegalArgumentException();
    }

    public ProjectListsLoadState getState() {
        return state;
    }

    @Override public void initialize() {
        {
            // Page header holding a label set from the projectList key.
            final ScrollChildPanel pageTitle = new ScrollChildPanel(
                SpecialView.create(this, "[[<>m<>,[[<>61", 1),
                UiTheme.getTextColor()
            );
            final LabeledField field = new LabeledField(ComponentAnchor.create(pageTitle, "[[m,]]<>p<>"));
            field.setKey("projectList");
        }

    }

    /**
     * Creates a titled column for each genre, each placed below the previous one, and fills it with its project lists.
     *
     * @param columns panels to lay out rows in
     * @param tasks icon-loading tasks to queue up
     * @param genres genres and their project lists
     */
    private void buildRows(@NeverNull AutoSizePanel[] columns, @NeverNull List<Runnable> tasks, @NeverNull List<Genre> genres) {
        // lastColumn links the layout: after the first genre, each title and column anchors to the
        // previous column.
        int i = 0; AutoSizePanel lastColumn = null;
        for (Genre genre : genres) {
            final SpecialView s;
            // Title view indices start at 1, one per genre.
            if (i == 0) s = SpecialView.create(this, "||<>m<>,[[<76>45", 1 + i);
            else s = SpecialView.create("||<>m<>,[]45", lastColumn, 1 + i);

            final ScrollChildPanel g = new ScrollChildPanel(s, 61, UiTheme.getTextColor());
            final LabeledField genreFmt = new LabeledField(
                ComponentAnchor.create(g, "[[m,]]<>p<>")
            );
            genreFmt.setRawText(genre.getUri());

            final ComponentAnchor anchor;
            if (i == 0) anchor = ComponentAnchor.create(this, "||<>m<>,[[<136>p");
            else anchor = ComponentAnchor.create("[[<>m<>,[]<75>p", lastColumn);
            // Every column receives the whole columns array, including the slots that later genres
            // fill.
            lastColumn = new ProjectListColumn(this, anchor, 260, 260, columns);

            lastColumn.setBackground(UiTheme.getTextColor());
            columns[i] = lastColumn;
            addProjectEntries(columns, tasks, genre, i);
            lastColumn = columns[i];
            ++i;
        }
    }

    public void refreshIfPending(@NeverNull ProjectListsLoadState newState) {
        if (repaintPending) {
            // The flag is cleared before queueing, so several calls made before the reload give
            // one reload; newState is not used.
            repaintPending = false; SwingUtilities.invokeLater(this::reloadPage);
        }
    }

    @NeverNull @Override public String getPath() {
        return "structure-lists/overview/";
    }

    @NeverNull @Override public ViewId getViewType() {
        return ViewId.VIEW_PROJECT_LISTS;
    }

    @Override public int getViewIndex() {
        return 1;
    }

    @NeverNull @Override public ToolFeature getFeature() {
        return ToolFeature.PROJECT_LISTS;
    }

    /**
     * The state serves as the index that the hooks below cast back, so any index they receive must
     * be a ProjectListsLoadState.
     */
    @Override public Object getIndex() {
        return getState();
    }

    @Override protected void clearPending(@NeverNull Object index) {
        applyState((ProjectListsLoadState) index);
    }

    @Override public void onRefresh(@NeverNull Object index) {
        refreshIfPending((ProjectListsLoadState) index);
    }

    @Override protected void populate(@NeverNull Object index) {
        changeState((ProjectListsLoadState) index);
    }
}
