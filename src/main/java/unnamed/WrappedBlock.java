/*
 * Minecraft block that carries a ToolActions entry and is registered under "ism:" followed by that
 * entry's UID, so a UID of "scan" gives "ism:scan". All instances share one Properties object
 * built once in the static block from a fixed material.
 */
package unnamed;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class WrappedBlock extends Block {
    public static final Properties PROPERTIES;
    @NotNull
    private final ToolActions wrapped;

    public WrappedBlock(@NotNull ToolActions wrapped) {

        super(PROPERTIES);
        this.wrapped = wrapped;
        this.setRegistryName("ism:" + wrapped.getUID());
    }

    @NotNull
    public String describe() {

        StringBuilder builder = new StringBuilder("MBlockWrapper{");
        builder.append("mWrappedBlock=").append(this.wrapped);
        builder.append('}');
        return builder.toString();
    }

    @NotNull
    public ToolActions getWrapped() {

        return this.wrapped;
    }

    static {
        PROPERTIES = Properties.func_200945_a(Material.field_151573_f);
    }
}
