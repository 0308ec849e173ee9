package unnamed;

import java.io.File;

public interface PlacerClient extends Initializable {

    void place(@NotNull File file,
               @NotNull BlockPosition pos,
               @NotNull RotationDirection rot,
               @NotNull MirrorMode mirror,
               boolean placeAir,
               @NotNull String name) throws ConvertException;
}
