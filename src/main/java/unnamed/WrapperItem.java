/*
 * Minecraft item that forwards swings and uses to the wrapped ViewConsumers, registered by
 * ModItems under "ism:" plus the tool's UID.
 */
package unnamed;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public class WrapperItem extends Item {

	private final @NotNull ViewConsumers wrapped;

	/**
	 * Shared by every caller of this item instance.
	 */
	private boolean leftClicked;

	public WrapperItem(final @NotNull ViewConsumers wrapped) {
		super(new Item.Properties().func_200916_a(ModTabs.TAB));
		this.wrapped = wrapped;
		setRegistryName("ism:" + wrapped.getUID());
	}


	public boolean onEntitySwing(final @NotNull ItemStack stack, final @NotNull LivingEntity entity) {
		// Only every second swing fires: starting from false, swing one just sets the flag, and
		// swing two sends the session's player position to the first consumer and clears it.
		if (this.leftClicked) {
			this.wrapped.getFirstConsumer().accept(Services.getSession().getPlayerPosition());
		}
		this.leftClicked = !this.leftClicked;
		return false;
	}


	public @NotNull ActionResult<ItemStack> func_77659_a(final @NotNull World world, final @NotNull PlayerEntity player, final @NotNull Hand hand) {

		// The second consumer gets the wrapped player only when world.field_72995_K is false; the
		// result is always PASS with player.func_184586_b(hand).
		if (!world.field_72995_K) {
			this.wrapped.getSecondConsumer().accept(PlayerWrapper.wrap(player));
		}
		return new ActionResult(ActionResultType.PASS, player.func_184586_b(hand));
	}

	public String describe() {
		final StringBuilder sb = new StringBuilder("MItemWrapper{");
		sb.append("mWrappedItem=").append(this.wrapped);
		sb.append(", mLeftClicked=").append(this.leftClicked);
		sb.append('}');
		return sb.toString();
	}

	public @NotNull ViewConsumers getWrapped() {
		return this.wrapped;
	}
}
