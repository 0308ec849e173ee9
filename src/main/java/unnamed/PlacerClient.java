package unnamed;

import java.io.File;

/**
 * Client-side entry point that places a structure through the remote placer.
 */
public interface PlacerClient extends Initializable {

    /** @return the Minecraft side's backup of the overwritten area, null if the placement failed */
    File place(@NotNull File file,
               @NotNull BlockPosition pos,
               @NotNull RotationDirection rot,
               @NotNull MirrorMode mirror,
               boolean placeAir,
               @NotNull String name) throws ConvertException;
}
