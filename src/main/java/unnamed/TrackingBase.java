package unnamed;

/**
 * A Google Analytics tracking base.
 *
 */
public class TrackingBase<T extends Request<T>> implements Trackable, StateMachine<TrackState> {

    /**
     * The request for this track.
     */
    @NotNull
    protected final T request;
    /**
     * The measure of this track. Tells what is tracked.
     *
     * @see TrackType
     */
    @NotNull
    private final TrackType trackType;
    /**
     * The state of this track. Tells where in the tracking process the track is.
     * Default is {@linkplain TrackState#GATHERING}.
     *
     * @see TrackState
     */
    @NotNull
    private TrackState state = TrackState.GATHERING;
    /**
     * The Google Analytics type for this track event.
     *
     */
    @NotNull
    private GaType gaType = GaType.TYPE_NORMAL;

    /**
     * Creates a new tracking base for a track.
     *
     * @param request the request.
     * @param type    the {@linkplain TrackType track type}.
     */
    public TrackingBase(@NotNull T request, @NotNull TrackType type) {
        // Each track starts in GATHERING with the normal Google Analytics type.
        this.request = request;
        trackType = type;
    }

    /**
     * Puts a new integer parameter into the request.
     *
     * @param param the parameter's key.
     * @param value the parameter's value.
     */
    public void setParam(@NotNull IntKey param, int value) {
        // The key's UID is used as the parameter index, e.g. FREE_TEXT puts the value under index
        // 3.
        request.put(param.getUID().intValue(), Integer.toString(value));
    }

    /**
     * Puts a new String parameter into the request.
     *
     * @param param the parameter's key.
     * @param value the parameter's value.
     */
    public void setParam(@NotNull IntKey param, @NotNull String value) {
        request.put(param.getUID().intValue(), value);
    }

    /**
     * Puts a new boolean metric into the request.
     *
     * @param metric the metric's key.
     * @param value  the metric's value.
     */
    public void setMetric(@NotNull TrackMetric metric, boolean value) {
        // Booleans are sent as "1" or "0".
        request.putMetric(metric.getIndex().intValue(), value ? "1" : "0");
    }

    /**
     * Puts a new integer metric into the request.
     *
     * @param metric the metric's key.
     * @param value  the metric's value.
     */
    public void setMetric(@NotNull TrackMetric metric, int value) {
        // Numbers are sent as decimal text, e.g. 1500 becomes "1500".
        request.putMetric(metric.getIndex().intValue(), Integer.toString(value));
    }

    /**
     * Puts a new long metric into the request.
     *
     * @param metric the metric's key.
     * @param value  the metric's value.
     */
    public void setMetric(@NotNull TrackMetric metric, long value) {
        request.putMetric(metric.getIndex().intValue(), Long.toString(value));
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackingBase{");
        sb.append("mRequest=").append(request);
        sb.append(", mMeasure=").append(trackType);
        sb.append(", mState=").append(state);
        sb.append(", mGAType=").append(gaType);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void send() {
        // A track is sent only from GATHERED, so one that was never marked gathered, or was
        // already sent, is refused by requireState.
        requireState(TrackState.GATHERED);
        state = TrackState.SENDING;
        // The logger must not change the state; the second check makes sure it is still SENDING
        // before it becomes SENT.
        ServiceLocator.getLogger().put(this, gaType);
        requireState(TrackState.SENDING);
        state = TrackState.SENT;
    }

    @Override
    public boolean isEnabled() {
        // Follows the switch of this track's own type.
        return Settings2.isFeatureEnabled(trackType);
    }

    /**
     * Sets the Google Analytics type for this track event.
     *
     * @param type the google analytics type.
     * @see GaType
     */
    public void setGaType(@NotNull GaType type) {
        gaType = type;
    }

    /**
     * Marks this tracking event as gathered.
     *
     * @return this event for method calls.
     */
    @NotNull
    public TrackingBase markGathered() {
        // The current state is not checked.
        state = TrackState.GATHERED;
        return this;
    }

    /**
     * Set the current {@linkplain TrackState state}.
     *
     * @param state the new state.
     */
    public void setState(@NotNull TrackState state) {
        // Lets subclasses that override send, like IsmCloseEvent, step through the same states.
        this.state = state;
    }

    @Override
    @NotNull
    public Request getRequest() {
        return request;
    }

    @Override
    @NotNull
    public TrackType getMeasure() {
        return trackType;
    }

    @Override
    @NotNull
    public State getState() {
        return state;
    }
}
