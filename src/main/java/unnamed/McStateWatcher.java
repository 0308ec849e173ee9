/*
 * Acts as the counterpart to IsmStateWatcher: it tracks the application state and pings the remote
 * IsmSideState service. After calling the selection manager's preInit, a background thread pings
 * every 1.5 seconds. Any remote failure or interruption switches the state to CLOSED. The listener
 * registered for CLOSED then decides whether this program exits, asks the user or stays open.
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

public class McStateWatcher
implements AppStateManager
{
	@NotNull
	private final Map<AppState, Collection<UpdateListener>> listeners =
	new EnumMap<>(AppState.class);
	@NotNull
	private AppState state = RUNNING;

	public McStateWatcher() {}

	@Override
	public void initialize()
	{
		this.addListener(CLOSED, McStateWatcher::checkIsmState);
		this.notifyListeners(RUNNING);
		// Pingt den ISM-Dienst, bis die Verbindung abbricht
		new Thread(() -> {
			try {
				ServiceLocator.getSelectionManager().preInit();
				IsmSideState service = (IsmSideState) ServiceLocator.getRegistry().lookup(IsmSideState.SIDE_STATE_NAME);
				while (true) {
					service.ping();
					Thread.sleep(1500);
				}
			} catch (InterruptedException | RemoteException | NotBoundException e) {
				setState(CLOSED);
			}
		}).start();
	}

	private static void checkIsmState()
	{
		// With the main panel visible, the stored mcClosed setting picks the path. "ask" shows
		// CloseMcDialog, and "closeISM" disposes the panel and exits. "keepISMOpen" resets the
		// features and clears the services. Any other value throws. Without a visible panel, the
		// JVM simply exits.
		if (ServiceLocator.getViewStateManager().getPanel() != null && ServiceLocator.getViewStateManager().getPanel().isVisible()) {
			String setting = Settings2.mcClosed.getValue();
			if (setting.equals("ask")) {
				new CloseMcDialog().showDialog();
			} else if (setting.equals("closeISM")) {
				ServiceLocator.getViewStateManager().getPanel().dispose();
				IsmCloseTrack.send(IsmCloseReason.ISM_CLOSED_AUTOMATICALLY);
				System.exit(0);
			} else if (setting.equals("keepISMOpen")) {
				ToolFeature.resetAll();
				IsmCloseTrack.send(IsmCloseReason.ISM_CLOSED_AUTOMATICALLY);
				ServiceLocator.clearServices();
			} else {
				throw new IllegalArgumentException();
			}
		} else {
			System.exit(0);
		}
	}

	@Override
	public void setState(@NotNull AppState state)
	{
		if (state == RUNNING) {
			this.requireState(RUNNING);
		} else if (state == CLOSING) {
			this.requireState(RUNNING);
		} else if (state == CLOSED) {
			// CLOSED is accepted from RUNNING or CLOSING, while RUNNING and CLOSING both require
			// the current state to be RUNNING.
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
