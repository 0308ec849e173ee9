// Stands in for Minecraft's Blocks: the vanilla blocks (those the legacy id:meta table maps), registered in Registry.BLOCK.
package net.minecraft.block;

import java.util.TreeMap;

import net.minecraft.util.registry.Registry;

public final class Blocks {

	/** "properties names...": every named block has every combination of the listed property values ("-": none). */
	private static final String[] VANILLA = {
			"- acacia_planks acacia_wood air allium andesite azure_bluet barrier beacon bedrock birch_planks birch_wood",
			"- black_carpet black_concrete black_concrete_powder black_stained_glass black_terracotta black_wool blue_carpet",
			"- blue_concrete blue_concrete_powder blue_orchid blue_stained_glass blue_terracotta blue_wool bookshelf bricks",
			"- brown_carpet brown_concrete brown_concrete_powder brown_mushroom brown_stained_glass brown_terracotta brown_wool",
			"- chiseled_quartz_block chiseled_red_sandstone chiseled_sandstone chiseled_stone_bricks clay coal_block coal_ore",
			"- coarse_dirt cobblestone cobweb cracked_stone_bricks crafting_table cut_red_sandstone cut_sandstone cyan_carpet",
			"- cyan_concrete cyan_concrete_powder cyan_stained_glass cyan_terracotta cyan_wool dandelion dark_oak_planks",
			"- dark_oak_wood dark_prismarine dead_bush diamond_block diamond_ore diorite dirt dragon_egg emerald_block emerald_ore",
			"- enchanting_table end_gateway end_portal end_stone end_stone_bricks fern flower_pot glass glowstone gold_block",
			"- gold_ore granite grass grass_path gravel gray_carpet gray_concrete gray_concrete_powder gray_stained_glass",
			"- gray_terracotta gray_wool green_carpet green_concrete green_concrete_powder green_stained_glass green_terracotta",
			"- green_wool ice infested_chiseled_stone_bricks infested_cobblestone infested_cracked_stone_bricks",
			"- infested_mossy_stone_bricks infested_stone infested_stone_bricks iron_block iron_ore jungle_planks jungle_wood",
			"- lapis_block lapis_ore light_blue_carpet light_blue_concrete light_blue_concrete_powder light_blue_stained_glass",
			"- light_blue_terracotta light_blue_wool light_gray_carpet light_gray_concrete light_gray_concrete_powder",
			"- light_gray_stained_glass light_gray_terracotta light_gray_wool lily_pad lime_carpet lime_concrete",
			"- lime_concrete_powder lime_stained_glass lime_terracotta lime_wool magenta_carpet magenta_concrete",
			"- magenta_concrete_powder magenta_stained_glass magenta_terracotta magenta_wool magma_block melon mossy_cobblestone",
			"- mossy_stone_bricks nether_bricks nether_quartz_ore nether_wart_block netherrack note_block oak_planks oak_wood",
			"- obsidian orange_carpet orange_concrete orange_concrete_powder orange_stained_glass orange_terracotta orange_tulip",
			"- orange_wool oxeye_daisy packed_ice pink_carpet pink_concrete pink_concrete_powder pink_stained_glass",
			"- pink_terracotta pink_tulip pink_wool polished_andesite polished_diorite polished_granite poppy",
			"- potted_acacia_sapling potted_allium potted_birch_sapling potted_blue_orchid potted_brown_mushroom potted_cactus",
			"- potted_dandelion potted_dark_oak_sapling potted_dead_bush potted_fern potted_jungle_sapling potted_oak_sapling",
			"- potted_poppy potted_red_mushroom potted_spruce_sapling prismarine prismarine_bricks purple_carpet purple_concrete",
			"- purple_concrete_powder purple_stained_glass purple_terracotta purple_wool purpur_block quartz_block red_carpet",
			"- red_concrete red_concrete_powder red_mushroom red_nether_bricks red_sand red_sandstone red_stained_glass",
			"- red_terracotta red_tulip red_wool redstone_block sand sandstone sea_lantern slime_block smooth_quartz",
			"- smooth_red_sandstone smooth_sandstone smooth_stone snow_block soul_sand spawner sponge spruce_planks spruce_wood",
			"- stone stone_bricks structure_void terracotta torch wet_sponge white_carpet white_concrete white_concrete_powder",
			"- white_stained_glass white_terracotta white_tulip white_wool yellow_carpet yellow_concrete yellow_concrete_powder",
			"- yellow_stained_glass yellow_terracotta yellow_wool",
			"age=0|1|2,facing=east|north|south|west cocoa",
			"age=0|1|2|3 beetroots frosted_ice nether_wart",
			"age=0|1|2|3|4|5 chorus_flower",
			"age=0|1|2|3|4|5|6|7 carrots melon_stem potatoes pumpkin_stem wheat",
			"age=0|1|2|3|4|5|6|7|8|9|10|11|12|13|14|15 cactus sugar_cane",
			"age=0|1|2|3|4|5|6|7|8|9|10|11|12|13|14|15,east=false,north=false,south=false,up=false,west=false fire",
			"attached=false|true,disarmed=false|true,east=false,north=false,powered=false|true,south=false,west=false tripwire",
			"attached=false|true,facing=east|north|south|west,powered=false|true tripwire_hook",
			"axis=x|y|z acacia_log birch_log bone_block dark_oak_log hay_block jungle_log oak_log purpur_pillar quartz_pillar",
			"axis=x|y|z spruce_log",
			"axis=x|z nether_portal",
			"bites=0|1|2|3|4|5|6 cake",
			"conditional=false|true,facing=down|east|north|south|up|west chain_command_block command_block repeating_command_block",
			"delay=1|2|3|4,facing=east|north|south|west,locked=false,powered=false|true repeater",
			"distance=1,persistent=false|true acacia_leaves birch_leaves dark_oak_leaves jungle_leaves oak_leaves spruce_leaves",
			"down=false,east=false,north=false,south=false,up=false,west=false chorus_plant",
			"down=false|true,east=false|true,north=false|true,south=false|true,up=false|true,west=false|true brown_mushroom_block",
			"down=false|true,east=false|true,north=false|true,south=false|true,up=false|true,west=false|true red_mushroom_block",
			"down=false|true,east=true,north=true,south=true,up=false|true,west=true mushroom_stem",
			"east=false,north=false,south=false,up=false,west=false cobblestone_wall mossy_cobblestone_wall",
			"east=false,north=false,south=false,west=false acacia_fence birch_fence black_stained_glass_pane",
			"east=false,north=false,south=false,west=false blue_stained_glass_pane brown_stained_glass_pane",
			"east=false,north=false,south=false,west=false cyan_stained_glass_pane dark_oak_fence glass_pane",
			"east=false,north=false,south=false,west=false gray_stained_glass_pane green_stained_glass_pane iron_bars jungle_fence",
			"east=false,north=false,south=false,west=false light_blue_stained_glass_pane light_gray_stained_glass_pane",
			"east=false,north=false,south=false,west=false lime_stained_glass_pane magenta_stained_glass_pane nether_brick_fence",
			"east=false,north=false,south=false,west=false oak_fence orange_stained_glass_pane pink_stained_glass_pane",
			"east=false,north=false,south=false,west=false purple_stained_glass_pane red_stained_glass_pane spruce_fence",
			"east=false,north=false,south=false,west=false white_stained_glass_pane yellow_stained_glass_pane",
			"east=false|true,north=false|true,south=false|true,up=false,west=false|true vine",
			"east=none,north=none,power=0|1|2|3|4|5|6|7|8|9|10|11|12|13|14|15,south=none,west=none redstone_wire",
			"enabled=false|true,facing=down|east|north|south|west hopper",
			"extended=false|true,facing=down|east|north|south|up|west piston sticky_piston",
			"eye=false|true,facing=east|north|south|west end_portal_frame",
			"face=ceiling|floor|wall,facing=east|north|south|west,powered=false|true lever oak_button stone_button",
			"facing=down|east|north|south|up|west black_shulker_box blue_shulker_box brown_shulker_box cyan_shulker_box end_rod",
			"facing=down|east|north|south|up|west gray_shulker_box green_shulker_box light_blue_shulker_box light_gray_shulker_box",
			"facing=down|east|north|south|up|west lime_shulker_box magenta_shulker_box orange_shulker_box pink_shulker_box",
			"facing=down|east|north|south|up|west purple_shulker_box red_shulker_box white_shulker_box yellow_shulker_box",
			"facing=down|east|north|south|up|west,powered=false|true observer",
			"facing=down|east|north|south|up|west,short=false,type=normal|sticky piston_head",
			"facing=down|east|north|south|up|west,triggered=false|true dispenser dropper",
			"facing=down|east|north|south|up|west,type=normal|sticky moving_piston",
			"facing=east|north|south|west anvil black_glazed_terracotta blue_glazed_terracotta brown_glazed_terracotta",
			"facing=east|north|south|west carved_pumpkin chipped_anvil cyan_glazed_terracotta damaged_anvil ender_chest",
			"facing=east|north|south|west gray_glazed_terracotta green_glazed_terracotta jack_o_lantern ladder",
			"facing=east|north|south|west light_blue_glazed_terracotta light_gray_glazed_terracotta lime_glazed_terracotta",
			"facing=east|north|south|west magenta_glazed_terracotta orange_glazed_terracotta pink_glazed_terracotta",
			"facing=east|north|south|west purple_glazed_terracotta red_glazed_terracotta skeleton_wall_skull wall_sign wall_torch",
			"facing=east|north|south|west white_glazed_terracotta white_wall_banner yellow_glazed_terracotta",
			"facing=east|north|south|west,half=bottom|top,open=false|true iron_trapdoor",
			"facing=east|north|south|west,half=bottom|top,open=false|true,powered=false|true oak_trapdoor",
			"facing=east|north|south|west,half=bottom|top,shape=outer_right oak_stairs",
			"facing=east|north|south|west,half=bottom|top,shape=straight acacia_stairs birch_stairs brick_stairs",
			"facing=east|north|south|west,half=bottom|top,shape=straight cobblestone_stairs dark_oak_stairs jungle_stairs",
			"facing=east|north|south|west,half=bottom|top,shape=straight nether_brick_stairs purpur_stairs quartz_stairs",
			"facing=east|north|south|west,half=bottom|top,shape=straight red_sandstone_stairs sandstone_stairs spruce_stairs",
			"facing=east|north|south|west,half=bottom|top,shape=straight stone_brick_stairs",
			"facing=east|north|south|west,half=lower|upper,hinge=left|right,open=false|true,powered=false|true acacia_door",
			"facing=east|north|south|west,half=lower|upper,hinge=left|right,open=false|true,powered=false|true birch_door",
			"facing=east|north|south|west,half=lower|upper,hinge=left|right,open=false|true,powered=false|true dark_oak_door",
			"facing=east|north|south|west,half=lower|upper,hinge=left|right,open=false|true,powered=false|true iron_door",
			"facing=east|north|south|west,half=lower|upper,hinge=left|right,open=false|true,powered=false|true jungle_door",
			"facing=east|north|south|west,half=lower|upper,hinge=left|right,open=false|true,powered=false|true oak_door",
			"facing=east|north|south|west,half=lower|upper,hinge=left|right,open=false|true,powered=false|true spruce_door",
			"facing=east|north|south|west,in_wall=false,open=false|true,powered=false|true acacia_fence_gate birch_fence_gate",
			"facing=east|north|south|west,in_wall=false,open=false|true,powered=false|true dark_oak_fence_gate jungle_fence_gate",
			"facing=east|north|south|west,in_wall=false,open=false|true,powered=false|true oak_fence_gate spruce_fence_gate",
			"facing=east|north|south|west,lit=false|true furnace redstone_wall_torch",
			"facing=east|north|south|west,mode=compare|subtract,powered=false|true comparator",
			"facing=east|north|south|west,occupied=false|true,part=foot|head red_bed",
			"facing=east|north|south|west,type=single chest trapped_chest",
			"half=lower|upper large_fern lilac peony rose_bush sunflower tall_grass",
			"has_bottle_0=false|true,has_bottle_1=false|true,has_bottle_2=false|true brewing_stand",
			"has_record=false|true jukebox",
			"inverted=false|true,power=0|1|2|3|4|5|6|7|8|9|10|11|12|13|14|15 daylight_detector",
			"layers=1|2|3|4|5|6|7|8 snow",
			"level=0|1|2|3 cauldron",
			"level=0|1|2|3|4|5|6|7|8|9|10|11|12|13|14|15 lava water",
			"lit=false|true redstone_lamp redstone_ore redstone_torch",
			"mode=corner|data|load|save structure_block",
			"moisture=0|1|2|3|4|5|6|7 farmland",
			"power=0|1|2|3|4|5|6|7|8|9|10|11|12|13|14|15 heavy_weighted_pressure_plate light_weighted_pressure_plate",
			"powered=false|true oak_pressure_plate stone_pressure_plate",
			"powered=false|true,shape=ascending_east|ascending_north|ascending_south|ascending_west|east_west|north_south",
			"powered=false|true,shape=ascending_east|ascending_north|ascending_south|ascending_west|east_west|north_south activator_rail",
			"powered=false|true,shape=ascending_east|ascending_north|ascending_south|ascending_west|east_west|north_south detector_rail",
			"powered=false|true,shape=ascending_east|ascending_north|ascending_south|ascending_west|east_west|north_south powered_rail",
			"rotation=0|1|2|3|4|5|6|7|8|9|10|11|12|13|14|15 sign white_banner",
			"rotation=0|4|8|12 skeleton_skull",
			"shape=ascending_east|ascending_north|ascending_south|ascending_west|east_west|north_east|north_south|north_west|south_east|south_west",
			"shape=ascending_east|ascending_north|ascending_south|ascending_west|east_west|north_east|north_south|north_west|south_east|south_west rail",
			"snowy=false grass_block mycelium podzol",
			"stage=0|1 acacia_sapling birch_sapling dark_oak_sapling jungle_sapling oak_sapling spruce_sapling",
			"type=bottom|double|top acacia_slab birch_slab brick_slab cobblestone_slab dark_oak_slab jungle_slab nether_brick_slab",
			"type=bottom|double|top oak_slab petrified_oak_slab purpur_slab quartz_slab red_sandstone_slab sandstone_slab",
			"type=bottom|double|top spruce_slab stone_brick_slab stone_slab",
			"unstable=false|true tnt"
	};

	/** AIR */
	public static final Block field_150350_a;

	static {
		Block air = null;
		for (String line : VANILLA) {
			String[] words = line.split(" ");
			TreeMap<String, String[]> properties = new TreeMap<>();
			if (!words[0].equals("-")) {
				for (String property : words[0].split(",")) {
					String[] nameValues = property.split("=");
					properties.put(nameValues[0], nameValues[1].split("\\|"));
				}
			}
			for (int i = 1; i < words.length; i++) {
				// Each block gets every combination of only the values listed. Its default state
				// takes the property names in sorted order and the first listed value of each, so
				// facing defaults to east here, where Minecraft mostly uses north. Properties
				// listed with one value, such as a fence's sides or a chest's type, leave out
				// states the game has.
				Block block = new Block(properties).setRegistryName("minecraft:" + words[i]);
				Registry.field_212618_g.add(block);
				if (words[i].equals("air")) {
					air = block;
				}
			}
		}
		// Only air is exposed as a field here; Minecraft's Blocks has a field for each vanilla
		// block, while the others in this table are held only by the registry.
		field_150350_a = air;
	}

	private Blocks() {}

	/** Makes sure the vanilla blocks are registered (Minecraft's Bootstrap does this at start). */
	public static void bootstrap() {}
}
