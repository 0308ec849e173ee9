/*
 * Contract for objects that receive ticks and can be attached to an AWT Container.
 */
package unnamed;

import java.awt.Container;

public interface Attachable {
	void tick();

	@NotNull Attachable attach(Container target);

}
