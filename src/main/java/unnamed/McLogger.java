/*
 * File logger that appends to log.txt in the working directory. Once the analytics module is
 * initialized, it also sends errors to ExceptionTrack; warnings only go to the file.
 */
package unnamed;

import java.io.File;

public class McLogger extends FileLogWriter implements LogWriter {

	@Override
	public void initialize() {
		// Appends rather than truncating, and sets no length limit.
		setAppend(true);
		setFile(new File(UiTheme.getWorkingDirectory(), "log.txt"));
		setMaxLength(Integer.MAX_VALUE);
		ServiceLocator.getNetworkManager().initialize(); // the prefix names the versions; config_manager needs the logger
		// Depends on the network manager initialized on the line above, because its name forms the
		// tab-separated prefix.
		setPrefix(ServiceLocator.getNetworkManager().getName() + '\t');
		// Creates the working directory if it is missing, so the first write finds its folder.
		getFile().getParentFile().mkdirs();
		// Registered as the global backend last, after the file and prefix are set.
		Log.setBackend(this);
	}

	@Override
	public void error(@NotNull Throwable t) {
		super.error(t);
		// Before analytics is initialized, errors reach only the file.
		if (ModuleBootstrap.analyticsModule.getState() == InitState.INITIALIZED) {
			ExceptionTrack.send(t, true);
		}
	}

	@Override
	public void error(@NotNull String s, @NotNull Throwable t) {
		super.error(s, t);
		if (ModuleBootstrap.analyticsModule.getState() == InitState.INITIALIZED) {
			ExceptionTrack.send(t, s, true);
		}
	}

	// Writes to the log file only, without reporting the exception.
	@Override
	public void warn(@NotNull Throwable t) {
		super.error(t);
	}

	@Override
	public void warn(@NotNull String s, @NotNull Throwable t) {
		super.error(s, t);
	}
}
