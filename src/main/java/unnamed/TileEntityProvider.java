package unnamed;

/**
 * The mod's tile entities (it has none).
 */
public interface TileEntityProvider {
}
