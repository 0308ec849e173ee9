// Stands in for Forge's MinecraftForge: the game event bus (world and player events).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {

	public static final IEventBus EVENT_BUS = new EventBus();

	private MinecraftForge() {}
}
