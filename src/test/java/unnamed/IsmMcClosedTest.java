/*
 * Runs the whole ISM side once for the class and drops the Minecraft side's state service, then
 * checks both ways McStateWatcher reacts. The tests run in order: the second relies on the service
 * already being gone after the first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** When the Minecraft side goes away, McStateWatcher asks (CloseMcDialog) or the mcClosed setting decides. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class IsmMcClosedTest {

	@BeforeAll
	static void start() throws Exception {
		IsmHost.start(Map.of(), Map.of());
		// Waits until the main window shows, so the start is done before a test begins.
		assertTrue(IsmHost.waitFor(() -> ServiceLocator.getViewStateManager().getPanel().isShowing()));
	}

	@Test
	@Order(1)
	void whenMinecraftGoesAwayTheDialogAsks() throws Exception {
		// Unexporting with force makes the state service unreachable at once, even with calls in
		// progress.
		UnicastRemoteObject.unexportObject(Services.getSideState(), true);
		assertTrue(IsmHost.waitFor(() -> IsmHost.showing(CloseMcDialog.class).size() == 1));
	}

	@Test
	@Order(2)
	void keepIsmOpenDropsTheMinecraftServicesAndTools() throws Exception {
		Settings2.mcClosed.setValue(CSettings.KEEP_ISM_OPEN);
		// A fresh watcher starts with the setting now set to keep ISM open.
		new McStateWatcher().initialize();
		assertTrue(IsmHost.waitFor(() -> ServiceLocator.getGuiService() == null));
		// the world tools go off, the library stays
		assertFalse(ToolFeature.PLACE_STRUCTURES.isFeatureEnabled() || ToolFeature.SCAN_STRUCTURES.isFeatureEnabled());
		assertTrue(ToolFeature.STRUCTURES.isFeatureEnabled());
	}
}
