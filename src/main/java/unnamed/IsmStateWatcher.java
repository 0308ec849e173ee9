/*
 * Tracks the application state while watching the remote McSideState service. initialize registers
 * Services.reset for CLOSED and announces RUNNING. It then starts a thread that connects, looks
 * the service up and pings it every 1.5 seconds. The first failed connect, lookup or ping, or an
 * interruption, switches the state to CLOSED.
 */
package unnamed;

import static unnamed.AppState.CLOSED;
import static unnamed.AppState.CLOSING;
import static unnamed.AppState.RUNNING;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class IsmStateWatcher
implements AppStateManager
{
	@NotNull
	private final Map<AppState, Collection<UpdateListener>> listeners =
	new EnumMap<>(AppState.class);
	@NotNull
	private AppState state = RUNNING;

	@Override
	public void initialize()
	{
		this.addListener(CLOSED, Services::reset);
		this.notifyListeners(RUNNING);
		// Pingt den Minecraft-Dienst, bis die Verbindung abbricht
		new Thread(() -> {
			try {
				Services.getConnection().connect();
				McSideState service = (McSideState) Services.getRegistry().lookup(McSideState.SIDE_STATE_NAME);
				while (true) {
					service.ping();
					Thread.sleep(1500);
				}
			} catch (InterruptedException | RemoteException | NotBoundException e) {
				setState(CLOSED);
			}
		}).start();
	}

	@Override
	public void setState(@NotNull AppState state)
	{
		if (state == RUNNING) {
			this.requireState(RUNNING);
		} else if (state == CLOSING) {
			this.requireState(RUNNING);
		} else if (state == CLOSED) {
			// CLOSED may follow RUNNING or CLOSING, whereas RUNNING and CLOSING both require the
			// current state to be RUNNING.
			this.requireAnyState(RUNNING, CLOSING);
		}
		this.state = state;
		this.notifyListeners(this.state);
	}

	@Override
	@NotNull
	public Map<AppState, Collection<UpdateListener>> getListenerMap()
	{
		return listeners;
	}

	@Override
	@NotNull
	public State getState()
	{
		return state;
	}
}
