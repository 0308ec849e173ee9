/*
 * Generic contract: accepts tests a value, normalize converts it, and describe returns a hint.
 */
package unnamed;

public interface ValueFilter<V> {

    V normalize(V value);

    boolean accepts(V value);

    @Cw
    String describe();

}
