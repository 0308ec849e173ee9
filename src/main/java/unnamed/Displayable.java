package unnamed;

/**
 * Something that can be saved as a JSON {@link Tag}.
 */
public interface Displayable {

	@NotNull
	Tag toTag();
}
