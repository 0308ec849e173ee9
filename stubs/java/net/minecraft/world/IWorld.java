// Stands in for Minecraft's IWorld (what Forge's world events hand out).
package net.minecraft.world;

public interface IWorld {
}
