/*
 * Starts the ISM side once for the class as a first run with no stored settings files. It then
 * checks that the modules start, the main window opens, and services reach each other in both
 * directions over the shared registry. It also checks that errors are logged and sent as hits,
 * that setting.json is written, and that consent and the preset decide what is sent. All tests
 * share the one started host, so a setting a test changes stays changed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import net.minecraft.util.Hand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The ISM side's start (first run: no settings, no consent, not registered). */
class IsmStartTest {

	/**
	 * The first map is served by path and the second holds stored files, empty here. The update
	 * line ends in f and the blacklist names only 2.9, so 3.0 is neither flagged as outdated nor
	 * blacklisted.
	 */
	@BeforeAll
	static void start() throws Exception {
		IsmHost.start(Map.of("blockbuilder.example/update1.15.2.txt", "posts/new\n3.0 MC-1.15.2 f\n",
				"blockbuilder.example/blacklist.txt", "2.9 MC-1.15.2\n"), Map.of());
	}

	@Test
	void everyModuleStartsAndTheMainWindowOpens() throws Exception {
		// Collecting name and state, instead of failing at the first module, makes the failure
		// message list every module that did not reach INITIALIZED.
		final List<String> notStarted = new ArrayList<>();
		for (LazyComponent module : ModuleBootstrap.allModules) {
			if (module.getState2() != InitState.INITIALIZED) {
				notStarted.add(module.getName() + ' ' + module.getState2());
			}
		}
		assertEquals(List.of(), notStarted);
		// The window shows asynchronously, so the check polls until it is visible.
		assertTrue(IsmHost.waitFor(() -> ServiceLocator.getViewStateManager().getPanel().isShowing()));
		// the clients found their services, config.json was read before the logger's first line
		assertFalse(IsmHost.log().contains("Exception"), IsmHost.log());
		assertTrue(IsmHost.log().startsWith("ism-3.0 MC-1.15.2\t"), IsmHost.log());
		for (ToolFeature feature : ToolFeature.values()) {
			assertTrue(feature.isFeatureEnabled(), feature.getName());
		}
	}

	@Test
	void clientsReachTheirMinecraftServices() {
		// McHost puts the player at 3.5, 64, -2.5, and the block position takes the floor of each
		// coordinate, so -2.5 becomes -3.
		assertEquals(new BlockPositionImpl(3, 64, -3), ServiceLocator.getGuiService().getPlayerPosition());
		assertEquals(Services.getSession().getRotationIndex(), ServiceLocator.getGuiService().getRotationIndex());
		ServiceLocator.getTileService().setPositions(new BlockPositionImpl(1, 2, 3), new BlockPositionImpl(4, 5, 6));
		// The red position is the second of the two positions set.
		assertEquals(new BlockPositionImpl(4, 5, 6), ServiceLocator.getTileService().getRedPosition());
		assertTrue(ServiceLocator.getEffectService().getNames().length > 0);
	}

