/*
 * Supplies the concrete parts that AbstractModInitializer asks for, building a new object on each
 * call with no caching. Go by the return types, not the method names: createEvents gives a
 * BlockStateTable, createCommands a CompactStructurePlacer, createItems a ScannerDefault,
 * createBlocks a PlaceShapesDefault and createSounds a ShapesTablesDefault.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModProxyFactories extends AbstractModInitializer {
    @NotNull
    @Override
    public TileEntityProvider createTileEntities() {
        return new DefaultTileEntityProvider();
    }

    @NotNull
    @Override
    public BoundingBoxHandler createRenderers() {
        return new NullBoundingBoxHandler();
    }

    @NotNull
    @Override
    public WorldInfoProvider createProxies() {
        return new PlayerWorldInfo();
    }

    @NotNull
    @Override
    protected Initializable createEvents() {
        return new BlockStateTable();
    }

    @NotNull
    @Override
    protected Initializable createNetwork() {
        return new NetworkInitializer();
    }

    @NotNull
    @Override
    public RemotePlacer createCommands() {
        return new CompactStructurePlacer();
    }

    @NotNull
    @Override
    public FileSystem createConfig() {
        return new DefaultFileSystem();
    }

    @NotNull
    @Override
    public StructureCache createRecipes() {
        return new DefaultStructureCache();
    }

    @NotNull
    @Override
    public ScannerRemote createItems() {
        return new ScannerDefault();
    }

    @NotNull
    @Override
    public PlaceShapesRemote createBlocks() {
        return new PlaceShapesDefault();
    }

    @NotNull
    @Override
    public ShapesTablesRemote createSounds() {
        return new ShapesTablesDefault();
    }

    @NotNull
    @Override
    protected Menu createTiles() {
        return new DefaultMenu();
    }

    @NotNull
    @Override
    protected Logger getLogger() {
        // Log4j's no-argument getLogger names the logger after the calling class, which here is
        // ModProxyFactories.
        return LogManager.getLogger();
    }
}
