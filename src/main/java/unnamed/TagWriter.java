/*
 * Writes typed values into a json-simple JSONObject, each stored under the UID of the given key. A
 * collection of Displayable becomes a JSONArray of their tags, and a string array becomes a
 * JSONArray of strings. A date is stored as its epoch milliseconds, and other values are put as
 * given. JSONObject is a map, so writing a key that is already present replaces its value.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public final class TagWriter {

    private TagWriter() {}

    public static void putList(@Validated JSONObject tag, @Validated MeasuredKey<String> key, @Validated Collection<? extends Displayable> elements) {
        JSONArray list = new JSONArray();
        // Elements are converted in the collection's iteration order.
        for (Displayable t : elements) list.add(t.toTag());
        tag.put(key.getUID(), list);
    }

    public static void putStringArray(@Validated JSONObject tag, @Validated MeasuredKey<String> key, @Validated String[] strings) {
        JSONArray list = new JSONArray();
        list.addAll(Arrays.asList(strings));
        tag.put(key.getUID(), list);
    }

    public static void putDate(@Validated JSONObject tag, @Validated MeasuredKey<String> key, @Validated Date date) {
        // Stored as milliseconds since the epoch, taken from Date.getTime.
        tag.put(key.getUID(), date.getTime());
    }

    public static void putString(@Validated JSONObject tag, @Validated MeasuredKey<String> key, @Validated String value) {
        tag.put(key.getUID(), value);
    }

    public static void putLongObject(@Validated JSONObject tag, @Validated MeasuredKey<String> key, @Validated Long value) {
        tag.put(key.getUID(), value);
    }

    public static void putLong(@Validated JSONObject tag, @Validated MeasuredKey<String> key, long value) {
        tag.put(key.getUID(), value);
    }

    public static void putIntObject(@Validated JSONObject tag, @Validated MeasuredKey<String> key, @Validated Integer value) {
        tag.put(key.getUID(), value);
    }

    public static void putInt(@Validated JSONObject tag, @Validated MeasuredKey<String> key, int value) {
        tag.put(key.getUID(), value);
    }

    public static void putTag(@Validated JSONObject tag, @Validated MeasuredKey<String> key, @Validated JSONObject saveTo) {
        tag.put(key.getUID(), saveTo);
    }
}
