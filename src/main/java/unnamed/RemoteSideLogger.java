/*
 * Logger for the game side. It writes to minecraft_log.txt in the ISM directory until a remote
 * logger is found in the registry, then forwards messages there with an "MCSide: " prefix. A
 * RemoteException while forwarding is logged and the message goes to the file instead. disconnect
 * returns it to file-only logging.
 */
package unnamed;

import java.io.File;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;

public class RemoteSideLogger implements LogTarget {
	@Nullable
	private RemoteLogger remoteLogger;
	private final LogBackend fileLogger;

	public RemoteSideLogger() {
		final File file = new File(Services.ismDirectory, "minecraft_log.txt");
		fileLogger = new FileLogWriter(file, true);
		// Registered in the constructor so that logging works before initialize.
		Log.setBackend(fileLogger);
	}

	@Override
	public void initialize() {
		try {
			Services.getConnection().connect();
			Registry registry = Services.getRegistry();
			remoteLogger = (RemoteLogger) registry.lookup(RemoteLogger.NAME);
		} catch (RemoteException | NotBoundException e) {
			// On failure remoteLogger stays null, so later calls keep writing to the file.
			fileLogger.error(e);
		}
	}

	@Override
	public void log(@NotNull String s) {
		try {
			if (remoteLogger == null) {
				fileLogger.error(s);
			} else {
				remoteLogger.log("MCSide: " + s);
			}
			// Reached only if forwarding did not throw; on RemoteException the catch writes to the
			// file and prints nothing.
			System.err.println(s);
		} catch (RemoteException e) {
			logRemoteException(e);
			fileLogger.error(s);
		}
	}

	@Override
	public void log(@NotNull Throwable t) {
		try {
			if (remoteLogger == null) {
				fileLogger.error(t);
			} else {
				remoteLogger.log("MCSide: ", t);
			}
			t.printStackTrace();
		} catch (RemoteException e) {
			logRemoteException(e);
			fileLogger.error(t);
		}
	}

	@Override
	public void log(@NotNull String s, @NotNull Throwable t) {
		try {
			if (remoteLogger == null) {
				fileLogger.error(s, t);
			} else {
				remoteLogger.log("MCSide: " + s, t);
			}
			System.err.println(s);
			t.printStackTrace();
		} catch (RemoteException e) {
			logRemoteException(e);
			fileLogger.error(s, t);
		}
	}

	@Override
	public void logRemoteException(@NotNull RemoteException e) {
		e.printStackTrace();
		fileLogger.error(e);
	}

	@Override
	public void disconnect() {
		remoteLogger = null;
	}
}
