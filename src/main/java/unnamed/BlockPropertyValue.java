/*
 * Wraps one string value; StateResolver takes one of these to look up a BlockState.
 */
package unnamed;

public interface BlockPropertyValue {
    @NotNull
    String getValue();

}
