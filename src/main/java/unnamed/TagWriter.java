package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

public final class TagWriter {

    private TagWriter() {}

    public static void putList(@Validated Tag tag, @Validated MeasuredKey<String> key, @Validated Collection<? extends Displayable> elements) {
        TagList list = new TagList();
        for (Displayable t : elements) list.add(t.toTag());
        tag.put(key.getUID(), list);
    }

    public static void putStringArray(@Validated Tag tag, @Validated MeasuredKey<String> key, @Validated String[] strings) {
        TagList list = new TagList();
        list.addAll(Arrays.asList(strings));
        tag.put(key.getUID(), list);
    }

    public static void putDate(@Validated Tag tag, @Validated MeasuredKey<String> key, @Validated Date date) {
        tag.put(key.getUID(), date.getTime());
    }

    public static void putString(@Validated Tag tag, @Validated MeasuredKey<String> key, @Validated String value) {
        tag.put(key.getUID(), value);
    }

    public static void putLongObject(@Validated Tag tag, @Validated MeasuredKey<String> key, @Validated Long value) {
        tag.put(key.getUID(), value);
    }

    public static void putLong(@Validated Tag tag, @Validated MeasuredKey<String> key, long value) {
        tag.put(key.getUID(), value);
    }

    public static void putIntObject(@Validated Tag tag, @Validated MeasuredKey<String> key, @Validated Integer value) {
        tag.put(key.getUID(), value);
    }

    public static void putInt(@Validated Tag tag, @Validated MeasuredKey<String> key, int value) {
        tag.put(key.getUID(), value);
    }

    public static void putTag(@Validated Tag tag, @Validated MeasuredKey<String> key, @Validated Tag saveTo) {
        tag.put(key.getUID(), saveTo);
    }
}
