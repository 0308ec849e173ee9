/*
 * Each getter looks up key.getUID() in the tag and casts the value, so a value of another type
 * throws ClassCastException. A missing key gives null from getString, getTag and getList.
 */
package unnamed;

import java.util.Date;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Reads typed values from a {@link JSONObject}; the inverse of {@link TagWriter}.
 */
public final class TagReader {

	private TagReader() {}

	public static boolean has(@Validated JSONObject tag, @Validated MeasuredKey<String> key) {
		return tag.containsKey(key.getUID());
	}

	public static boolean getBoolean(@Validated JSONObject tag, @Validated MeasuredKey<String> key) {
		// A missing key throws NullPointerException when the null is unboxed.
		return (Boolean) tag.get(key.getUID());
	}

	public static String getString(@Validated JSONObject tag, @Validated MeasuredKey<String> key) {
		return (String) tag.get(key.getUID());
	}

	/**
	 * json-simple reads every integer number as {@link Long}, written ones may be {@link Integer}.
	 */
	public static int getInt(@Validated JSONObject tag, @Validated MeasuredKey<String> key) {
		return ((Number) tag.get(key.getUID())).intValue();
	}

	public static long getLong(@Validated JSONObject tag, @Validated MeasuredKey<String> key) {
		// A missing key throws NullPointerException here, and getInt and getDate fail the same
		// way.
		return ((Number) tag.get(key.getUID())).longValue();
	}

	public static Date getDate(@Validated JSONObject tag, @Validated MeasuredKey<String> key) {
		// The stored number is read as milliseconds since the epoch.
		return new Date(getLong(tag, key));
	}

	public static JSONObject getTag(@Validated JSONObject tag, @Validated MeasuredKey<String> key) {
		return (JSONObject) tag.get(key.getUID());
	}

	public static JSONArray getList(@Validated JSONObject tag, @Validated MeasuredKey<String> key) {
		return (JSONArray) tag.get(key.getUID());
	}

	public static String[] getStringArray(@Validated JSONObject tag, @Validated MeasuredKey<String> key) {
		JSONArray list = getList(tag, key);
		// An element that is not a String throws ArrayStoreException.
		return (String[]) list.toArray(new String[0]);
	}
}
