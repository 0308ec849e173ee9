/*
 * Writes an area of the loaded world as a gzipped .schematic: the remote scan takes the area's
 * corner from the update checker's box start and hands over to the static scan, which maps each
 * block state to its index in the block state provider's array, packs that index into the parallel
 * Blocks and Data arrays and writes a root compound named Schematic with one tagged field per
 * value.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import de.maggicraft.ism.ISMMain;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Scans an area of the current world into a .schematic file (gzipped NBT, legacy ids; blocks without a legacy id
 * become air).
 */
public class ScannerDefault implements ScannerRemote {

	@Override
	public void scan(@NotNull ScanRequest request, @NotNull BlockArea area, @NotNull ScanOptions options, @NotNull File file) throws RemoteException {
		final BlockPosition start = Services.getUpdateChecker().getBoxStart();
		scan(request, start, area, options, file);
	}

	/**
	 * Writes the area that starts at the given position into the file.
	 */
	public static void scan(@NotNull ScanRequest request, @NotNull BlockPosition start, @NotNull BlockArea area, @NotNull BlockPosition offset,
							@NotNull File file) throws RemoteException {
		final Map<BlockState, Integer> legacyIds = new HashMap<>();
		final BlockState[] states = ISMMain.getBlockStateProvider().getStates();
		// Runs backwards so that, when one state sits at several indices, the later put of the
		// lower index wins; states missing from the array become 0.
		for (int i = states.length - 1; i >= 0; i--) {
			legacyIds.put(states[i], i);
		}
		final World world = WorldAccess.getWorld();
		final int width = area.getSizeX();
		final int height = area.getSizeY();
		final int length = area.getSizeZ();
		final byte[] blocks = new byte[width * height * length];
		final byte[] data = new byte[blocks.length];
		for (int y = 0; y < height; y++) {
			for (int z = 0; z < length; z++) {
				for (int x = 0; x < width; x++) {
					final BlockState state = world.func_180495_p(new BlockPos(start.getX() + x, start.getY() + y, start.getZ() + z));
					final int legacyId = legacyIds.getOrDefault(state, 0);
					// Y, then Z, then X order; with width 4 and length 3, x=1, y=1, z=2 gives
					// (1*3+2)*4+1 = 21.
					final int index = (y * length + z) * width + x;
					// The state's index is split: its high bits go to Blocks and its low four bits
					// to Data, so 574 gives 35 and 14.
					blocks[index] = (byte) (legacyId >> 4);
					data[index] = (byte) (legacyId & 15);
				}
			}
		}
		// getAbsoluteFile gives a bare file name such as out.schematic a parent, so getParentFile
		// is not null before mkdirs.
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
			// Each field is written as type id, name, payload; the closing 0 ends the root
			// compound, which matches what NbtReader.read expects.
			out.writeByte(10);
			out.writeUTF("Schematic");
			writeShort(out, "Width", width);
			writeShort(out, "Height", height);
			writeShort(out, "Length", length);
			writeString(out, "Materials", "Alpha");
			writeBytes(out, "Blocks", blocks);
			writeBytes(out, "Data", data);
			writeInt(out, "WEOffsetX", offset.getX());
			writeInt(out, "WEOffsetY", offset.getY());
			writeInt(out, "WEOffsetZ", offset.getZ());
			// Empty lists still name their element type, compound (10), followed by a length of 0.
			writeEmptyList(out, "Entities");
			writeEmptyList(out, "TileEntities");
			writeString(out, "Name", request.getName());
			writeString(out, "Creator", request.getCreator());
			writeString(out, "Description", request.getDescription());
			writeString(out, "Tags", request.getTags());
			writeString(out, "Link", request.getLink());
			writeInt(out, "Genre", request.getGenreIndex());
			out.writeByte(0);
		} catch (IOException e) {
			// I/O failures are wrapped so that they fit the RemoteException of the remote method.
			throw new RemoteException("writing " + file, e);
		}
	}

	private static void writeShort(@NotNull DataOutputStream out, @NotNull String name, int value) throws IOException {
		out.writeByte(2);
		out.writeUTF(name);
		out.writeShort(value);
	}

	private static void writeInt(@NotNull DataOutputStream out, @NotNull String name, int value) throws IOException {
		out.writeByte(3);
		out.writeUTF(name);
		out.writeInt(value);
	}

	private static void writeBytes(@NotNull DataOutputStream out, @NotNull String name, @NotNull byte[] value) throws IOException {
		out.writeByte(7);
		out.writeUTF(name);
		out.writeInt(value.length);
		out.write(value);
	}

	private static void writeString(@NotNull DataOutputStream out, @NotNull String name, @NotNull String value) throws IOException {
		out.writeByte(8);
		out.writeUTF(name);
		out.writeUTF(value);
	}

	private static void writeEmptyList(@NotNull DataOutputStream out, @NotNull String name) throws IOException {
		out.writeByte(9);
		out.writeUTF(name);
		out.writeByte(10);
		out.writeInt(0);
	}
}
