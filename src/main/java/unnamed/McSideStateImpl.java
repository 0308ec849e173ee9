package unnamed;

/**
 * The state service the ISM side binds as "mcSideState": the Minecraft side pings it and announces its closing.
 */
public class McSideStateImpl implements McSideState {

	/**
	 * Switches the project manager to CLOSING when the Minecraft side announces it is closing.
	 */
	@Override
	public void close() { ServiceLocator.getProjectManager().setState(AppState.CLOSING); }

	@Override
	public void keepOpen() {
		// whether the ISM side stays open is decided by its mcClosed setting
	}

	/**
	 * Always true; any answer at all shows that the ISM side is reachable.
	 */
	@Override
	public boolean ping() { return true; }
}
