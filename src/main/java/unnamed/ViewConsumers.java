/*
 * Keyed pair of callbacks, a first and a second, each taking a block position.
 */
package unnamed;

import java.util.function.Consumer;

public interface ViewConsumers extends IdentifiedKey {
    @NotNull
    Consumer<BlockPosition> getFirstConsumer();

    @NotNull
    Consumer<BlockPosition> getSecondConsumer();
}
