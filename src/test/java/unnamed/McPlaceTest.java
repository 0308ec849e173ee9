/*
 * Places structures and shapes into the shared world through objects bound in the registry, then
 * checks each block with McHost. Each test uses its own area of the world, so no test overwrites
 * another's blocks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.BlockState;

/** Place a structure (and its backup), scan an area, place shapes. */
class McPlaceTest {

	private static final String AIR = "minecraft:air";

	@BeforeAll
	static void start() throws Exception {
		McHost.start();
	}

	@Test
	void placeStructureSetsLegacyBlocksAndBackupRestoresTheArea() throws Exception {
		// 2 wide (x), 2 high, 3 long (z); file order y, z, x; legacy id:meta 1:0 stone, 17:1 spruce log, 35:14 red wool
		final byte[] blocks = {1, 1, 1, 1, 1, 17, 35, 0, 0, 0, 0, 0};
		final byte[] data = {0, 0, 0, 0, 0, 1, 14, 0, 0, 0, 0, 0};
		// Index 9 falls at x 1, y 1, z 1, where dirt was set before, and the structure's air keeps
		// that dirt. Index 0 overwrites the other dirt with stone.
		final String[] expected = {"minecraft:stone", "minecraft:stone", "minecraft:stone", "minecraft:stone", "minecraft:stone",
				"minecraft:spruce_log[axis=y]", "minecraft:red_wool", AIR, AIR, "minecraft:dirt", AIR, AIR};
		final File file = McHost.schematic(Files.createTempFile("hut", ".schematic").toFile(), 2, 2, 3, blocks, data);
		// POS_X_POS_Z: x and y grow from the position, the structure's z ends at the position's z; its air keeps the dirt
		final int x0 = 100, y0 = 70, z0 = 100 - 2;
		McHost.set(x0, y0, z0, "minecraft:dirt");
		McHost.set(x0 + 1, y0 + 1, z0 + 1, "minecraft:dirt");
		final RemotePlacer placer = (RemotePlacer) Services.getRegistry().lookup("placeStructure");
		final Pair<PlacementStats, File> result = placer.place(file, new BlockPositionImpl(100, 70, 100), RotationDirection.POS_X_POS_Z,
				MirrorMode.NO_MIRROR, false);
		for (int i = 0; i < blocks.length; i++) {
			// Index i maps to x = i%2, y = i/6 and z = i/2%3; for example, i 7 gives x 1, y 1, z
			// 0.
			assertEquals(McHost.state(expected[i]), McHost.get(x0 + i % 2, y0 + i / 6, z0 + i / 2 % 3), "block " + i);
		}
		final File backup = result.getSecond();
		assertEquals(new File(Services.ismDirectory, "backups"), backup.getParentFile());
		placer.place(backup, new BlockPositionImpl(100, 70, 100), RotationDirection.POS_X_POS_Z, MirrorMode.NO_MIRROR, true);
		for (int i = 0; i < blocks.length; i++) {
			// Placing the backup restores the area as it was before: dirt only at indices 0 and 9,
			// and air everywhere else.
			assertEquals(McHost.state(i == 0 || i == 9 ? "minecraft:dirt" : AIR), McHost.get(x0 + i % 2, y0 + i / 6, z0 + i / 2 % 3), "block " + i);
		}
	}

	@Test
	void unreadableSchematicFailsAndFreesThePlacer() throws Exception {
		// A 2x2x2 size needs 8 bytes per array but gets only 3. The second attempt shows that a
		// failure does not leave the placer stuck.
		final File file = McHost.schematic(Files.createTempFile("short", ".schematic").toFile(), 2, 2, 2, new byte[3], new byte[3]);
		final RemotePlacer placer = (RemotePlacer) Services.getRegistry().lookup("placeStructure");
		for (int i = 0; i < 2; i++) {
			assertThrows(ConvertException.class, () -> placer.place(file, new BlockPositionImpl(0, 70, 0), RotationDirection.POS_X_POS_Z,
					MirrorMode.NO_MIRROR, true));
		}
	}

