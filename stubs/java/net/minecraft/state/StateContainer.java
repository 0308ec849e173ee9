// Stands in for Minecraft's StateContainer: every state of one block.
package net.minecraft.state;

import java.util.List;

public class StateContainer<O, S> {

	private final List<S> validStates;

	public StateContainer(List<S> validStates) {
		this.validStates = List.copyOf(validStates);
	}

	/** getValidStates */
	public List<S> func_177619_a() {
		return this.validStates;
	}
}
