/*
 * Forwards gameplay analytics (events, per-player session totals, block breaks, places and uses)
 * to a remote object obtained over Java RMI. initialize opens the service connection and then
 * looks the remote object up by its bound name. Each record method calls the remote method of the
 * same name with its arguments unchanged. A RemoteException in any call is logged through the
 * settings service and swallowed, so callers never see remote failures.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class AnalyticsClient implements Initializable, Analytics {

    /**
     * Stays null until initialize succeeds, so initialize has to run before any record method.
     */
    private RemoteAnalytics remote;

    @Override
    public void initialize() {
        try {
            // The connection is opened before the registry lookup. If either step throws, remote
            // keeps its previous value and the error is only logged.
            Services.getConnection().connect();
            remote = (RemoteAnalytics) Services.getRegistry().lookup("minecraftAnalytics");
        } catch (RemoteException | NotBoundException e) {
            Services.getSettings().logError(e);
        }
    }

    @Override
    public void recordEvent(@Validated Event e, @Validated EventData data) {
        try {
            remote.recordEvent(e, data);
        } catch (RemoteException ex) {
            Services.getSettings().logError(ex);
        }
    }

    @Override
    public void recordSession(@Validated String worldName, @Validated String playerName, int wins, long played, long lastPlayed, long winTime, long totalWinTime) {
        try {
            remote.recordSession(worldName, playerName, wins, played, lastPlayed, winTime, totalWinTime);
        } catch (RemoteException ex) {
            Services.getSettings().logError(ex);
        }
    }

    @Override
    public void recordBlockBreak(@Validated BlockPos2 pos, int x, int y, int z) {
        try {
            // The position object and the separate x, y and z are all forwarded as given. Nothing
            // here checks that they agree.
            remote.recordBlockBreak(pos, x, y, z);
        } catch (RemoteException ex) {
            Services.getSettings().logError(ex);
        }
    }

    @Override
    public void recordBlockPlace(@Validated BlockPos2 pos, int x, int y, int z) {
        try {
            remote.recordBlockPlace(pos, x, y, z);
        } catch (RemoteException ex) {
            Services.getSettings().logError(ex);
        }
    }

    @Override
    public void recordBlockUse(@Validated BlockPos2 pos, int x, int y, int z) {
        try {
            remote.recordBlockUse(pos, x, y, z);
        } catch (RemoteException ex) {
            Services.getSettings().logError(ex);
        }
    }
}
