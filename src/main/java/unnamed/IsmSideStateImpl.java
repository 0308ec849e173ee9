package unnamed;

/**
 * The Minecraft side's state as the ISM side sees it: it pings it, and asks it to close or to stay open.
 */
public class IsmSideStateImpl implements IsmSideState {

	@Override
	public void close() {
		Services.getClock().setState(AppState.CLOSING);
	}

	@Override
	public void keepOpen() {
		// the Minecraft side keeps running in any case
	}

	@Override
	public boolean ping() {
		return true;
	}
}
