/*
 * Client-side ViewManager that forwards each call over RMI to the RemoteViewManager found under
 * the name "viewManager" in the shared registry. initialize has to run before any other method,
 * since it performs the lookup that fills the field. Remote failures are reported through the
 * settings service and otherwise swallowed, except in isOpen.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class RemoteViewManagerClient implements ViewManager {
    /**
     * Null until initialize succeeds; it is never reset afterwards.
     */
    private RemoteViewManager viewManager;

    public RemoteViewManagerClient() {

    }

    @Override
    public void initialize() {

        try {
            // A missing binding raises NotBoundException, handled the same way as a remote
            // failure, leaving the field null.
            Services.getConnection().connect();
            this.viewManager = (RemoteViewManager) Services.getRegistry().lookup("viewManager");
        }
        catch (RemoteException | NotBoundException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public boolean isOpen(@NotNull ViewId viewId) {

        // Unlike the void methods, this one must return an answer, so after reporting a remote
        // failure it throws an IllegalArgumentException carrying no message or cause.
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
    public void setGreenPosition(@Nullable BlockPosition pos) {

        // A null position is passed through to the remote side unchanged, as is done in
        // setRedPosition.
        try {
            this.viewManager.setGreenPosition(pos);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void setRedPosition(@Nullable BlockPosition pos) {

        try {
            this.viewManager.setRedPosition(pos);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void showNote(@NotNull String name, @NotNull String value) {

        try {
            this.viewManager.showNote(name, value);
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
    public void scheduleView(@NotNull ViewId viewId) {

        try {
            this.viewManager.scheduleView(viewId);
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }
    }

    @Override
    public void showViewWith(@NotNull ViewId viewId, int layer) {

        try {
            this.viewManager.showViewWith(viewId, layer);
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
