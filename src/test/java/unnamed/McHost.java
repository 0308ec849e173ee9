package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.GZIPOutputStream;

import de.maggicraft.ism.ISMMain;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Test fixture: does once per test JVM what the stand-in host's main does (the mod, its events, a world, a player) in a
 * throwaway HOME, with a stand-in ISM side jar in the mods folder and the default RMI port taken.
 */
final class McHost {

	static final Map<String, Item> items = new HashMap<>();
	/** the names each of the loader's hooks bound when the fixture (as the ISM side) called it */
	static final Map<String, List<String>> boundBy = new HashMap<>();
	static File mods;
	static World world;
	static PlayerEntity player;

	private McHost() {}

	static synchronized void start() throws Exception {
		// Runs once per JVM; later calls return at once. It is synchronized so that two test
		// classes cannot start it twice.
		if (world != null) {
			return;
		}
		// user.home must be set before Services is loaded, because Services.ismDirectory is taken
		// from it; the check below catches the wrong order.
		final File home = Files.createTempDirectory("mc home").toFile();
		System.setProperty("user.home", home.getPath());
		mods = Services.ismDirectory.getParentFile();
		if (!mods.getPath().startsWith(home.getPath())) {
			throw new IllegalStateException("Services was loaded before the test's HOME was set: " + mods);
		}
		// The jar gets the name the mod looks for, here "ism-3.0 MC-1.15.2.jar".
		writeIsmJar(new File(mods, new IsmArtifactName("1.15.2", "3.0").getJarFileName()));
		// The mod is constructed before any event is posted to its bus.
		new ISMMain();
		final IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		// Blocks go into the block registry; items are kept by registry name for the tests.
		bus.post(new RegistryEvent.Register<>(Block.class, Registry.field_212618_g::add));
		bus.post(new RegistryEvent.Register<>(Item.class, item -> items.put(item.getRegistryName(), item)));
		// Port 1099 is held while client setup runs, so the registry has to take a later port. If
		// it is already in use elsewhere, setup runs all the same.
		try (ServerSocket taken = new ServerSocket(1099)) {
			bus.post(new FMLClientSetupEvent());
		} catch (java.net.BindException e) {
			bus.post(new FMLClientSetupEvent());
		}
		// Seed 42 is what McStartTest expects from the world info.
		world = new World(new File(home, ".minecraft/saves/world"), 42, false);
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		player = new PlayerEntity("Player");
		// Yaw 90 faces west, which the world info reports as rotation 1.
		player.func_70080_a(3.5, 64, -2.5, 90, 0);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		// Each hook is called in turn, and the registry names new since the previous hook are
		// credited to it. Each name is credited once, to the hook that bound it.
		final List<String> bound = new ArrayList<>(List.of(Services.getRegistry().list()));
		for (String hook : List.of("init", "postInit", "serverStart", "serverStop", "clientTick", "worldLoad", "worldUnload", "chunkLoad", "worldSave")) {
			SideLifecycle.class.getMethod(hook).invoke(loader());
			final List<String> now = new ArrayList<>(List.of(Services.getRegistry().list()));
			now.removeAll(bound);
			boundBy.put(hook, now);
			bound.addAll(now);
		}
		// The registry is unexported at JVM exit; a failure there is ignored.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				UnicastRemoteObject.unexportObject(Services.getRegistry(), true);
			} catch (Exception ignored) {
				// already gone
			}
		}));
	}

	/** The MC side's loader as the ISM side gets it. */
	static SideLifecycle loader() throws Exception {
		return (SideLifecycle) Services.getRegistry().lookup(SideLifecycle.NAME);
	}

	/** The block state with this name, e.g. "minecraft:stone" or "minecraft:oak_log[axis=x]". */
	static BlockState state(String name) {
		// "minecraft:oak_log[axis=x]" splits into "minecraft:oak_log" and "axis=x]", and the state
		// is matched on the suffix "[axis=x]". A name without properties matches the state whose
		// text ends in "}".
		final String[] nameProperties = name.split("\\[", 2);
		for (BlockState state : Registry.field_212618_g.get(nameProperties[0]).func_176194_O().func_177619_a()) {
			if (state.toString().endsWith(nameProperties.length > 1 ? '[' + nameProperties[1] : "}")) {
				return state;
			}
		}
		// No state of that block matches.
		throw new IllegalArgumentException(name);
	}

	static BlockState get(int x, int y, int z) {
		return world.func_180495_p(new BlockPos(x, y, z));
	}

	static void set(int x, int y, int z, String name) {
		world.func_175656_a(new BlockPos(x, y, z), state(name));
	}

	/** Writes a .schematic (gzipped NBT) of the given size; blocks and data in the file's order (y, z, x). */
	static File schematic(File file, int width, int height, int length, byte[] blocks, byte[] data) throws Exception {
		// NBT layout: tag 10 is the root compound "Schematic", tag 2 is a short per dimension, tag
		// 7 is a byte array and tag 0 closes the compound. Each dimension must fit in a short.
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
			out.writeByte(10);
			out.writeUTF("Schematic");
			for (Object[] size : new Object[][] {{"Width", width}, {"Height", height}, {"Length", length}}) {
				out.writeByte(2);
				out.writeUTF((String) size[0]);
				out.writeShort((Integer) size[1]);
			}
			for (Object[] bytes : new Object[][] {{"Blocks", blocks}, {"Data", data}}) {
				out.writeByte(7);
				out.writeUTF((String) bytes[0]);
				out.writeInt(((byte[]) bytes[1]).length);
				out.write((byte[]) bytes[1]);
			}
			out.writeByte(0);
		}
		return file;
	}

	/** A jar whose main stands in for the ISM side: it writes its port and the names bound there into ism-port.txt. */
	private static void writeIsmJar(File jar) throws Exception {
		jar.getParentFile().mkdirs();
		final Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, FakeIsm.class.getName());
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
			 InputStream in = FakeIsm.class.getResourceAsStream("McHost$FakeIsm.class")) {
			out.putNextEntry(new JarEntry(FakeIsm.class.getName().replace('.', '/') + ".class"));
			in.transferTo(out);
		}
	}

	/**
	 * args[0] is the registry port. McStartTest reads ism-port.txt from the mods folder.
	 */
	static final class FakeIsm {
		public static void main(String[] args) throws Exception {
			final java.rmi.registry.Registry registry = LocateRegistry.getRegistry(Integer.parseInt(args[0]));
			Files.writeString(Path.of("ism-port.txt"), args[0] + ' ' + Arrays.toString(registry.list()));
		}
	}
}
