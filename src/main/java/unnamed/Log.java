/*
 * Static logging facade that forwards every error and warning call to a single LogBackend.
 * setBackend must run before any logging call, because each method calls the stored backend
 * directly. A later setBackend replaces the backend for all callers.
 */
package unnamed;

public final class Log {

    private static LogBackend backend;

    private Log() {}

    public static void setBackend(@Validated LogBackend backend) {
        Log.backend = backend;
    }

    public static void error(Throwable e) { backend.error(e); }

    public static void error(String msg) { backend.error(msg); }

    public static void error(String msg, Throwable e) { backend.error(msg, e); }

    public static void warn(@Validated String msg) { backend.warn(msg); }

    public static void warn(@Validated Throwable e) { backend.warn(e); }

    public static void warn(@Validated String msg, @Validated Throwable e) { backend.warn(msg, e); }

    public static LogBackend getBackend() {
        return backend;
    }
}
