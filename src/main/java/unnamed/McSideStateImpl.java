package unnamed;

/**
 * The state service the ISM side binds as "mcSideState": the Minecraft side pings it and announces its closing.
 */
public class McSideStateImpl implements McSideState {

	@Override
	public void close() { ServiceLocator.getProjectManager().setState(AppState.CLOSING); }

	@Override
	public void keepOpen() { ServiceLocator.getProjectManager().requireState(AppState.RUNNING); }

	@Override
	public boolean ping() { return true; }
}
