package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A later start reads setting.json and setting_analytics.json (consent given, preset "minimal"). */
class IsmStoredSettingsTest {

	@BeforeAll
	static void start() throws Exception {
		// Nothing is served. The stored consent keeps the dialog away, and openWin "never" keeps
		// the main window closed.
		IsmHost.start(Map.of(), Map.of("setting.json", "{\"openWin\":\"never\",\"resQuantity\":20}",
				"setting_analytics.json", "{\"preset\":1,\"consent\":true}"));
	}

	@Test
	void storedSettingsDecideTheWindowAndWhatIsSent() throws Exception {
		assertEquals(20, CSettings.resQuantity.getValue());
		// Preset 1 is minimal, read back from setting_analytics.json.
		assertEquals(1, Settings2.presetSetting.getValue());
		// the copy protection (preset minimal) is sent, the start (normal) is not; no window, so nothing asks
		assertTrue(IsmHost.waitFor(() -> IsmHost.hits().stream().anyMatch(hit -> hit.contains("ec=Copy+Protection"))));
		// An absent hit cannot be waited for, so a late one is given time to arrive.
		Thread.sleep(500);
		assertFalse(IsmHost.hits().stream().anyMatch(hit -> hit.contains("ec=ISM+Start")), IsmHost.hits().toString());
		assertEquals(List.of(), IsmHost.showing(BaseFrame.class));
		assertEquals(List.of(), IsmHost.showing(AnalyticsDialog.class));
	}
}
