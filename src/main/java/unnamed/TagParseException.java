package unnamed;

import org.json.simple.parser.ParseException;

/**
 * Thrown when a text is no valid JSON.
 */
public class TagParseException extends Exception {

	public TagParseException(@NotNull ParseException cause) {
		super(cause.toString(), cause);
	}
}
