/*
 * Logging contract for the side that forwards to a remote logger. logError and report fall back to
 * log(Throwable), and disconnect drops the remote link.
 */
package unnamed;

import java.rmi.RemoteException;

public interface LogTarget extends Initializable {
	void log(@NotNull String s);

	void log(@NotNull Throwable t);

	void log(@NotNull String s, @NotNull Throwable t);

	void logRemoteException(@NotNull RemoteException e);

	default void logError(@NotNull Throwable t) { log(t); }

	default void report(@NotNull Throwable t) { log(t); }


	void disconnect();
}
