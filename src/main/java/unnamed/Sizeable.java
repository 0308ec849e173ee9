/*
 * Interface for objects that accept a width and a height as floats.
 */
package unnamed;

public interface Sizeable {
	void setSize(float width, float height);
}
