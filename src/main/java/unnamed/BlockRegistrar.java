/*
 * Creates one WrappedBlock per entry of ToolActionRegistry.actions during the Forge block registry
 * event, registers it, and keeps it in a map so getBlock can find the block for an action later.
 * getBlock returns an empty Optional for actions not seen by registerBlocks, including every
 * action before that event has run.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.registries.IForgeRegistry;

public final class BlockRegistrar {
    private static final Map<ToolActions, Block> registeredBlocks;


    private BlockRegistrar() {

    }

    public static void registerBlocks(@NotNull RegistryEvent.Register<Block> event) {

        IForgeRegistry<Block> registry = event.getRegistry();
        for (ToolActions actionBlocks : ToolActionRegistry.actions) {
            WrappedBlock block = new WrappedBlock(actionBlocks);
            registeredBlocks.put(actionBlocks, block);
            registry.register(block);
        }
    }

    public static void registerItems(@NotNull RegistryEvent.Register<Item> event) {

        event.getRegistry();
    }

    @NotNull
    public static Optional<Block> getBlock(@NotNull ToolActions action) {

        return Optional.ofNullable(registeredBlocks.get(action));
    }

    static {
        registeredBlocks = new HashMap<>(ToolActionRegistry.actions.size());
    }
}
