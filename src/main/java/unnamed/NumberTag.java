/*
 * Numeric tags that expose their value as each Java primitive width and as a boxed Number.
 */
package unnamed;

public abstract class NumberTag implements NbtTag {

    public abstract long asLong();

    public abstract int asInt();

    public abstract short asShort();

    public abstract byte asByte();

    public abstract double asDouble();

    public abstract float asFloat();

    @NotNull
    public abstract Number asNumber();
}
