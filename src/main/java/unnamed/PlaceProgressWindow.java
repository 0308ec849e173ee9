/*
 * Dialog that shows the placed-block count as a progress bar; the client's polling thread pushes
 * each progress snapshot into it.
 */
package unnamed;

public class PlaceProgressWindow extends AppDialog {

    /**
     * Stays null until build creates it, so updateProgress ignores calls made before that.
     */
    @Nullable
    private BoundProgressBar progressBar;

    public PlaceProgressWindow() {

        // The dialog is shown from the constructor, so creating it is enough to display it.
        super(ServiceLocator.getViewStateManager().getPanel(), DialogSize.FOUR);
        setTitleKey("pro");
        showDialog();
    }

    @Override
    public void build(@NotNull final AppDialog pMainComponent) {

        final TextAreaField placedBlocks = new TextAreaField(ComponentAnchor.create(pMainComponent, "[[p,[[p"))
                .setRawText("Placed Blocks");

        progressBar = new BoundProgressBar(ComponentAnchor.create("V[[m,[]<8>25", placedBlocks));
        progressBar.setStringPainted(false);

        final TextAreaField close = new TextAreaField(ComponentAnchor.create(pMainComponent, "[[p,]]p"));
        close.setKey("closeWin");
    }

    public void updateProgress(final ProgressInfo progress) {

        if (progressBar == null) {
            return;
        }

        // Only the block counts are shown; light, chunk and entity counts are ignored.
        progressBar.setValue(progress.getCurrentBlocks());
        progressBar.setMaximum(progress.getMaxBlocks());
    }
}
