package unnamed;

import java.util.List;

/**
 * A static class containing several utility methods:
 * <ul>
 *     <li>formatting numbers with separators</li>
 *     <li>sleeping the current thread</li>
 *     <li>setting the number separator</li>
 *     <li>getting the maximum value from a set of integers</li>
 * </ul>
 *
 *
 */
public final class Utils {
	/**
	 * Numbers each log line in call order.
	 */
	private static int counter = 0;
	private static String separator = ",";

	private Utils() {}

	/**
	 * A utility for logging stack data.
	 * @param message An informative message about the data being logged.
	 */
	public static
	void
	log(String message)
	{
		final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		StringBuilder output = new StringBuilder();
		output.append(counter++).append('\t').append(message).append('\t');
		// Starts at 2 to skip the getStackTrace and log frames themselves.
		for (int i = 2; i < stack.length; ++i) {
			final StackTraceElement  element = stack[i];
			// Drops everything up to the last dot when there are at least two; "a.b.Utils" becomes
			// "Utils", but "unnamed.Utils" stays whole.
			output.append(element.getClassName().replaceAll(".*\\..*\\.", ""))
				.append('.').append(element.getMethodName())
				.append(':').append(element.getLineNumber())
				.append('\t');
		}
		Log.error(output.toString());
	}

	/**
	 * Fetches the maximum value among the list of integers.
	 *
	 * @param values a list of integer values to compare.
	 *
	 * @return the maximum value among the provided integers, {@code Integer.MIN_VALUE} if no
	 * values are provided.
	 */
	@Pure(pure = true)
	public static
	int
	max(@NotNull List<Integer> values)
	{
		// Empty input returns Integer.MIN_VALUE, which cannot be told apart from a list holding
		// only that value.
		int result = Integer.MIN_VALUE;
		for (int value : values) {
			if (value > result) { result = value; }
		}
		return result;
	}

	/**
	 * Fetches the maximum value among the list of integers.
	 *
	 * @param values a list of integer values to compare.
	 *
	 * @return the maximum value among the provided integers, {@code Integer.MIN_VALUE} if no
	 * values are provided.
	 */
	@Pure(pure = true)
	public static
	int
	max(@NotNull int... values)
	{
		int result = Integer.MIN_VALUE;
		for (int i : values) { if (i > result) { result = i; }}
		return result;
	}

	/**
	 * Format an integer by adding the separator after every third digit and returning it as a string.
	 *
	 * @param  n the number to format.
	 *
	 * @return the number formatted as a string.
	 */
	public static @NotNull String
	formatNumber(int n)
	{
		// The sign is added separately so separators count digits only; -1234567 gives
		// "-1,234,567".
		return ((n < 0) ? "-" : "") + addSeparators(Integer.toString(Math.abs(n)));
	}

	/**
	 * Adds the separator after every third digit and returns it as a string.
	 *
	 * @param  n the number to format.
	 *
	 * @return the number formatted as a string.
	 */
	public static @NotNull String
	addSeparators(@NotNull String n)
	{
		final int length = n.length();
		String result = "";
		for (int i = length - 1; i >= 0; --i) {
			result = n.charAt(i) + result;
			// A separator goes in after every third digit counted from the right, never before the
			// first; "1234567" gives "1,234,567".
			if (((length - i) % 3) == 0 && i != 0) { result = separator + result; }
		}
		return result;
	}

	/**
	 * A simple wrapper for {@code Thread.sleep} that catches an
	 * {@code InterruptedException} and prints its stack trace.
	 *
	 * @param ms the number of milliseconds to sleep the thread for.
	 */
	public static void
	sleep(long ms)
	{
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// On interrupt the sleep ends early and the stack trace is printed; nothing is
			// rethrown.
			e.printStackTrace();
		}
	}

	/**
	 * Set the string separating every third digit of a number string.
	 *
	 * @param separator the separator to be used.
	 */
	public static void
	setSeparator(String separator)
	{
		// Shared static state; the new separator affects every later call on any thread.
		Utils.separator = separator;
	}
}
