package unnamed;

import java.io.File;
import java.io.IOException;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;

public class CompactStructurePlacer extends StructurePlacer {

    private SchematicReader reader;
    private PositionTranslator transform;

    @Override
    @NotNull
    protected BlockArea readStructure(@NotNull final File file) throws ConvertException {

        try {

            reader = new SchematicFileReader(file, BlockPalette.DEFAULT);
            return reader.getDimensions();

        } catch (final IOException e) {

            throw new ConvertException(ConvertErrorCode.COMPOUND, "", e);
        }
    }

    @Override
    @NotNull
    protected PlaceMode determineMode() {
        return PlaceMode.PLACE_COMPACT;
    }

    @Override
    protected void prepareStructure(@NotNull final BlockPosition pos,
                                    @NotNull final BlockArea dimension,
                                    @NotNull final RotationDirection rot,
                                    @NotNull final MirrorMode mirror) {

        transform = StructureTransformFactory.createTransform(pos, dimension, rot, mirror);
    }

    @Override
    @NotNull
    protected File createBackup() {

        return new File(".");
    }

    @Override
    protected void placeBlocksCompact(final boolean placeAir) {

        final BlockArea dimension = reader.getDimensions();
        maxBlocks = dimension.getVolume();
        final int w = dimension.getSizeX();
        final int h = dimension.getSizeY();
        final int l = dimension.getSizeZ();

        final BlockState airState = Blocks.field_150350_a.func_176223_P();

        for (int i = 0; i < h; i++) {

            for (int j = 0; j < w; j++) {

                for (int k = 0; k < l; k++) {

                    final BlockState state = reader.getState();

                    if (placeAir || (state != airState)) {

                        WorldAccess.getWorld().func_175656_a(transform.translate(j, i, k), state);
                    }

                    currentBlocks++;
                }
            }
        }
    }

    @Override
    protected void placeBlocksExtended(final boolean placeAir) {
        //IGNORE
    }

    @Override
    protected void updateLights() {
        //IGNORE
    }

    @Override
    protected void updateChunks() {
        //IGNORE
    }

    @Override
    protected void addEntities() {
        //IGNORE
    }

    @Override
    protected void finishPlacement() {
        //IGNORE
    }

    @Override
    protected void cleanup() {

        reader = null;
        transform = null;
    }
}
