/*
 * Value holder for three elements, compared and hashed by all three.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public class Triple<A, B, C> implements Serializable {
  private @NotNull A first;
  private @NotNull B second;
  private @NotNull C third;

  public Triple(@NotNull A first, @NotNull B second, @NotNull C third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public @NotNull String toString() {
    return "[A: " + first + ", B: " + second + ", C: " + third + ']';
  }

  public boolean equals(Object o) {
    if(this == o) { return true; }
    // The classes must match exactly, so an instance of a subclass never equals a plain Triple.
    if(o == null || getClass() != o.getClass()) { return false; }
    Triple triple = (Triple) o;
    // Calls equals on this object's elements directly, so they are expected to be non-null, as the
    // annotations state.
    return first.equals(triple.first) && second.equals(triple.second) && third.equals(triple.third);
  }

  public int hashCode() {
    // Hashes the same three elements that equals compares, which keeps the two consistent.
    return Objects.hash(first, second, third);
  }

  public @NotNull A getFirst() {
    return first;
  }

  public @NotNull B getSecond() {
    return second;
  }

  public @NotNull C getThird() {
    return third;
  }
}
