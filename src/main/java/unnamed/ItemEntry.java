/*
 * Pairs a registry name with a client handler and a server handler for positions. ViewConsumers
 * exposes them as the first and second consumer, and the registry name serves as the UID.
 */
package unnamed;

import java.util.function.Consumer;

public class ItemEntry implements ViewConsumers {
    @NotNull
    private final Consumer<BlockPosition> clientHandler;
    @NotNull
    private final Consumer<BlockPosition> serverHandler;
    @NotNull
    private final String registryName;

    public ItemEntry(@NotNull String name, @NotNull Consumer<BlockPosition> clientHandler, @NotNull Consumer<BlockPosition> serverHandler) {
        this.clientHandler = clientHandler;
        this.serverHandler = serverHandler;
        this.registryName = toItemId(name);
    }

    @NotNull
    private static String toItemId(@NotNull String string) {
        // Lowercases with the default locale and adds the "item_" prefix, so "Scanner" becomes
        // "item_scanner" and names that differ only in case share a UID.
        return "item_" + string.toLowerCase();
    }

    @NotNull
    @Override
    public Consumer<BlockPosition> getFirstConsumer() {
        return clientHandler;
    }

    @NotNull
    @Override
    public Consumer<BlockPosition> getSecondConsumer() {
        return serverHandler;
    }

    @NotNull
    public String getRegistryName() {
        return registryName;
    }

    @NotNull
    @Override
    public Object getUID() {
        return getRegistryName();
    }
}
