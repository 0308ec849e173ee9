/*
 * Event that an IsmCloseTrack owns and sends; send keeps the base GATHERED, SENDING, SENT steps
 * but also passes the logger a session-control flag, set when the owner's close reason keeps IsumC
 * open or aborts closing.
 */
package unnamed;

/**
 * Concretizes tracking events related to why closing IsumC.
 *
 */
class IsmCloseEvent extends TrackingEvent {

    /**
     * The owning {@linkplain IsmCloseTrack}.
     */
    final IsmCloseTrack owner;

    IsmCloseEvent(IsmCloseTrack owner, TrackType type, String category, String action, String label) {
        super(type, category, action, label);

        this.owner = owner;
    }

    @Override
    public void send() {
        // Only a gathered event may be sent; the owner marks it gathered first.
        requireState(TrackState.GATHERED);
        setState(TrackState.SENDING);

        boolean sessionControl = false;
        // Example: ABORT_CLOSING_ISM sets the flag, while ISM_CLOSED_MANUALLY leaves it false.
        if (owner.closeReason == IsmCloseReason.ISM_KEPT_OPEN_AUTOMATICALLY
                || owner.closeReason == IsmCloseReason.ISM_KEPT_OPEN_MANUALLY
                || owner.closeReason == IsmCloseReason.ABORT_CLOSING_ISM) {

            sessionControl = true;
        }
        ServiceLocator.getLogger().putWithFlag(this, GaType.TYPE_NORMAL, sessionControl);
        requireState(TrackState.SENDING);
        setState(TrackState.SENT);
    }
}
