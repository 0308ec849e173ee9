package unnamed;

import java.rmi.RemoteException;

/**
 * Remote service of the ISM side through which the Minecraft side tells whether the player is in a world.
 */
public interface RecipeService extends RemoteService {
	@NotNull
	String NAME = "loggedManagerISM";

	void setLoginState(@NotNull LoginState state) throws RemoteException;

	@NotNull
	@Override
	default String getServiceName() throws RemoteException { return NAME; }
}
