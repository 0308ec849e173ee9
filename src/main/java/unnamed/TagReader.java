package unnamed;

import java.util.Date;

/**
 * Reads typed values from a {@link Tag}; the inverse of {@link TagWriter}.
 */
public final class TagReader {

	private TagReader() {}

	public static boolean has(@Validated Tag tag, @Validated MeasuredKey<String> key) {
		return tag.containsKey(key.getUID());
	}

	public static boolean getBoolean(@Validated Tag tag, @Validated MeasuredKey<String> key) {
		return (Boolean) tag.get(key.getUID());
	}

	public static String getString(@Validated Tag tag, @Validated MeasuredKey<String> key) {
		return (String) tag.get(key.getUID());
	}

	/**
	 * json-simple reads every integer number as {@link Long}, written ones may be {@link Integer}.
	 */
	public static int getInt(@Validated Tag tag, @Validated MeasuredKey<String> key) {
		return ((Number) tag.get(key.getUID())).intValue();
	}

	public static long getLong(@Validated Tag tag, @Validated MeasuredKey<String> key) {
		return ((Number) tag.get(key.getUID())).longValue();
	}

	public static Date getDate(@Validated Tag tag, @Validated MeasuredKey<String> key) {
		return new Date(getLong(tag, key));
	}

	public static Tag getTag(@Validated Tag tag, @Validated MeasuredKey<String> key) {
		return (Tag) tag.get(key.getUID());
	}

	public static TagList getList(@Validated Tag tag, @Validated MeasuredKey<String> key) {
		return (TagList) tag.get(key.getUID());
	}

	public static String[] getStringArray(@Validated Tag tag, @Validated MeasuredKey<String> key) {
		TagList list = getList(tag, key);
		return (String[]) list.toArray(new String[0]);
	}
}
