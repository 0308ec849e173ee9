/*
 * Starts the Minecraft host once and checks, through its static state, that the mod registers both
 * ISM items and launches the ISM side, which writes its registry port and name to ism-port.txt. It
 * also checks that a missing ISM jar becomes an IllegalStateException with a translated message,
 * that each service is bound in one lifecycle event, and that the world-info service keeps in step
 * with world and player events. All tests share the one host, so those that disturb it, by moving
 * the jar or posting unload events, put it back in a finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;

/** The mod's start, the loader, world info. */
class McStartTest {

	/**
	 * Runs once before any test; the tests read McHost's static fields (items, mods, world,
	 * player, boundBy), which are filled by this start.
	 */
	@BeforeAll
	static void start() throws Exception {
		McHost.start();
	}

	@Test
	void modStartRegistersToolsAndLaunchesIsmSideWithTheRegistryPort() throws Exception {
		assertTrue(McHost.items.keySet().containsAll(List.of("ism:item_place", "ism:item_explorer")), McHost.items.keySet().toString());
		final File portFile = new File(McHost.mods, "ism-port.txt");
		// Polls up to 300 times at 100 ms, about 30 seconds, because the ISM side writes the file
		// on its own schedule; if the file never appears, the read below throws instead of
		// asserting.
		for (int i = 0; i < 300 && !portFile.exists(); i++) {
			Thread.sleep(100);
		}
		// 1099 was taken, so the registry is on a later port; the ISM side gets it and finds the loader there
		final String[] portNames = Files.readString(portFile.toPath()).split(" ", 2);
		final int port = Integer.parseInt(portNames[0]);
		assertTrue(port > 1099, portNames[0]);
		assertTrue(portNames[1].contains(SideLifecycle.NAME), portNames[1]);
	}

	@Test
	void missingIsmJarFailsWithTranslatedMessage() throws Exception {
		// The jar name comes from the dispatcher, so the test moves exactly the file the starter
		// looks for.
		final String jar = Services.getDispatcher().getJarFileName();
		Files.move(new File(McHost.mods, jar).toPath(), new File(McHost.mods, "moved.jar").toPath());
		try {
			final IllegalStateException e = assertThrows(IllegalStateException.class, () -> Services.getStarter().startServer(1234));
			assertEquals("The ISM side is unavailable: the file \"ism-3.0 MC-1.15.2.jar\" was not found in the folder \""
					+ McHost.mods.getAbsolutePath() + '"', e.getMessage());
			// The cause must be a FileNotFoundException whose message is the absolute path of the
			// missing jar.
			assertEquals(new File(McHost.mods, jar).getAbsolutePath(), assertInstanceOf(FileNotFoundException.class, e.getCause()).getMessage());
		} finally {
			// Moving the jar back in finally keeps the shared mods folder whole for the other
			// tests, whatever this test's outcome.
			Files.move(new File(McHost.mods, "moved.jar").toPath(), new File(McHost.mods, jar).toPath());
		}
	}

	@Test
	void loaderBindsEachServiceBeforeTheIsmSideLooksItUp() throws Exception {
		// Map equality means no other event or service may appear, and each event binds exactly
		// one service.
		assertEquals(Map.of("init", List.of("worldInfoManager"), "postInit", List.of("boundingBox"), "serverStart", List.of("placeStructure"),
				"serverStop", List.of("reposStructure"), "clientTick", List.of("removeStructure"), "worldLoad", List.of("area"),
				"worldUnload", List.of("scanner"), "chunkLoad", List.of("placeShapes"), "worldSave", List.of("shapesTables")), McHost.boundBy);
	}

	@Test
	void worldInfoFollowsWorldAndPlayer() throws Exception {
		final WorldInfoRemote info = (WorldInfoRemote) Services.getRegistry().lookup("worldInfoManager");
		assertEquals(McHost.world.func_217485_w().func_75765_b(), info.getSaveInfo().getFile());
		assertEquals(42, info.getSaveInfo().getSeed());
		// player at 3.5 64 -2.5 facing west (yaw 90)
		assertEquals(new BlockPositionImpl(3, 64, -3), info.getPlayerPosition());
		assertEquals(1, info.getPlayerRotation());
		assertTrue(info.isEnabled());
		// After logout and unload the service is disabled, and its getters throw instead of
		// returning the old world's data.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(McHost.player));
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(McHost.world));
		try {
			assertFalse(info.isEnabled());
			assertThrows(IllegalStateException.class, info::getPlayerPosition);
			assertThrows(IllegalStateException.class, info::getSaveInfo);
		} finally {
			// Load is posted before login, the reverse of the teardown, so later tests find the
			// service enabled again.
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(McHost.world));
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(McHost.player));
		}
	}
}
