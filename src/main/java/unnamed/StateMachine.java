/*
 * Serializable state holder whose default guards compare the current state by identity. Each guard
 * throws IllegalStateException with a message naming the required states and the current state.
 */
package unnamed;

import java.io.Serializable;

public interface StateMachine<E extends State> extends Serializable {

	default
	void
	requireState(@NotNull E state)
	{
		if (getState() != state) {
			throw new IllegalStateException(
				"required state \"" + (String) state.getUID() + "\", but \"" + getState().getUID() + "\" is the current state");
		}
	}

	default
	void
	requireAnyState(@NotNull E...states)
	{
		boolean found = false;
		// Compares by reference, which suits enum constants; an empty argument list never matches
		// and always throws.
		for (E e : states) {
			if (e == getState()) {
				found = true;
				break;
			}
		}

		if (!found) {
			// States are joined by " or ", e.g. required state "paused" or "running", but
			// "stopped" is the current state.
			StringBuilder msg = new StringBuilder("required state ");
			for (int i = 0; i < states.length; i++) {
				if (i > 0) {
					msg.append(" or ");
				}
				msg.append('"').append((String) states[i].getUID()).append('"');
			}
			msg.append(", but \"").append(getState().getUID()).append("\" is the current state");
			throw new IllegalStateException(msg.toString());
		}
	}

	@NotNull State getState();
}
