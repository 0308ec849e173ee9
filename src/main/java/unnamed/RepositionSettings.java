package unnamed;

import java.io.Serializable;

/**
 * The settings of a re-placement: height, rotation, whether air is left out, and the mirrored axes.
 */
public class RepositionSettings implements Serializable {
	private final int posY;
	private final int rotation;
	private final boolean ignoreAir;
	private final boolean mirrorX, mirrorY, mirrorZ;

	public RepositionSettings(int posY, int rotation, boolean ignoreAir, boolean mirrorX, boolean mirrorY, boolean mirrorZ) {
		this.posY = posY;
		this.rotation = rotation;
		this.ignoreAir = ignoreAir;
		this.mirrorX = mirrorX;
		this.mirrorY = mirrorY;
		this.mirrorZ = mirrorZ;
	}

	public boolean isIgnoreAir() {
		return ignoreAir;
	}

	@NotNull
	public MirrorMode getMirror() {
		if (mirrorX && mirrorY && mirrorZ) return MirrorMode.MIRROR_X_Y_Z;
		if (mirrorX && mirrorY) return MirrorMode.MIRROR_X_Y;
		if (mirrorX && mirrorZ) return MirrorMode.MIRROR_X_Z;
		if (mirrorY && mirrorZ) return MirrorMode.MIRROR_Y_Z;
		if (mirrorX) return MirrorMode.MIRROR_X;
		if (mirrorY) return MirrorMode.MIRROR_Y;
		if (mirrorZ) return MirrorMode.MIRROR_Z;
		return MirrorMode.NO_MIRROR;
	}
}
