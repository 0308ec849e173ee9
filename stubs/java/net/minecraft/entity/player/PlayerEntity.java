// Stands in for Minecraft's PlayerEntity: a named player holding one item in the main hand.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;

public class PlayerEntity extends LivingEntity {

	private final String name;

	private ItemStack mainHand = ItemStack.field_190927_a;

	public PlayerEntity(String name) {
		this.name = name;
	}

	/** getHeldItem */
	public ItemStack func_184586_b(Hand hand) {
		// Off hand stays empty, unlike Minecraft's.
		return hand == Hand.MAIN_HAND ? this.mainHand : ItemStack.field_190927_a;
	}

	/** setHeldItem */
	public void func_184611_a(Hand hand, ItemStack stack) {
		if (hand == Hand.MAIN_HAND) {
			this.mainHand = stack;
		}
	}

	public String getName() {
		return this.name;
	}
}
