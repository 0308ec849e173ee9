// Stands in for Minecraft's LivingEntity: an entity with a position and a yaw.
package net.minecraft.entity;

public class LivingEntity {

	private double x;

	private double y;

	private double z;

	/** rotationYaw (degrees; 0 = facing south, 90 = west) */
	public float field_70177_z;

	/** getPosX */
	public double func_226277_ct_() {
		return this.x;
	}

	/** getPosY */
	public double func_226278_cu_() {
		return this.y;
	}

	/** getPosZ */
	public double func_226281_cx_() {
		return this.z;
	}

	/** setPositionAndRotation */
	public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		// Pitch is ignored; Minecraft stores it.
		this.field_70177_z = yaw;
	}
}
