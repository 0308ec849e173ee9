/*
 * Logging target behind Log. error and warn each accept a message, a throwable, or both.
 */
package unnamed;

public interface LogBackend {
    void error(@Validated Throwable exc);
    void error(@Validated String msg);
    void error(@Validated String msg, @Validated Throwable e);
    void warn(@Validated String msg);
    void warn(@Validated Throwable e);
    void warn(@Validated String msg, @Validated Throwable e);
}
