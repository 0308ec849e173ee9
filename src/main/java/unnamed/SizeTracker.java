package unnamed;

/**
 * Counts the bytes NBT tags take while they are read and refuses to go past a limit.
 */
public class SizeTracker {

	private final long maxBytes;
	private long readBytes;

	public SizeTracker(long maxBytes) {
		this.maxBytes = maxBytes;
	}

	public void accountBits(long bits) {
		readBytes += bits / 8L;
		if (readBytes > maxBytes) {
			throw new IllegalStateException("NBT tag too big: tried to allocate " + readBytes + " bytes where " + maxBytes + " are allowed");
		}
	}

	/**
	 * Accounts a string as written in modified UTF-8: a 2-byte length, then 1 to 3 bytes a char.
	 */
	public static void accountString(@NotNull SizeTracker tracker, @NotNull String string) {
		tracker.accountBits(16L);
		long length = 0;
		for (int i = 0; i < string.length(); i++) {
			final char c = string.charAt(i);
			length += c >= 0x0001 && c <= 0x007F ? 1 : c > 0x07FF ? 3 : 2;
		}
		tracker.accountBits(8L * length);
	}
}
