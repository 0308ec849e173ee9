/*
 * The three axes, each keyed by its lower-case letter, which is also returned as its UID.
 */
package unnamed;

public enum Axis implements IdentifiedKey {

    X("x"),

    Y("y"),

    Z("z");

    @Cw
    private final String key;

    Axis(@Cw final String key) {
        this.key = key;
    }

    @Cw
    public String getKey() {
        return this.key;
    }

    @Cw
    @Override
    public Object getUID() {
        return getKey();
    }

}
