/*
 * Holds a block's registry name and four callbacks for place, break, use and tick, exposed through
 * the ToolActions getters; the one-argument constructor fills every callback with NOOP.
 */
package unnamed;

public class BlockDefinition implements ToolActions {
	/**
	 * Shared do-nothing callback, so the one-argument constructor has no null actions to store.
	 */
	public static final Runnable NOOP = () -> {};

	private final @NotNull Runnable onPlace;
	private final @NotNull Runnable onBreak;
	private final @NotNull Runnable onUse;
	private final @NotNull Runnable onTick;

	private final @NotNull String registryName;

	public BlockDefinition(final @NotNull String name) {
		this(name, NOOP, NOOP, NOOP, NOOP);
	}

	public BlockDefinition(final @NotNull String name, final @NotNull Runnable onPlace, final @NotNull Runnable onBreak, final @NotNull Runnable onUse, final @NotNull Runnable onTick) {
		this.onPlace = onPlace;
		this.onBreak = onBreak;
		this.onUse = onUse;
		this.onTick = onTick;

		this.registryName = toRegistryName(name);
	}

	/**
	 * Prefixes the lower-cased name, so "Stone" becomes "block_stone"; getName and getUID both
	 * return this result.
	 */
	private static @NotNull String toRegistryName(final @NotNull String name) {
		return "block_" + name.toLowerCase();
	}

	@Override
	public @NotNull Runnable getOnPlace() {
		return this.onPlace;
	}

	@Override
	public @NotNull Runnable getOnBreak() {
		return this.onBreak;
	}

	@Override
	public @NotNull Runnable getOnUse() {
		return this.onUse;
	}

	@Override
	public @NotNull Runnable getOnTick() {
		return this.onTick;
	}

	public @NotNull String getName() {
		return this.registryName;
	}

	@Override
	public @NotNull Object getUID() {
		return getName();
	}
}