	@Test
	void minecraftSideReachesTheIsmServices() throws Exception {
		// Each of these names must be bound in the registry that both sides use.
		assertTrue(List.of(Services.getRegistry().list()).containsAll(List.of(RemoteConnection.NAME, RemoteLogger.NAME,
				"minecraftAnalytics", "viewManager", SettingsStore.NAME, McSideState.SIDE_STATE_NAME, RecipeService.NAME)));
		Services.getSettings().log("from minecraft");
		// A message logged on the Minecraft side reaches the ISM log with the MCSide: prefix.
		assertTrue(IsmHost.log().contains("MCSide: from minecraft"));
		((WrapperItem) McHost.items.get("ism:item_explorer")).func_77659_a(McHost.world, McHost.player, Hand.MAIN_HAND);
		// Using the explorer item must produce a hit that carries ITEM_EXPLORER.
		assertTrue(IsmHost.waitFor(() -> IsmHost.hits().stream().anyMatch(hit -> hit.contains("ea=ITEM_EXPLORER"))));
		((WrapperItem) McHost.items.get("ism:item_place")).func_77659_a(McHost.world, McHost.player, Hand.MAIN_HAND);
		assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.placeStructurePanel)));
		assertEquals(CSettings.dropExplorer.getValue(), Services.getMinecraftAnalytics().getDirectory());
		// The list is synchronized because the listeners add to it while the polling check reads
		// its size.
		final List<LoginState> states = Collections.synchronizedList(new ArrayList<>());
		ServiceLocator.getRecipeManager().addStateListener(LoginState.LOGGED_OUT, () -> states.add(LoginState.LOGGED_OUT));
		ServiceLocator.getRecipeManager().addStateListener(LoginState.LOGGED_IN, () -> states.add(LoginState.LOGGED_IN));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(McHost.player));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(McHost.player));
		assertTrue(IsmHost.waitFor(() -> states.size() == 2));
		// The recorded order shows the events arrive as posted: logged out first, then logged in.
		assertEquals(List.of(LoginState.LOGGED_OUT, LoginState.LOGGED_IN), states);
	}

	@Test
	void theLoggersErrorNamesWriteLogTxtAndReportTheException() throws Exception {
		final LogWriter logger = ServiceLocator.getCacheManager();
		// Each of the three error methods must both write its message to the log and send an
		// exception hit that carries it.
		logger.report(new IllegalStateException("report"));
		logger.logError("logError", new IllegalStateException("cause"));
		logger.logRemoteException(new RemoteException("logRemoteException"));
		for (String message : List.of("report", "logError", "logRemoteException")) {
			assertTrue(IsmHost.log().contains(message), message);
			assertTrue(IsmHost.waitFor(() -> IsmHost.hits().stream().anyMatch(hit -> hit.contains("t=exception")
					&& hit.contains(message))), message);
		}
	}

	@Test
	void aChangedSettingIsWrittenToSettingJson() throws Exception {
		CSettings.resQuantity.setValue(20);
		// The file is read right after setValue without waiting, so the write happens within that
		// call. json-simple parses whole numbers as Long, hence 20L.
		final JSONObject stored = (JSONObject) new JSONParser().parse(Files.readString(new File(IsmHost.wd, "setting.json").toPath()));
		assertEquals(20L, stored.get("resQuantity"));
	}

	@Test
	void consentDialogAndPresetDecideWhatIsSent() throws Exception {
		// nothing chosen yet: the preset "normal" sends the start, and the dialog asks
		assertTrue(IsmHost.waitFor(() -> IsmHost.hits().stream().anyMatch(hit -> hit.contains("ec=ISM+Start"))));
		// With nothing chosen yet, the dialog opens by itself, and exactly once.
		assertTrue(IsmHost.waitFor(() -> IsmHost.showing(AnalyticsDialog.class).size() == 1));
		final AnalyticsDialog dialog = IsmHost.showing(AnalyticsDialog.class).get(0);
		// invokeAndWait runs the change on the Swing event thread and returns only after the
		// disposal has run, so the file read below already reflects it.
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			// Combo index 2 is stored as preset 0, as the assertion below shows.
			UrlBuilder.presetCombo.setSelectedIndex(2); // "nothing"
			dialog.dispose();
		});
		final JSONObject stored = (JSONObject) new JSONParser().parse(Files.readString(new File(IsmHost.wd, "setting_analytics.json").toPath()));
		assertEquals(true, stored.get("consent"));
		assertEquals(0L, stored.get("preset"));
		// a later choice (the Settings page's) stays when the main window's disposal disposes the dialog again
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			Settings2.setPreset(Preset.PRESET_MINIMAL.getValue());
			dialog.dispose();
		});
		// The later choice, minimal with value 1, survives the second disposal.
		assertEquals(1, Settings2.presetSetting.getValue());
		Settings2.setPreset(0); // "nothing" again
		final int sent = IsmHost.hits().size();
		ServiceLocator.getCacheManager().report(new IllegalStateException("not sent"));
		// An absent hit cannot be waited for, so the test sleeps and then checks that the hit
		// count is unchanged.
		Thread.sleep(500);
		assertEquals(sent, IsmHost.hits().size());
		// This restores normal because the host and its settings are shared with the other tests.
		Settings2.setPreset(Preset.PRESET_NORMAL.getValue());
	}
}
