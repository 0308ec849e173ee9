package unnamed;

/**
 * Sends exceptions that might be handled in different ways to the user.
 *
 */
public class ExceptionTrack extends TrackingBase<ExceptionRequest> {

    /**
     * If this exception is harmful.
     */
    private final boolean fatal;

    /**
     * Creates a new exception track.
     *
     * @param throwable the throwable that happened.
     * @param isFatal   if the exception is harmful.
     */
    private ExceptionTrack(@NotNull Throwable throwable, boolean isFatal) {
        // Fatal throwables are recorded as errors and all others as exceptions, so each kind
        // follows its own switch.
        super(new ExceptionRequest(), isFatal ? TrackType.TRACK_ERROR : TrackType.TRACK_EXCEPTION);
        fatal = isFatal;
        // Location
        StackTraceElement[] trace = throwable.getStackTrace();
        // A throwable may carry an empty stack trace; the location then reads "unknown".
        StackTraceElement top = trace.length > 0 ? trace[0] : null;
        // The location has the form class.method:line, e.g. "a.B.run:42"; the line is negative
        // when the trace holds no line number.
        String location = top == null ? "unknown"
                : top.getClassName() + '.' + top.getMethodName() + ':' + top.getLineNumber();
        // Description
        String description = throwable.toString();

        // The description comes from Throwable.toString, which gives the class name and, when
        // present, the message.
        request.setLocation(location);
        request.setDescription(description);
        request.setFatal(isFatal);

        // Marked gathered here; the message constructor still adds its message afterwards, since
        // only send checks the state.
        markGathered();
    }

    /**
     * Creates a new exception track.
     *
     * @param throwable the throwable that happened.
     * @param message   the exception's custom message.
     * @param isFatal   if the exception is harmful.
     */
    private ExceptionTrack(@NotNull Throwable throwable, @NotNull String message, boolean isFatal) {
        this(throwable, isFatal);

        request.setMessage(message);
    }

    /**
     * Sends an exception track.
     *
     * @param throwable the throwable that happened.
     * @param isFatal   if the exception is harmful.
     */
    public static void send(@NotNull Throwable throwable, boolean isFatal) {
        if (Settings2.isFeatureEnabled(TrackType.TRACK_EXCEPTION)) {
            new ExceptionTrack(throwable, isFatal).send();
        }
    }

    /**
     * Sends an exception track.
     *
     * @param throwable the throwable that happened.
     * @param message   the exception's custom message.
     * @param isFatal   if the exception is harmful.
     */
    public static void send(@NotNull Throwable throwable, @NotNull String message, boolean isFatal) {
        if (Settings2.isFeatureEnabled(TrackType.TRACK_EXCEPTION)) {
            new ExceptionTrack(throwable, message, isFatal).send();
        }
    }

    @Override
    public boolean isEnabled() {
        // Fatal tracks follow the error switch, all others the exception switch.
        return fatal && Settings2.isFeatureEnabled(TrackType.TRACK_ERROR)
                || !fatal && Settings2.isFeatureEnabled(TrackType.TRACK_EXCEPTION);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackException{");
        sb.append("mFatal=").append(fatal);
        sb.append(", mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }
}
