/*
 * Serves the directory and subdirectory paths from a SettingsStore looked up over RMI as
 * "settings": getDirectory returns its text and getSubdirectory its default text.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class RemoteSettingsProxy implements ResourcePaths {
    private SettingsStore remoteSettings;

    @Override
    public void initialize() {
        try {
            Services.getConnection().connect();
            // initialize must run first. If connecting or the lookup fails, the error is only
            // logged and remoteSettings stays null, so later calls throw NullPointerException.
            remoteSettings = (SettingsStore) Services.getRegistry().lookup("settings");
        }
        catch (RemoteException | NotBoundException e) {
            Services.getSettings().log(e);
        }
    }

    @Override
    @NotNull
    public String getDirectory() {
        try {
            return remoteSettings.getText();
        }
        catch (RemoteException e) {
            // A remote failure is logged and then surfaces as IllegalArgumentException, so callers
            // never get a null path.
            Services.getSettings().log(e);
        }
        throw new IllegalArgumentException();
    }

    @NotNull
    @Override
    public String getSubdirectory() {
        try {
            return remoteSettings.getDefaultText();
        }
        catch (RemoteException e) {
            Services.getSettings().log(e);
        }
        throw new IllegalArgumentException();
    }
}
