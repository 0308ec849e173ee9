/*
 * Registers a WrapperItem for the PLACE and EXPLORER tools during the Forge item registry event
 * and remembers each one so findItem can look it up by tool.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent.Register;
import net.minecraftforge.registries.IForgeRegistry;

public final class ModItems {

	private static final Map<ViewConsumers, Item> wrappers = new HashMap<>(ToolRegistry.ALL.size());

	private ModItems() {}

	public static void registerItems(final @NotNull Register<Item> event) {
		final IForgeRegistry<Item> registry = event.getRegistry();
		for (final ViewConsumers tool : ToolRegistry.ALL) {
			if (tool == ToolRegistry.PLACE || tool == ToolRegistry.EXPLORER) {
				final WrapperItem wrapper = new WrapperItem(tool);
				wrappers.put(tool, wrapper);
				registry.register(wrapper);
			}
		}
	}

	/**
	 * Empty for any other tool, and for every tool before registerItems has run.
	 */
	public static @NotNull Optional<Item> findItem(final @NotNull ViewConsumers tool) {
		return Optional.ofNullable(wrappers.get(tool));
	}
}
