package unnamed;

import java.util.Locale;

/**
 * The operating systems that can be detected.
 * 
 *
 */
public enum OperatingSystem {
	OS_WINDOWS,
	OS_MAC,
	OS_LINUX,
	OS_OTHER;
	private static OperatingSystem current = null;

	/**
	 * Fetches the current operating system.
	 *
	 * @return the current operating system the program is running on.
	 *  
	 */
	public
	static OperatingSystem
	detect()
	{
		// Detected once and cached. The mac check runs before "win" because "darwin" contains
		// "win". Without the property, "generic" gives OS_OTHER.
		if (current == null) {
			final String os = System.getProperty("os.name", "generic").toLowerCase(Locale.ENGLISH);
			if (os.contains("mac") || os.contains("darwin")) {
				current = OS_MAC;
			} else if (os.contains("win")) {
				current = OS_WINDOWS;
			} else if (os.contains("nux")) {
				current = OS_LINUX;
			} else {
				current = OS_OTHER;
			}
		}
		return current;
	}
}
