package unnamed;

/**
 * Wraps tracking events into requests that send tracks to google analytics.
 *
 */
public class TrackingEvent extends TrackingBase<EventRequest> {

    /**
     * Creates a new tracking event.
     *
     * @param type the track type.
     */
    public TrackingEvent(@NotNull TrackType type) {
        // Sets no category, action or label.
        super(new EventRequest(), type);
    }

    /**
     * Creates a new tracking event.
     *
     * @param type     the track type.
     * @param category the category of the event. Can be null.
     * @param action   the action of the event. Can be null.
     * @param label    the label of the event. Can be null.
     */
    public TrackingEvent(@NotNull TrackType type, @Nullable String category, @Nullable String action, @Nullable String label) {
        super(new EventRequest(), type);

        // Null leaves a field unset, but an empty string throws IllegalArgumentException; the same
        // rule holds for action and label.
        if (category != null) {
            if (category.isEmpty()) {
                throw new IllegalArgumentException();
            }

            request.setCategory(category);
        }
        if (action != null) {
            if (action.isEmpty()) {
                throw new IllegalArgumentException();
            }

            request.setAction(action);
        }
        if (label != null) {
            if (label.isEmpty()) {
                throw new IllegalArgumentException();
            }

            request.setLabel(label);
        }
    }

    /**
     * Creates a new tracking event.
     *
     * @param type     the track type.
     * @param category the category of the event. Can not be null.
     * @param action   the action of the event. Can be null.
     * @param label    the label of the event. Can be null.
     */
    public TrackingEvent(@NotNull TrackType type, @NotNull TrackCategory category, @Nullable String action, @Nullable String label) {
        // The category's name is used, so a category given this way can not be null.
        this(type, category.getName(), action, label);
    }

    @NotNull
    public EventRequest getRequest2() {
        // Returns the request typed as EventRequest, so callers can set event fields such as the
        // value.
        return request;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackingEvent{");
        sb.append("mRequest=").append(request);
        sb.append('}');
        return sb.toString();
    }

    @Override
    @NotNull
    public Request getRequest() {
        return getRequest2();
    }
}
