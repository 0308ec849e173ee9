// Stands in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {

	/** Registers the @SubscribeEvent methods of an object (instance methods) or of a class (static methods). */
	void register(Object target);

	/** Hands the event to every registered method that takes it; returns false (no event is cancelled here). */
	boolean post(Event event);
}
