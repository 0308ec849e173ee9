// Stands in for Minecraft's Material.
package net.minecraft.block.material;

public final class Material {

	/** IRON */
	public static final Material field_151573_f = new Material();

	private Material() {}
}
