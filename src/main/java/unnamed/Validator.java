package unnamed;

import java.util.StringJoiner;

/**
 * A rule for the text of a field: whether a text is valid, the text made valid (used as filter while typing), and a
 * hint that describes the rule. The static helpers hold the rules' checks; {@link #toFileName} also names files.
 */
public abstract class Validator {

	/** the longest text a free text rule takes */
	protected static final int defaultLimit = 100;
	/** the rule of each item of a separated list */
	protected static final Validator rule = new PrintableRule();

	/**
	 * The characters Windows forbids in file names, plus control characters.
	 */
	private static final String FILE_NAME_FORBIDDEN = "[\\\\/:*?\"<>|\\p{Cntrl}]";

	/**
	 * The defaults of accepts and isValid(Object) call each other, so a subclass must override one
	 * of them or a call recurses until StackOverflowError.
	 */
	public boolean accepts(@Cw String value) {
		return isValid((Object) value);
	}

	/**
	 * The same holds for normalize and format: a subclass overrides one of them.
	 */
	public String normalize(@Cw String value) {
		return (String) format((Object) value);
	}

	/**
	 * The same holds for describe and getDescription: a subclass overrides one of them.
	 */
	@Cw
	public String describe() {
		return getDescription();
	}

	public boolean isValid(@NotNull String value) {
		return accepts(value);
	}

	public boolean isValid(@NotNull Object value) {
		return accepts((String) value);
	}

	public boolean matches(@NotNull String value) {
		return accepts(value);
	}

	public boolean contains(@NotNull String value) {
		return accepts(value);
	}

	@NotNull
	public Object format(@NotNull Object raw) {
		return normalize((String) raw);
	}

	@NotNull
	public String filter(@NotNull String value) {
		return normalize(value);
	}

	@NotNull
	public String getDescription() {
		return describe();
	}

	@NotNull
	public String getText() {
		return describe();
	}

	public static boolean isAlphanumeric(@NotNull String value) {
		// The whole text must match, and the + makes an empty text invalid.
		return value.matches("[A-Za-z0-9]+");
	}

	@NotNull
	public static String keepAlphanumeric(@NotNull String value) {
		return value.replaceAll("[^A-Za-z0-9]", "");
	}

	public static boolean isDigits(@NotNull String value) {
		return value.matches("[0-9]+");
	}

	@NotNull
	public static String keepDigits(@NotNull String value) {
		return value.replaceAll("[^0-9]", "");
	}

	/** a whole number, maybe negative */
	public static boolean isInteger(@NotNull String value) {
		return value.matches("-?[0-9]+");
	}

	@NotNull
	public static String keepInteger(@NotNull String value) {
		final String digits = keepDigits(value);
		// The sign survives only as the first character: "-12a3" gives "-123", "4-5" gives "45",
		// and "-" alone stays "-" so typing can go on.
		return value.startsWith("-") ? "-" + digits : digits;
	}

	public static boolean isPrintable(@NotNull String value) {
		// An empty text is never printable.
		return !value.isEmpty() && value.equals(keepPrintable(value));
	}

	@NotNull
	public static String keepPrintable(@NotNull String value) {
		return value.replaceAll("\\p{Cntrl}", "");
	}

	public static boolean isFileName(@NotNull String value) {
		// Blank names are refused even though they hold no forbidden character.
		return !value.trim().isEmpty() && value.equals(toFileName(value));
	}

	/**
	 * @return the text without the characters a file name can't hold
	 */
	@NotNull
	public static String toFileName(@NotNull String value) {
		return value.replaceAll(FILE_NAME_FORBIDDEN, "");
	}

	/**
	 * @return the text with every character but letters, digits, '.', '-' and '_' replaced by '_'
	 */
	@NotNull
	public static String toSafeName(@NotNull String value) {
		return value.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	public static boolean isUrl(@NotNull String value) {
		return !value.trim().isEmpty() && value.equals(toUrl(value));
	}

	@NotNull
	public static String toUrl(@NotNull String value) {
		// The text is cut to 100 characters, so a longer URL fails isUrl.
		return truncate(value.replaceAll("[\\p{Cntrl}\"\\\\<>]", ""), defaultLimit);
	}

	public static boolean fitsLength(@NotNull String value, int length) {
		return value.length() <= length;
	}

	@NotNull
	public static String truncate(@NotNull String value, int length) {
		return value.length() <= length ? value : value.substring(0, length);
	}

	public static boolean isInRange(@NotNull String value, int min, int max) {
		if (!isInteger(value)) {
			return false;
		}
		final long number = Long.parseLong(value);
		return number >= min && number <= max;
	}

	/**
	 * @return the number of the text, held within the range; a text that is no number yet keeps its digits and sign
	 */
	@NotNull
	public static String clampToRange(@NotNull String value, int min, int max) {
		// A minus sign is kept only when the range allows negative numbers.
		final String number = min < 0 ? keepInteger(value) : keepDigits(value);
		if (!isInteger(number)) {
			// An empty text or a lone "-" is returned as it is, so the user can keep typing.
			return number;
		}
		// Beyond 11 characters the text goes to min or max by its sign without parsing, so the
		// long never overflows. Up to 11 characters covers every int, for example "-2147483648".
		final long parsed = number.length() > 11 ? (number.startsWith("-") ? min : max) : Long.parseLong(number);
		return Long.toString(Math.max(min, Math.min(max, parsed)));
	}

	public static boolean checkText(@NotNull String value, int limit, boolean allowEmpty) {
		return (allowEmpty || !value.trim().isEmpty()) && fitsLength(value, limit) && value.equals(keepPrintable(value));
	}

	@NotNull
	public static String cleanText(@NotNull String value, int limit, boolean allowEmpty) {
		return truncate(keepPrintable(value), limit);
	}

	/**
	 * @return the comma separated items, each made valid by the rule, without spaces unless allowed
	 */
	@NotNull
	public static String formatSeparated(@NotNull String raw, @NotNull Validator rule, boolean allowSpaces) {
		final StringJoiner joiner = new StringJoiner(",");
		// The limit -1 keeps trailing empty items, so "a," stays "a," while the user types the
		// next item.
		for (String item : raw.split(",", -1)) {
			joiner.add(rule.normalize(allowSpaces ? item : item.replace(" ", "")));
		}
		return joiner.toString();
	}

	public static boolean isSeparatedValid(@NotNull String raw, @NotNull Validator rule, boolean allowSpaces) {
		for (String item : raw.split(",", -1)) {
			// The rule sees the trimmed item, but the space check sees the raw one. Without
			// allowSpaces, "a, b" is refused.
			if (!rule.accepts(item.trim()) || !allowSpaces && item.contains(" ")) {
				return false;
			}
		}
		return true;
	}
}
