/*
 * Sequential block source that also reports the structure's size and offset.
 */
package unnamed;

import net.minecraft.block.BlockState;

public interface SchematicReader extends AutoCloseable {

    @NotNull
    BlockState getState();

    @NotNull
    BlockArea getDimensions();

    @NotNull
    BlockOffset getOffset();
}