	@Test
	void scanWritesTheBoxIntoASchematicThatReadsBackTheSameBlocks() throws Exception {
		McHost.set(200, 70, 200, "minecraft:stone");
		McHost.set(201, 70, 201, "minecraft:red_wool");
		McHost.set(202, 71, 201, "minecraft:spruce_log[axis=y]");
		final UpdateChecker area = (UpdateChecker) Services.getRegistry().lookup("area");
		// The corners, given in reverse order, still span x 200-202, y 70-71 and z 200-201: 3 by 2
		// by 2, hence a volume of 12.
		area.setBox(new BlockPositionImpl(202, 71, 201), new BlockPositionImpl(200, 70, 200));
		final File file = new File(Files.createTempDirectory("scan").toFile(), "hut.schematic");
		((ScannerRemote) Services.getRegistry().lookup("scanner")).scan(new ScanRequest("Hut", "me", "", "", "", 2), area.getArea(),
				new ScanOptions(1, 0, -1), file);
		final CreatorInfo info = SchematicFiles.readSchematic(file);
		assertEquals(12, info.getSize().getVolume());
		assertEquals(3, info.getBlockCount()); // the non-air blocks
		assertEquals(new BlockOffsetImpl(1, 0, -1), info.getOrigin());
		final SchematicFileReader reader = new SchematicFileReader(file, BlockPalette.DEFAULT);
		// The loops run y, then z, then x, the order in which the reader returns states.
		for (int y = 0; y < 2; y++) {
			for (int z = 0; z < 2; z++) {
				for (int x = 0; x < 3; x++) {
					assertEquals(McHost.get(200 + x, 70 + y, 200 + z), reader.getState(), x + " " + y + " " + z);
				}
			}
		}
	}

	@Test
	void sphereOfTheTableBlockFillsItsRadiusOnly() throws Exception {
		final ShapesTablesRemote tables = (ShapesTablesRemote) Services.getRegistry().lookup("shapesTables");
		final int stone = tables.idAt(Arrays.asList(tables.getNames()).indexOf("stone"));
		final PlaceShapesRemote shapes = (PlaceShapesRemote) Services.getRegistry().lookup("placeShapes");
		shapes.setPlacement(stone, 0, 0, 300, 70, 300);
		// 6.25 is 2.5 squared. Cells with a squared distance of 6 or less number 1+6+12+8+6+24+24
		// = 81, and the centre at y 72 puts the lowest layer at y 70.
		assertEquals(81, shapes.placeSphere(5, false, true));
		// centred across and along the facing, standing on the position
		for (int dx = -3; dx <= 3; dx++) {
			for (int dy = -3; dy <= 3; dy++) {
				for (int dz = -3; dz <= 3; dz++) {
					final boolean inside = dx * dx + dy * dy + dz * dz <= 6.25;
					assertEquals(McHost.state(inside ? "minecraft:stone" : AIR), McHost.get(300 + dx, 72 + dy, 300 + dz), dx + " " + dy + " " + dz);
				}
			}
		}
		shapes.setPlacement(stone, 0, 0, 310, 70, 300);
		// With the first flag set, fewer blocks are placed and the centre stays air, while a cell
		// two blocks out is stone.
		assertTrue(shapes.placeSphere(5, true, true) < 81);
		assertEquals(McHost.state(AIR), McHost.get(310, 72, 300));
		assertEquals(McHost.state("minecraft:stone"), McHost.get(312, 72, 300));
	}

	@Test
	void cuboidFollowsTheFacingAndReplaceSwapsOnlyTheNamedBlock() throws Exception {
		final PlaceShapesRemote shapes = (PlaceShapesRemote) Services.getRegistry().lookup("placeShapes");
		// facing west (1): depth runs to -x, width to the right hand (-z)
		shapes.setPlacement(1, 0, 1, 400, 70, 400);
		// The cuboid is 2 wide, 1 high and 3 deep, so it spans x 400 to 398 and z 400 to 399: 6
		// blocks, with nothing toward +x or +z.
		assertEquals(6, shapes.placeCuboid(2, 1, 3, false));
		assertEquals(McHost.state("minecraft:stone"), McHost.get(398, 70, 399));
		assertEquals(McHost.state(AIR), McHost.get(401, 70, 400));
		assertEquals(McHost.state(AIR), McHost.get(400, 70, 401));
		McHost.set(399, 70, 400, "minecraft:dirt");
		McHost.set(400, 70, 399, "minecraft:granite");
		// 1:0 stone only, then any meta of id 1 (granite is 1:1)
		shapes.setPlacement(35, 14, 1, 400, 70, 400);
		// Dirt and granite overwrote two of the six stones, so 1:0 matches the remaining 4 and the
		// granite stays.
		assertEquals(4, shapes.replaceBlocks(1, 0, 2, 1, 3));
		assertEquals(McHost.state("minecraft:granite"), McHost.get(400, 70, 399));
		// Meta -1 matches any meta of id 1, so only the granite is left to swap, and the dirt is
		// never touched.
		assertEquals(1, shapes.replaceBlocks(1, -1, 2, 1, 3));
		assertEquals(McHost.state("minecraft:red_wool"), McHost.get(400, 70, 399));
		assertEquals(McHost.state("minecraft:dirt"), McHost.get(399, 70, 400));
	}
}
