package unnamed;

/**
 * The mod has no tile entities.
 */
public class DefaultTileEntityProvider implements TileEntityProvider {
}
