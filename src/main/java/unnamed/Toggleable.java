package unnamed;

/**
 * Something that can be initialized and then asked whether it is enabled.
 */
public interface Toggleable extends Initializable {
	boolean isEnabled();

}
