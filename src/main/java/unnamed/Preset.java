package unnamed;

/**
 * Levels of tracking the user can choose: a track type is sent when the chosen level is at least its preset.
 */
public enum Preset {
	PRESET_MINIMAL(1),
	PRESET_NORMAL(2);

	private final int value;

	Preset(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
