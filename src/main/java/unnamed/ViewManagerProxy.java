/*
 * Implements the RemoteViewManager interface that RemoteViewManagerClient calls through, by
 * handing each call to the EditorListener in ServiceLocator's viewManager slot. The slot is read
 * on every call, so a listener set with setViewManager after this proxy exists is still used, but
 * one must be set before the first call. showMainWindow is the one exception and shows the window
 * through the view state manager.
 */
package unnamed;

public class ViewManagerProxy implements RemoteViewManager {
    public ViewManagerProxy() {

    }

    @Override
    public boolean isOpen(@NotNull ViewId viewId) {

        return ServiceLocator.getViewManager().isOpen(viewId);
    }

    @Override
    public void open(@NotNull ViewId viewId, @NotNull BlockPosition pos, int index) {

        ServiceLocator.getViewManager().open(viewId, pos, index);
    }

    @Override
    public void setGreenPosition(@NotNull BlockPosition pos) {

        ServiceLocator.getViewManager().setGreenPosition(pos);
    }

    @Override
    public void setRedPosition(@NotNull BlockPosition pos) {

        ServiceLocator.getViewManager().setRedPosition(pos);
    }

    @Override
    public void showNote(@NotNull String name, @NotNull String value) {

        ServiceLocator.getViewManager().showNote(name, value);
    }

    @Override
    public void close(@NotNull ViewId viewId) {

        ServiceLocator.getViewManager().close(viewId);
    }

    @Override
    public void scheduleView(@NotNull ViewId viewId) {

        ServiceLocator.getViewManager().scheduleView(viewId);
    }

    @Override
    public void showViewWith(@NotNull ViewId viewId, int layer) {

        ServiceLocator.getViewManager().showViewWith(viewId, layer);
    }

    @Override
    public void focus(@NotNull ViewId viewId) {

        ServiceLocator.getViewManager().focus(viewId);
    }

    @Override
    public void showMainWindow() {

        ServiceLocator.getViewStateManager().show();
    }
}
