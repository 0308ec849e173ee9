package unnamed;

import java.util.Objects;

/**
 * Immutable wrapper around a block state name. Equality and hashing use only the name.
 */
public final class UnifiedStateName {

    @NeverNull
    private final String name;

    /**
     * Constructs a UnifiedStateName from a given BlockState name, normalizing it first.
     *
     * @param normalizedName The BlockState name.
     */
    public UnifiedStateName(@NeverNull String normalizedName) {
        this.name = BlockStateNormalizer.normalize(normalizedName);
    }

    /**
     * Stores the name as given, without normalizing. It equals a normalized instance only if the
     * name passed is already normalized.
     */
    public UnifiedStateName(@NeverNull String name, boolean overrideCheck) {
        this.name = name;
    }

    /**
     * Creates a UnifiedStateName from a BlockState name.
     *
     * @param normalizedName The BlockState name.
     * @return the UnifiedStateName.
     * @see UnifiedStateName#UnifiedStateName(String)
     */
    public static UnifiedStateName of(String normalizedName) {
        return new UnifiedStateName(normalizedName);
    }

    @Override
    public String toString() {

        final StringBuilder stringBuilder = new StringBuilder("UnifiedStateName{");
        stringBuilder.append("mName=").append(name);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        // Uses an exact class check, so only instances of this same class compare equal.
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        final UnifiedStateName unifiedStateName = (UnifiedStateName) o;
        return name.equals(unifiedStateName.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @NeverNull
    public String getName() {
        return name;
    }
}
