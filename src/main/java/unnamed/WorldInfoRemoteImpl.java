/*
 * Server side of WorldInfoRemote that answers each call from the provider returned by
 * Services.getSession(). Nothing here throws RemoteException itself, so any failure is that
 * provider's IllegalStateException passing through.
 */
package unnamed;

public class WorldInfoRemoteImpl implements WorldInfoRemote {
	
	@NotNull
	@Override
	public WorldSaveInfo getSaveInfo()
			throws IllegalStateException {
		return Services.getSession().getSaveInfo();
	}

	@NotNull
	@Override
	public BlockPosition getPlayerPosition()
			throws IllegalStateException {
		return Services.getSession().getPlayerPosition();
	}

	@Deprecated
	@Override
	public int getPlayerRotation() throws IllegalStateException {
		return Services.getSession().getPlayerRotation();
	}

	@Deprecated
	@Override
	public int getRotationIndex() throws IllegalStateException {
		return Services.getSession().getRotationIndex();
	}

	@Override
	public boolean isEnabled() {
		return Services.getSession().isEnabled();
	}

	@Override
	public boolean isDisabled() {
		return Services.getSession().isDisabled();
	}
}
