package unnamed;

/**
 * The parameter index of every log request for custom dimensions.
 *
 */
public enum CustomDimension implements IntKey {
    /**
     * Current java version.
     */
    JAVA_VERSION(1),
    /**
     * Current minecraft version.
     */
    MINECRAFT_VERSION(2),
    /**
     * Free text.
     */
    FREE_TEXT(3),
    /**
     * Specific block types.
     */
    BLOCK_TYPE(4),
    /**
     * Meta ID.
     */
    META(5),
    /**
     * Last version of ISM.
     */
    LAST_ISM_VERSION(6),
    /**
     * The data view type.
     */
    DATA_VIEW_TYPE(7);

    /**
     * The index of the parameter.
     */
    private final int index;

    /**
     * Creates a new parameter index.
     *
     * @param index the index of the parameter.
     */
    CustomDimension(int index) {
        this.index = index;
    }

    /**
     * Boxed so the value fits the IntKey UID; setParam unboxes it as the custom dimension slot.
     */
    @NotNull
    public Integer getIndex() {
        return index;
    }

    @Override
    @NotNull
    public Integer getUID() {
        // The index doubles as the UID, so changing a constant's number moves its values to
        // another dimension slot.
        return getIndex();
    }
}
