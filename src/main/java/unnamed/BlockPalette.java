package unnamed;

/**
 * The legacy id:meta to block state table of the running game, made once the game's block states are mapped.
 */
public final class BlockPalette {

	public static final MetaStateLookup DEFAULT = new BlockStateTable2(state -> state);

	private BlockPalette() {}
}
