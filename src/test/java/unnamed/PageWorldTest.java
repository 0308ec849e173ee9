/*
 * Drives the ISM window page by page against a running Minecraft host: scanning a stone cube into
 * a local file, placing, repositioning and removing it, placing and replacing shapes, filling the
 * scan page from the corner tools, adding files by chooser and by drop, and placing at the
 * player's position. The order annotations matter because tests reuse earlier results: the tower
 * file and placement from tests 1 and 2, and the hut file from test 7 in test 8. Swing work goes
 * through Gui.edt, and each asynchronous result is awaited with IsmHost.waitFor.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The world pages as a user works them, the Minecraft side's world and tools on the other end. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PageWorldTest {
	/**
	 * Used both to build the scan area and to compare placed blocks through McHost.state.
	 */
	static final String STONE = "minecraft:stone";

	@BeforeAll
	static void start() throws Exception {
		// Starts the ISM side with one prepared setting file for analytics (preset 0, consent
		// true), then waits for the main panel to show.
		IsmHost.start(Map.of(), Map.of("setting_analytics.json", "{\"preset\":0,\"consent\":true}"));
		assertTrue(IsmHost.waitFor(() -> ServiceLocator.getViewStateManager().getPanel().isShowing()));
		// Fills the 2x2x2 cube from 30, 64, 30 to 31, 65, 31 with x = 30 + i % 2, y = 64 + i / 4,
		// z = 30 + i / 2 % 2; for i = 5 this gives 31, 65, 30.
		for (int i = 0; i < 8; i++) {
			McHost.set(30 + i % 2, 64 + i / 4, 30 + i / 2 % 2, STONE);
		}
	}

	/**
	 * Sets each text on the field with the same index, on the event dispatch thread; fields beyond
	 * texts.length keep their text, and more texts than fields throws IndexOutOfBoundsException.
	 */
	static void type(List<? extends JTextField> fields, String... texts) throws Exception {
		Gui.edt(() -> {
			for (int i = 0; i < texts.length; i++) {
				fields.get(i).setText(texts[i]);
			}
			return null;
		});
	}

	/**
	 * Waits until exactly one showing window has the given type and returns it; none or several
	 * fails with the type's name.
	 */
	static <D extends java.awt.Window> D dialog(Class<D> type) throws Exception {
		assertTrue(IsmHost.waitFor(() -> IsmHost.showing(type).size() == 1), type.getName());
		return IsmHost.showing(type).get(0);
	}

	@Test
	@Order(1)
	void scanTypedCornersWithANewCreatorSavesALocalFile() throws Exception {
		final ScanSavePage scan = StructureViewManager.scanSavePage;
		// tabs[5] opens the scan page; its corner fields may still be null, so the test waits for
		// redXField to exist and show.
		Gui.click(Gui.nav().tabs[5]);
		assertTrue(IsmHost.waitFor(() -> scan.redXField != null && scan.redXField.isShowing()));
		type(List.of(scan.redXField, scan.redYField, scan.redZField, scan.greenXField, scan.greenYField, scan.greenZField),
				"30", "64", "30", "31", "65", "31");
		// Apply reads the typed corners; 30..31 on each axis is 2 blocks, hence "2 x 2 x 2
		// blocks", and the green corner reaches the tile service.
		Gui.click(scan.applyButton);
		assertTrue(Gui.shows(scan, "2 x 2 x 2 blocks"));
		assertEquals(new BlockPositionImpl(31, 65, 31), ServiceLocator.getTileService().getGreenPosition());
		// Applying opens a note dialog, which is disposed so the clicks that follow reach the
		// page.
		final NoteDialog note = dialog(NoteDialog.class);
		Gui.edt(() -> {
			note.dispose();
			return null;
		});
		// the scan button with an empty file name shows the "!" bubble
		Gui.click(scan, "Scan Structure");
		assertTrue(IsmHost.waitFor(() -> Gui.find(scan, TextButton.class).stream().anyMatch(b -> "!".equals(b.getText()))));
		// There is no creator yet, so Builder is added through the edit and add dialogs; after
		// Cancel it is still offered at index 1 of creatorBox.
		Gui.click(scan, "Edit");
		Gui.click(dialog(EditCreatorDialog.class), "Add");
		final AddCreatorDialog add = dialog(AddCreatorDialog.class);
		type(Gui.edt(() -> Gui.find(add, PlaceholderTextField.class)), "Builder");
		Gui.click(add, "Add");
		Gui.click(dialog(EditCreatorDialog.class), "Cancel");
		// The seventh and eighth placeholder fields of the page take the file name tower and the
		// name Tower.
		type(Gui.edt(() -> Gui.find(scan, PlaceholderTextField.class)).subList(6, 8), "tower", "Tower");
		Gui.edt(() -> {
			scan.creatorBox.setSelectedIndex(1);
			Gui.find(scan, ComboBox.class).get(1).setSelectedIndex(1);
			return null;
		});
		Gui.click(scan, "Scan Structure");
		// Success shows as a non-empty tower file from the clipboard manager; tabs[14] then opens
		// the local list, which must contain it.
		assertTrue(IsmHost.waitFor(() -> ServiceLocator.getClipboardManager().getFile("tower").length() > 0));
		Gui.click(Gui.nav().tabs[14]);
		assertTrue(Gui.shows(StructureViewManager.localStructuresPanel, "tower"));
	}

	@Test
	@Order(2)
	void placeTypedPositionShowsUnderPlaced() throws Exception {
		// Pressing the tower entry switches to the place page, and its mark-area button is enabled
		// once the page is active.
		Gui.press(StructureViewManager.localStructuresPanel, TextAreaField.class, "tower");
		assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.placeStructurePanel)));
		assertTrue(Gui.edt(() -> Gui.find(StructureViewManager.placeStructurePanel, MarkAreaButton.class).get(0).isEnabled()));
		type(Gui.edt(() -> Gui.find(StructureViewManager.placeStructurePanel, PlaceholderTextField.class)), "50", "70", "50");
		Gui.click(StructureViewManager.placeStructurePanel, "Place Structure");
		// x and y grow from the position, z ends there
		assertTrue(IsmHost.waitFor(() -> McHost.get(51, 71, 49) == McHost.state(STONE)));
		// Example for the 2x2x2 tower typed at 50, 70, 50: the typed corner and the far corner 51,
		// 71, 49 are both stone.
		assertEquals(McHost.state(STONE), McHost.get(50, 70, 50));
		assertTrue(Gui.shows(StructureViewManager.placeStructurePanel, "The structure was placed."));
		// tabs[10] opens the Placed list, which now names the tower.
		Gui.click(Gui.nav().tabs[10]);
		assertTrue(Gui.shows(StructureViewManager.placedStructuresPanel, "tower"));
	}

	@Test
	@Order(3)
	void repositionMovesThenRemoveRestores() throws Exception {
		// tabs[7] opens the reposition page; the Reposition caption opens its form, which has nine
		// placeholder fields once built.
		Gui.click(Gui.nav().tabs[7]);
		assertTrue(Gui.shows(StructureViewManager.repositionPage, "tower"));
		Gui.clickCaptioned(StructureViewManager.repositionPage, "Reposition");
		// 5 blocks east: the relative x field fills the exact one
		assertTrue(IsmHost.waitFor(() -> Gui.find(StructureViewManager.repositionPage, PlaceholderTextField.class).size() == 9));
		final List<PlaceholderTextField> fields = Gui.edt(() -> Gui.find(StructureViewManager.repositionPage, PlaceholderTextField.class));
		// Field 3 takes the relative x 5 and field 4 the relative y -70, which moves the base from
		// y 70 to 0.
		type(fields.subList(3, 5), "5", "-70");
		Gui.click(StructureViewManager.repositionPage, "Update Structure");
		// below the world: the note asks, Cancel keeps the structure where it is
		Gui.click(dialog(NoteBelowDialog.class), "Cancel");
		// Cancel leaves the tower where it was, so the typed corner is still stone.
		assertEquals(McHost.state(STONE), McHost.get(50, 70, 50));
		// With the relative y back at 0 only the x shift stays: the far corner moves from 51, 71,
		// 49 to 56, 71, 49.
		type(fields.subList(4, 5), "0");
		Gui.click(StructureViewManager.repositionPage, "Update Structure");
		assertTrue(IsmHost.waitFor(() -> McHost.get(56, 71, 49) == McHost.state(STONE)));
		// 0, 200, 0 is not set by these tests, so it serves as the empty block the old corner must
		// now equal.
		assertEquals(McHost.get(0, 200, 0), McHost.get(50, 70, 50));
		// tabs[8] opens the remove page; removing the tower must empty the repositioned far corner
		// the same way.
		Gui.click(Gui.nav().tabs[8]);
		assertTrue(Gui.shows(StructureViewManager.removeStructurePanel, "tower"));
		Gui.clickCaptioned(StructureViewManager.removeStructurePanel, "Remove");
		Gui.click(StructureViewManager.removeStructurePanel, "Remove Structure");
		assertTrue(IsmHost.waitFor(() -> McHost.get(56, 71, 49) == McHost.get(0, 200, 0)));
	}

	@Test
	@Order(4)
	void shapeToolOpensThePageAndPlaceSetsTheBlocks() throws Exception {
		// the Minecraft side's shape tool: the page at the clicked block, then focused
		Services.getViewManager().open(ViewId.VIEW_PLACE_SHAPE, new BlockPositionImpl(70, 64, 70), 1);
		// Focus makes the page active; the clicked block 70, 64, 70 fills the position
		// placeholders, so field 2 shows 70.
		Services.getViewManager().focus(ViewId.VIEW_PLACE_SHAPE);
		assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.placeShapeView)));
		final List<PlaceholderTextField> fields = Gui.edt(() -> Gui.find(StructureViewManager.placeShapeView, PlaceholderTextField.class));
		assertEquals("70", fields.get(2).getPlaceholder());
		// Fields 5 to 7 take the size 2, 3, 2, so 2 * 3 * 2 = 12 stone blocks are expected.
		type(fields.subList(5, 8), "2", "3", "2");
		Gui.click(StructureViewManager.placeShapeView, "Place");
		// Counts stone in the 10x10x10 cube from 65, 60, 65 to 74, 69, 74 with x = 65 + i % 10, y
		// = 60 + i / 100, z = 65 + i / 10 % 10; exactly 12 means the shape was placed and nothing
		// more.
		assertTrue(IsmHost.waitFor(() -> {
			int stones = 0;
			for (int i = 0; i < 1000; i++) {
				stones += McHost.get(65 + i % 10, 60 + i / 100, 65 + i / 10 % 10) == McHost.state(STONE) ? 1 : 0;
			}
			return stones == 12;
		}));
	}

	@Test
	@Order(5)
	void replaceTabSwapsTheBlockOfMetaZero() throws Exception {
		// Builds a 3x3x3 stone cube from 89, 63, 89 to 91, 65, 91 around the clicked block 90, 64,
		// 90.
		for (int i = 0; i < 27; i++) {
			McHost.set(89 + i % 3, 63 + i / 9, 89 + i / 3 % 3, STONE);
		}
		Services.getViewManager().open(ViewId.VIEW_PLACE_SHAPE, new BlockPositionImpl(90, 64, 90), 1);
		// Waits for the Replace tab to appear before clicking it.
		assertTrue(IsmHost.waitFor(() -> Gui.text(StructureViewManager.placeShapeView).contains("Replace")));
		Gui.click(StructureViewManager.placeShapeView, "Replace");
		final List<PlaceholderTextField> fields = Gui.edt(() -> Gui.find(StructureViewManager.placeShapeView, PlaceholderTextField.class));
		type(fields.subList(1, 2), "1"); // granite (stone 1) replaces stone 0
		type(fields.subList(5, 10), "1", "1", "1", "", "0");
		Gui.click(StructureViewManager.placeShapeView, "Place");
		// Only the clicked block 90, 64, 90 is checked for granite.
		assertTrue(IsmHost.waitFor(() -> McHost.get(90, 64, 90) == McHost.state("minecraft:granite")));
	}

	@Test
	@Order(6)
	void cornerToolFillsTheScanPage() throws Exception {
		// Setting the green and then the red corner from the tool side must open the scan page and
		// copy both into its fields; green z 3 and red x 4 are checked.
		Services.getViewManager().setGreenPosition(new BlockPositionImpl(1, 2, 3));
		Services.getViewManager().setRedPosition(new BlockPositionImpl(4, 5, 6));
		assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.scanSavePage)));
		assertTrue(IsmHost.waitFor(() -> StructureViewManager.scanSavePage.greenZField.getText().equals("3") && StructureViewManager.scanSavePage.redXField.getText().equals("4")));
		// The view manager reports the scan view as open as well.
		assertTrue(Services.getViewManager().isOpen(ViewId.VIEW_SCAN_STRUCTURE));
	}

	@Test
	@Order(7)
	void chosenFilesAreAddedOrNamedAsNotAdded() throws Exception {
		final java.io.File dir = java.nio.file.Files.createTempDirectory("chosen").toFile();
		// hut is a valid 2x1x1 schematic; broken holds plain text, so adding it must fail and be
		// named.
		final java.io.File hut = McHost.schematic(new java.io.File(dir, "hut.schematic"), 2, 1, 1, new byte[] {1, 1}, new byte[2]);
		final java.io.File broken = new java.io.File(dir, "broken.schematic");
		java.nio.file.Files.writeString(broken.toPath(), "no schematic");
		Gui.click(Gui.nav().tabs[14]);
		Gui.click(StructureViewManager.localStructuresPanel, "Add Structures");
		// The chooser sits inside a JDialog, so the test waits until a showing dialog contains a
		// JFileChooser.
		assertTrue(IsmHost.waitFor(() -> !IsmHost.showing(javax.swing.JDialog.class).stream().flatMap(d -> Gui.find(d, javax.swing.JFileChooser.class).stream()).toList().isEmpty()));
		Gui.edt(() -> {
			final javax.swing.JFileChooser chooser = IsmHost.showing(javax.swing.JDialog.class).stream()
					.flatMap(d -> Gui.find(d, javax.swing.JFileChooser.class).stream()).findFirst().get();
			// Approving both files adds the readable one and lists the other in a NotAddedDialog.
			chooser.setSelectedFiles(new java.io.File[] {hut, broken});
			chooser.approveSelection();
			return null;
		});
		assertTrue(Gui.shows(dialog(NotAddedDialog.class), "broken.schematic"));
		assertTrue(Gui.shows(StructureViewManager.localStructuresPanel, "hut"));
		// a file dropped on the page: the platform's drop peer hands the event a file list (only its data is asked for)
		final java.io.File cabin = McHost.schematic(new java.io.File(dir, "cabin.schematic"), 1, 1, 1, new byte[] {1}, new byte[1]);
		Gui.edt(() -> {
			// The target is the first component on the local list whose DropTarget is a
			// FileDropTarget.
			final java.awt.dnd.DropTarget target = Gui.find(StructureViewManager.localStructuresPanel, javax.swing.JComponent.class).stream()
					.map(java.awt.Component::getDropTarget).filter(FileDropTarget.class::isInstance).findFirst().get();
			target.drop(new java.awt.dnd.DropTargetDropEvent(target.getDropTargetContext(), new java.awt.Point(), 1, 1) {
				@Override
				public java.awt.datatransfer.Transferable getTransferable() {
					// The proxy, made with a null class loader, answers every Transferable method
					// with the list holding cabin.
					return (java.awt.datatransfer.Transferable) java.lang.reflect.Proxy.newProxyInstance(null,
							new Class<?>[] {java.awt.datatransfer.Transferable.class}, (proxy, method, args) -> List.of(cabin));
				}
			});
			return null;
		});
		assertTrue(Gui.shows(StructureViewManager.localStructuresPanel, "cabin"));
	}

	@Test
	@Order(8)
	void placeWithoutTypingUsesThePlayersPosition() throws Exception {
		// hut comes from test 7; without typed coordinates the page uses the player's block 3, 64,
		// -3, and the 2-wide hut reaches 4, 64, -3.
		Gui.press(StructureViewManager.localStructuresPanel, TextAreaField.class, "hut");
		assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.placeStructurePanel)));
		Gui.click(StructureViewManager.placeStructurePanel, "Place Structure");
		assertTrue(IsmHost.waitFor(() -> McHost.get(4, 64, -3) == McHost.state(STONE)));
		assertEquals(McHost.state(STONE), McHost.get(3, 64, -3));
		// at the world's top a mast's height (2), not its width (1), keeps it inside
		final java.io.File mast = McHost.schematic(java.nio.file.Files.createTempDirectory("mast").resolve("mast.schematic").toFile(),
				1, 2, 1, new byte[] {1, 1}, new byte[2]);
		// Called with y 255 before the mast is chosen; the same call with y 64 at the end puts the
		// values back for later tests.
		McHost.player.func_70080_a(3.5, 255, -2.5, 90, 0);
		Gui.click(Gui.nav().tabs[14]);
		Gui.edt(() -> {
			// The mast file goes straight to the clipboard manager and the list is rebuilt, both
			// on the event thread, instead of through the chooser.
			ServiceLocator.getClipboardManager().addFile(mast);
			StructureViewManager.localStructuresPanel.rebuild();
			return null;
		});
		Gui.press(StructureViewManager.localStructuresPanel, TextAreaField.class, "mast");
		assertTrue(IsmHost.waitFor(() -> StructureViewManager.isActive(StructureViewManager.placeStructurePanel)));
		assertTrue(Gui.shows(StructureViewManager.placeStructurePanel, "253"));
		McHost.player.func_70080_a(3.5, 64, -2.5, 90, 0);
	}
}
