/*
 * Serves the remote logger interface by passing every message and throwable to the cache manager's
 * error methods, so remote log calls end up in the local log.
 */
package unnamed;

public class LocalLogForwarder implements RemoteLogger {

	@Override
	public void log(@NotNull String s) { ServiceLocator.getCacheManager().error(s); }

	@Override
	public void log(@NotNull Throwable t) { ServiceLocator.getCacheManager().error(t); }

	@Override
	public void log(@NotNull String s, @NotNull Throwable t) { ServiceLocator.getCacheManager().error(s, t); }

}
