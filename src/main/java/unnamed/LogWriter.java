/*
 * Adds a family of logging entry points on top of LogBackend, each a default that hands its
 * arguments to error. An implementor therefore supplies only the backend's error methods, and
 * overriding error changes the behaviour of all of these at once.
 */
package unnamed;

import java.rmi.RemoteException;

public interface LogWriter extends Initializable, LogBackend {

	default void report(@NotNull Throwable t) { error(t); }

	default void handleError(@NotNull Throwable t) { error(t); }

	default void log(@NotNull Throwable t) { error(t); }

	default void log(@NotNull String s) { error(s); }

	default void logError(@NotNull Throwable t) { error(t); }

	default void logError(@NotNull String s, @NotNull Throwable t) { error(s, t); }

	default void logException(@NotNull Throwable t) { error(t); }

	default void logRemoteException(@NotNull RemoteException e) { error(e); }

	default void reportException(@NotNull Throwable t) { error(t); }

	default void reportError(@NotNull Throwable t) { error(t); }
}
