package unnamed;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Tells the ISM side's listeners when the player enters or leaves a Minecraft world.
 */
public class RecipeManagerImpl implements RecipeManager {
	@NotNull
	private final Map<LoginState, Collection<UpdateListener>> listeners = new EnumMap<>(LoginState.class);

	@Override
	public void setLoginState(@NotNull LoginState state) {
		// the listeners update the views: on the event thread, not on the calling RMI thread
		SwingUtilities.invokeLater(() -> notifyListeners(state));
	}

	@NotNull
	@Override
	public Map<LoginState, Collection<UpdateListener>> getListenerMap() { return listeners; }
}
