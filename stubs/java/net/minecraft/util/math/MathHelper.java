// Stands in for Minecraft's MathHelper.
package net.minecraft.util.math;

public final class MathHelper {

	private MathHelper() {}

	/** floor */
	public static int func_76128_c(double value) {
		return (int) Math.floor(value);
	}
}
