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
    public void addWorld(@NotNull BlockPosition pos) {

        ServiceLocator.getViewManager().addWorld(pos);
    }

    @Override
    public void removeWorld(@NotNull BlockPosition pos) {

        ServiceLocator.getViewManager().removeWorld(pos);
    }

    @Override
    public void setProperty(@NotNull String name, @NotNull String value) {

        ServiceLocator.getViewManager().setProperty(name, value);
    }

    @Override
    public void close(@NotNull ViewId viewId) {

        ServiceLocator.getViewManager().close(viewId);
    }

    @Override
    public void hide(@NotNull ViewId viewId) {

        ServiceLocator.getViewManager().hide(viewId);
    }

    @Override
    public void setLayer(@NotNull ViewId viewId, int layer) {

        ServiceLocator.getViewManager().setLayer(viewId, layer);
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
