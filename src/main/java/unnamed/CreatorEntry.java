/*
 * Read-only view of a creator, giving a non-null name and URL.
 */
package unnamed;

public interface CreatorEntry extends Displayable {
    @NotNull
    String getName();

    @NotNull
    String getUrl();
}
