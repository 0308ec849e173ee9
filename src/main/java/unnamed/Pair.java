package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * A generic class for a pair of elements of different types.
 *
 *
 */
public class Pair<A, B> implements Serializable {
	/**
	 * Both elements are marked non-null, and equals and hashCode use them directly.
	 */
	private final @NotNull A first;
	private final @NotNull B second;

	/**
	 * Instantiates a pair of elements.
	 *
	 * @param first  the first element.
	 * @param second the second element.
	 */
	public Pair(@NotNull A first, @NotNull B second) {
		this.first = first;
		this.second = second;
	}

	public @NotNull String toString() {
		return "[A: " + first + ", B: " + second + ']';
	}

	public boolean equals(Object o) {
		if (this == o) { return true; }
		// An exact class match is required, so a subclass instance never equals a plain Pair.
		if (o == null || getClass() != o.getClass()) { return false;  }
		final Pair<?, ?> pair = (Pair<?, ?>) o;
		return first.equals(pair.first) && second.equals(pair.second);
	}

	public int hashCode() {
		return Objects.hash(first, second);
	}

	/**
	 * Retrieves the first element of the pair.
	 *
	 * @return the first element.
	 */
	public @NotNull A
	getFirst()
	{
		return first;
	}

	/**
	 * Retrieves the second element of the pair.
	 *
	 * @return the second element.
	 */
	public @NotNull B
	getSecond()
	{
		return second;
	}
}
