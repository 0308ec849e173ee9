// Stands in for Minecraft's main: loads the @Mod class, posts Forge's events, loads a world and reads the player's actions.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Usage: {@code java -cp <jar> net.minecraft.client.main.Main [world directory]}, then commands, one a line:
 * <pre>
 * move x y z [yaw]      put the player there (yaw in degrees: 0 south, 90 west, 180 north, 270 east)
 * left item             swing the named item (e.g. ism:item_place) as a left click
 * right item            use the named item as a right click
 * set x y z block       set a block state, e.g. "set 0 64 0 minecraft:stone"
 * get x y z             print the block state there
 * quit                  log the player out, unload the world and end
 * </pre>
 */
public final class Main {

	private static final Map<String, Item> items = new HashMap<>();

	private Main() {}

	public static void main(String[] args) throws Exception {
		// Minecraft ships a Log4j implementation; the stand-in uses the API's simple one
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		Class<?> modClass = findModClass();
		System.out.println("Loading mod " + modClass.getAnnotation(Mod.class).value() + " (" + modClass.getName() + ")");
		modClass.getConstructor().newInstance();

		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		modBus.post(new RegistryEvent.Register<>(Block.class, Registry.field_212618_g::add));
		modBus.post(new RegistryEvent.Register<>(Item.class, item -> items.put(item.getRegistryName(), item)));
		try {
			modBus.post(new FMLClientSetupEvent());
		} catch (RuntimeException e) {
			System.err.println("Mod loading failed: " + e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}

		File saveDirectory = new File(args.length > 0 ? args[0] : "saves/world").getAbsoluteFile(); // Minecraft passes the absolute game dir
		World world = new World(saveDirectory, saveDirectory.getAbsolutePath().hashCode(), false);
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		PlayerEntity player = new PlayerEntity("Player");
		player.func_70080_a(0.5, 64, 0.5, 0, 0);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		System.out.println("World " + saveDirectory + " loaded, player at 0 64 0; items: " + items.keySet());

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			try {
				run(line.trim().split("\\s+"), world, player);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
		System.exit(0);
	}

	private static void run(String[] words, World world, PlayerEntity player) {
		switch (words[0]) {
			case "move":
				player.func_70080_a(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						words.length > 4 ? Float.parseFloat(words[4]) : player.field_70177_z, 0);
				System.out.println("ok");
				break;
			case "left":
			case "right":
				Item item = items.get(words[1]);
				if (item == null) {
					System.out.println("no item " + words[1]);
					break;
				}
				ItemStack stack = new ItemStack(item);
				player.func_184611_a(Hand.MAIN_HAND, stack);
				if (words[0].equals("left")) {
					// the client and the server both swing the item
					item.onEntitySwing(stack, player);
					item.onEntitySwing(stack, player);
				} else {
					item.func_77659_a(world, player, Hand.MAIN_HAND);
				}
				System.out.println("ok");
				break;
			case "set":
				String[] nameProperties = words[4].split("\\[", 2);
				Block block = Registry.field_212618_g.get(nameProperties[0]);
				BlockState state = null;
				for (BlockState candidate : block.func_176194_O().func_177619_a()) {
					if (state == null && candidate.toString().endsWith(nameProperties.length > 1 ? '[' + nameProperties[1] : "}")) {
						state = candidate;
					}
				}
				world.func_175656_a(position(words), state != null ? state : block.func_176223_P());
				System.out.println("ok");
				break;
			case "get":
				System.out.println(world.func_180495_p(position(words)));
				break;
			default:
				System.out.println("unknown command " + words[0]);
		}
	}

	private static BlockPos position(String[] words) {
		return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	/** Looks through the class path (folders and jars) for the class annotated with @Mod, as Forge's mod scan does. */
	private static Class<?> findModClass() throws IOException, ClassNotFoundException {
		byte[] marker = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			Path path = Paths.get(entry);
			List<String> names = new ArrayList<>();
			if (Files.isDirectory(path)) {
				try (Stream<Path> files = Files.walk(path)) {
					for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
						if (contains(Files.readAllBytes(file), marker)) {
							names.add(path.relativize(file).toString());
						}
					}
				}
			} else if (entry.endsWith(".jar") && Files.exists(path)) {
				try (JarFile jar = new JarFile(path.toFile())) {
					for (JarEntry jarEntry : (Iterable<JarEntry>) jar.stream()::iterator) {
						if (jarEntry.getName().endsWith(".class")) {
							try (InputStream stream = jar.getInputStream(jarEntry)) {
								if (contains(stream.readAllBytes(), marker)) {
									names.add(jarEntry.getName());
								}
							}
						}
					}
				}
			}
			for (String name : names) {
				Class<?> type = Class.forName(name.replace(".class", "").replace(File.separatorChar, '.').replace('/', '.'), false,
						Main.class.getClassLoader());
				if (type.isAnnotationPresent(Mod.class)) {
					return type;
				}
			}
		}
		throw new ClassNotFoundException("no class annotated with @Mod on the class path");
	}

	private static boolean contains(byte[] bytes, byte[] marker) {
		outer:
		for (int i = 0; i + marker.length <= bytes.length; i++) {
			for (int j = 0; j < marker.length; j++) {
				if (bytes[i + j] != marker[j]) {
					continue outer;
				}
			}
			return true;
		}
		return false;
	}
}
