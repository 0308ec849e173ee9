package unnamed;

import java.io.EOFException;

/**
 * A source of characters read one at a time.
 */
public interface CharReader {
	char readChar() throws EOFException;
}
