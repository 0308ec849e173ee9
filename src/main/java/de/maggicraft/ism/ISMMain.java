/*
 * Forge entry point of the mod. Its constructor puts one instance on both event buses, so block
 * and item registration, client setup, world events and player events all arrive here. Client
 * setup reads config.json from the mod's resources, publishes the versions and a starter through
 * Services, starts that starter, and then starts the side-state binding. World load and unload are
 * mirrored into WorldAccess and the session, and login and logout hand the player to the backup
 * module.
 */
package de.maggicraft.ism;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import unnamed.AbstractModInitializer;
import unnamed.BlockRegistrar;
import unnamed.BlockStateArrayProvider;
import unnamed.CoreModules;
import unnamed.IsmArtifactName;
import unnamed.ModItems;
import unnamed.ModProxyFactories;
import unnamed.NetworkInitializer;
import unnamed.NotNull;
import unnamed.PlayerWorldInfo;
import unnamed.Services;
import unnamed.WorldAccess;

/**
 * The Forge mod: registers the in-game tools, starts the Minecraft side (which launches the ISM side) and follows the
 * world and the player.
 */
@Mod("ism")
public class ISMMain {

	/**
	 * Registry and client-setup events come on the mod bus, while world and player events come on
	 * the Forge bus; leaving out either registration silences that group of handlers.
	 */
	public ISMMain() {
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * @return the legacy id:meta table of the game's block states (made on first use)
	 */
	@NotNull
	public static BlockStateArrayProvider getBlockStateProvider() {
		// This runs on every call, before the main module is cast to BlockStateArrayProvider.
		CoreModules.mapBlockStatesModule.initialize();
		return (BlockStateArrayProvider) Services.getMainModule();
	}

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> event) {
		BlockRegistrar.registerBlocks(event);
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		// The mod's own items are registered first, then the items of the registered blocks.
		ModItems.registerItems(event);
		BlockRegistrar.registerItems(event);
	}

	@SubscribeEvent
	public void setup(FMLClientSetupEvent event) throws IOException, ParseException {
		// The resource is parsed as a single JSON object, and only its minecraftVersion and
		// ismVersion strings are read.
		final JSONObject config = (JSONObject) new JSONParser().parse(new InputStreamReader(
				ISMMain.class.getResourceAsStream("/assets/ism/lang/config.json"), StandardCharsets.UTF_8));
		Services.setDispatcher(new IsmArtifactName((String) config.get("minecraftVersion"), (String) config.get("ismVersion")));
		final AbstractModInitializer starter = new ModProxyFactories();
		Services.setStarter(starter);
		// The dispatcher and the starter are already in Services when initialize runs.
		starter.initialize();
		// the ISM side watches this side through "ismSideState" from its start on
		CoreModules.sideStateBinding.initialize();
	}

	@SubscribeEvent
	public void loadWorld(WorldEvent.Load event) {
		final World world = (World) event.getWorld();
		// Only worlds whose field_72995_K is false are tracked. Such a world is stored in both
		// WorldAccess and the session, and unloadWorld clears both under the same test.
		if (!world.field_72995_K) {
			WorldAccess.setWorld(world);
			((PlayerWorldInfo) Services.getSession()).setWorld(world);
		}
	}

	@SubscribeEvent
	public void unloadWorld(WorldEvent.Unload event) {
		if (!((World) event.getWorld()).field_72995_K) {
			WorldAccess.setWorld(null);
			((PlayerWorldInfo) Services.getSession()).setWorld(null);
		}
	}

	@SubscribeEvent
	public void logIn(PlayerEvent.PlayerLoggedInEvent event) {
		setPlayer(event.getPlayer());
	}

	@SubscribeEvent
	public void logOut(PlayerEvent.PlayerLoggedOutEvent event) {
		// Passing null clears the player held by the backup module.
		setPlayer(null);
	}

	private static void setPlayer(PlayerEntity player) {
		((NetworkInitializer) Services.getBackupModule()).setPlayer(player);
	}
}
