/*
 * Collects one frame's settings through chained with... calls, applies them in init to the frame
 * given to attach, and in onClose writes that frame's bounds back to the bounds setting. attach
 * must come before init and onClose, because both use that frame. init reads the stored bounds in
 * the same "x,y,width,height" form that onClose writes.
 */
package unnamed;

import java.awt.Dimension;

/**
 * The options a {@link BaseFrame} is opened with: flags, size limits, title and the setting that keeps its bounds.
 */
public class WindowOptions {
	/**
	 * A bit that hasFlag tests: with flags 5, 5 & 4 = 4, so the frame is resizable.
	 */
	public static final int RESIZABLE = 4;

	private final int flags;
	private Dimension size;
	private Dimension minSize;
	private Dimension maxSize;
	private String title;
	private StringSetting boundsSetting;
	private BaseFrame frame;

	public WindowOptions(int flags) {
		this.flags = flags;
	}

	public @NotNull WindowOptions withSize(@NotNull DialogSize size) {
		this.size = size.getDimension();
		return this;
	}

	public @NotNull WindowOptions withMinSize(@NotNull DialogSize size) {
		this.minSize = size.getDimension();
		return this;
	}

	public @NotNull WindowOptions withMinSize(int width, int height) {
		this.minSize = new Dimension(width, height);
		return this;
	}

	public @NotNull WindowOptions withMaxSize(@NotNull DialogSize size) {
		this.maxSize = size.getDimension();
		return this;
	}

	public @NotNull WindowOptions withTitle(@NotNull String title) {
		this.title = title;
		return this;
	}

	/**
	 * The setting keeps the bounds "x,y,width,height" of the frame between runs.
	 */
	public @NotNull WindowOptions withBoundsSetting(@NotNull StringSetting setting) {
		this.boundsSetting = setting;
		return this;
	}

	public void attach(@NotNull BaseFrame frame) {
		this.frame = frame;
	}

	public void init() {
		// With a null layout, children are placed by their own bounds.
		frame.setLayout(null);
		frame.setResizable(hasFlag(RESIZABLE));
		if (title != null) frame.setTitle(title);
		if (minSize != null) frame.setMinimumSize(minSize);
		if (maxSize != null) frame.setMaximumSize(maxSize);
		if (size != null) frame.setSize(size);
		// Centres the frame at the size set above. Stored bounds further down replace both that
		// size and that place.
		frame.setLocationRelativeTo(null);
		if (boundsSetting != null) {
			String[] bounds = boundsSetting.getValue().split(",");
			// Only a text of exactly four parts is applied: "100,50,800,600" gives setBounds(100,
			// 50, 800, 600). "100,50,800" is skipped, and a part that is not a number is logged;
			// both leave the centred size.
			if (bounds.length == 4) {
				try {
					frame.setBounds(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]), Integer.parseInt(bounds[2]), Integer.parseInt(bounds[3]));
				} catch (NumberFormatException e) {
					Log.error(e);
				}
			}
		}
	}

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	public void onClose() {
		if (boundsSetting != null) {
			boundsSetting.setValue(frame.getX() + "," + frame.getY() + "," + frame.getWidth() + "," + frame.getHeight());
		}
	}
}
