/*
 * Holds the mod's one creative tab, whose icon is a stack of the item that ModItems finds for the
 * explorer tool.
 */
package unnamed;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;

/**
 * The creative tab of the mod's items.
 */
public final class ModTabs {

	public static final ItemGroup TAB = new ItemGroup("ism") {
		@Override
		public ItemStack func_78016_d() {
			return new ItemStack(ModItems.findItem(ToolRegistry.EXPLORER).orElse(null));
		}
	};

	private ModTabs() {}
}
