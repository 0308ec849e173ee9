/*
 * Lifecycle states of a lazily initialized component. Each has a lower-case string value that is
 * also its UID. LazyComponent moves from NOT_STARTED through INITIALIZING to INITIALIZED or
 * FAILED.
 */
package unnamed;

public enum InitState implements State {

    NOT_STARTED("not_started"),
    INITIALIZING("initializing"),
    INITIALIZED("initialized"),
    FAILED("failed");

    @Cw
    private final String value;

    InitState(@Cw final String value) {
        this.value = value;
    }

    /**
     * Debug form; FAILED prints as EInitializableStates{mUID='failed'}.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("EInitializableStates{");
        builder.append("mUID='").append(value).append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Cw
    public String getValue() {
        return this.value;
    }

    @Cw
    @Override
    public Object getUID() {
        return getValue();
    }
}
