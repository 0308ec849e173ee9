/*
 * Imports a schematic file, takes one up from the locals folder at start, and refuses bad imports,
 * each time in a temporary working directory. Loading again re-reads locals.json and locals/ to
 * check that nothing is counted twice. dir is the working directory; downloads stands for a folder
 * outside it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The local schematics (locals.json, locals/) through the store ServiceLocator creates. */
class FileLocalStorageTest {
	@TempDir
	File dir;
	@TempDir
	File downloads;

	private LocalStorage load() {
		TestSetup.workIn(dir);
		ServiceLocator.getClipboardManager().initialize();
		return ServiceLocator.getClipboardManager();
	}

	/** A 2 x 3 x 4 schematic (Width, Height, Length) with 5 blocks that are not air and the offset 1, -2, 3. */
	private static File schematic(File folder, String name) throws IOException {
		final File file = new File(folder, name);
		// The file is gzip-compressed named binary tag data: a root compound named Schematic, then
		// tagged entries, each a type byte, a name and a value.
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
			out.writeByte(10);
			out.writeUTF("Schematic");
			final String[] keys = {"Width", "Height", "Length", "WEOffsetX", "WEOffsetY", "WEOffsetZ"};
			final int[] values = {2, 3, 4, 1, -2, 3};
			for (int i = 0; i < keys.length; i++) {
				// The three sizes are written as shorts and the three offsets as ints, each after
				// its own type byte.
				out.writeByte(i < 3 ? 2 : 3);
				out.writeUTF(keys[i]);
				if (i < 3) {
					out.writeShort(values[i]);
				} else {
					out.writeInt(values[i]);
				}
			}
			out.writeByte(7);
			out.writeUTF("Blocks");
			// 24 entries, one per position of 2 x 3 x 4.
			out.writeInt(24);
			out.write(new byte[]{1, 0, 4, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 17, 0, 0, 0, 1});
			out.writeByte(0);
		}
		return file;
	}

	@Test
	void importReadsTheSchematicAndReloadsWithoutDuplicates() throws Exception {
		final LocalStorage locals = load();
		final List<String> added = new ArrayList<>();
		locals.addListener(LocalEvent.ADD_LOCAL, local -> added.add(local.getFileName()));
		// The file lives in downloads, so the import copies it into locals/ under dir, as asserted
		// below.
		locals.addFile(schematic(downloads, "house.schematic"));
		locals.save(); // as the locals page does after adding
		assertEquals(List.of("house"), added);
		assertTrue(new File(dir, "locals/house.schematic").isFile());
		final List<LocalInfo> reloaded = load().getLocals();
		// The copy in locals/ and the saved locals.json entry count as one.
		assertEquals(1, reloaded.size());
		final LocalInfo house = reloaded.get(0);
		assertEquals("house", house.getFileName());
		assertEquals(5, house.getBlockCount()); // the block count
		assertEquals(3, house.getSize().getHeight());
		// 24 = 2 x 3 x 4. The origin below comes from the WEOffset values.
		assertEquals(24, house.getSize().getVolume());
		assertEquals(List.of(1, -2, 3), List.of(house.getOrigin().getX(), house.getOrigin().getY(), house.getOrigin().getZ()));
		final File log = new File(dir, "log.txt");
		assertFalse(log.exists() && Files.readString(log.toPath()).contains("ERROR"), "no error at start for a file it holds");
	}

	@Test
	void fileDroppedIntoLocalsIsTakenUpAtStart() throws IOException {
		new File(dir, "locals").mkdirs();
		schematic(new File(dir, "locals"), "tower.schematic");
		assertEquals("tower", load().getLocals().get(0).getFileName());
		// The second load finds the file both in locals.json and in locals/ and keeps one entry.
		assertEquals(1, load().getLocals().size()); // kept in locals.json, not taken up twice
	}

	@Test
	void wrongSuffixAndSecondImportAreRefused() throws Exception {
		final LocalStorage locals = load();
		// house.nbt is never written, so the refusal rests on the suffix alone.
		final ConvertException wrongSuffix = assertThrows(ConvertException.class,
				() -> locals.addFile(new File(downloads, "house.nbt")));
		assertEquals(ConvertErrorCode.WRONG_SUFFIX, wrongSuffix.getCode());
		locals.addFile(schematic(downloads, "house.schematic"));
		// Same file name as the first import.
		final ConvertException twice = assertThrows(ConvertException.class, () -> locals.addFile(new File(downloads, "house.schematic")));
		assertEquals(ConvertErrorCode.STRUCTURE_ADDED_TWICE, twice.getCode());
	}
}
