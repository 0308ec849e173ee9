package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.util.Hand;

/** In-game tools reach the ISM views and analytics; the sides watch each other; MC logging. */
class McIsmLinkTest {

	/** The calls the stand-in ISM side received: method name, then the arguments. */
	private static final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<>());

	/** held here: RMI keeps an object bound only in its own JVM's registry weakly */
	private static Remote ism;

	@BeforeAll
	static void connectIsmSide() throws Exception {
		McHost.start();
		// the ISM side's services, bound for the rest of the test JVM (the MC side pings "mcSideState" from now on)
		ism = (Remote) Proxy.newProxyInstance(McIsmLinkTest.class.getClassLoader(), new Class<?>[] {RemoteConnection.class,
				RemoteViewManager.class, RemoteAnalytics.class, McSideState.class, RemoteLogger.class}, (proxy, method, args) -> {
			final List<Object> call = new ArrayList<>(List.of(method.getName()));
			call.addAll(Arrays.asList(args == null ? new Object[0] : args));
			calls.add(call);
			return method.getReturnType() == boolean.class ? true : null;
		});
		// Exported on any free port, then one stub is bound under all five names.
		final Remote stub = UnicastRemoteObject.exportObject(ism, 0);
		for (String name : List.of("IISMLoaderStub", "viewManager", "minecraftAnalytics", "mcSideState", "logger")) {
			Services.getRegistry().rebind(name, stub);
		}
		// Initialized only after the binding, so the MC side finds the ISM services.
		McHost.loader().initialize();
		// Waits up to 10 s (100 × 100 ms) for the three modules.
		for (int i = 0; i < 100 && !(CoreModules.viewManagerModule.getState2() == InitState.INITIALIZED
				&& CoreModules.analyticsModule.getState2() == InitState.INITIALIZED && CoreModules.loggerModule.getState2() == InitState.INITIALIZED); i++) {
			Thread.sleep(100);
		}
	}

	@Test
	void placeToolClicksOpenAndFocusThePlaceViewAtThePlayer() {
		// Drops the calls from setup and earlier tests.
		calls.clear();
		final WrapperItem place = (WrapperItem) McHost.items.get("ism:item_place");
		place.func_77659_a(McHost.world, McHost.player, Hand.MAIN_HAND);
		// a left click swings the item twice (client and server); the view opens one block above the player
		place.onEntitySwing(null, McHost.player);
		place.onEntitySwing(null, McHost.player);
		final int layer = Services.getSession().getRotationIndex();
		// Pings and logs arrive at any moment, so they are removed before the comparison.
		calls.removeIf(call -> List.of("ping", "log").contains(call.get(0)));
		assertEquals(List.of(List.of("open", ViewId.VIEW_PLACE_STRUCTURE, new BlockPositionImpl(3, 64, -3), layer),
				List.of("focus", ViewId.VIEW_PLACE_STRUCTURE), List.of("recordEvent", Event.ITEM_PLACE, EventData.CLICK_RIGHT),
				List.of("open", ViewId.VIEW_PLACE_STRUCTURE, new BlockPositionImpl(3, 65, -3), layer),
				List.of("focus", ViewId.VIEW_PLACE_STRUCTURE), List.of("recordEvent", Event.ITEM_PLACE, EventData.CLICK_LEFT)), calls);
	}

	@Test
	void sidesPingEachOtherAndMcLogsGoToTheIsmLoggerElseToItsFile() throws Exception {
		// Waits up to 5 s for the MC side's first ping.
		for (int i = 0; i < 50 && !calls.contains(List.of("ping")); i++) {
			Thread.sleep(100);
		}
		assertTrue(calls.contains(List.of("ping")));
		// "ismSideState" is bound at setup: the ISM side watches this side from its start on
		assertTrue(((IsmSideState) Services.getRegistry().lookup("ismSideState")).ping());
		Services.getSettings().log("placed");
		assertTrue(calls.contains(List.of("log", "MCSide: placed")));
		// As the assertion shows, this fresh logger writes to minecraft_log.txt in the ISM
		// directory.
		new RemoteSideLogger().log("no ISM side");
		assertTrue(Files.readString(new File(Services.ismDirectory, "minecraft_log.txt").toPath()).contains("no ISM side"));
	}
}
