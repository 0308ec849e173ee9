package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class RemoteViewManagerClient implements ViewManager {
    private RemoteViewManager viewManager;

    public RemoteViewManagerClient() {

    }

    @Override
    public void initialize() {

        try {
            Services.getConnection().connect();
            this.viewManager = (RemoteViewManager) Services.getRegistry().lookup("viewManager");
        }
        catch (RemoteException | NotBoundException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public boolean isOpen(@NotNull ViewId viewId) {

        try {
            return this.viewManager.isOpen(viewId);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void open(@NotNull ViewId viewId, @NotNull BlockPosition pos, int index) {

        try {
            this.viewManager.open(viewId, pos, index);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void addWorld(@Nullable BlockPosition pos) {

        try {
            this.viewManager.addWorld(pos);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void removeWorld(@Nullable BlockPosition pos) {

        try {
            this.viewManager.removeWorld(pos);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void setProperty(@NotNull String name, @NotNull String value) {

        try {
            this.viewManager.setProperty(name, value);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void close(@NotNull ViewId viewId) {

        try {
            this.viewManager.close(viewId);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void hide(@NotNull ViewId viewId) {

        try {
            this.viewManager.hide(viewId);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void setLayer(@NotNull ViewId viewId, int layer) {

        try {
            this.viewManager.setLayer(viewId, layer);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void focus(@NotNull ViewId viewId) {

        try {
            this.viewManager.focus(viewId);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void showMainWindow() {

        try {
            this.viewManager.showMainWindow();
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }
}
