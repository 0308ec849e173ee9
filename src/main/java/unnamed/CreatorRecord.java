/*
 * Immutable creator value holding a name and URL. It is built either directly or from a JSON tag,
 * and it is written back to a tag under the same CreatorKey entries. Equality and hashing both use
 * the two fields.
 */
package unnamed;

import java.util.Objects;
import org.json.simple.JSONObject;

public class CreatorRecord implements CreatorEntry {
    @NotNull
    private final String name, url;

    public CreatorRecord(@NotNull String name, @NotNull String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Reads the name and URL under CreatorKey.NAME and CreatorKey.URL, the same keys toTag writes.
     */
    public CreatorRecord(@NotNull JSONObject tag) {
        this.name = TagReader.getString(tag, CreatorKey.NAME);
        this.url = TagReader.getString(tag, CreatorKey.URL);
    }

    @NotNull
    @Override
    public JSONObject toTag() {
        JSONObject tag = new JSONObject();

        TagWriter.putString(tag, CreatorKey.NAME, name);
        TagWriter.putString(tag, CreatorKey.URL, url);

        return tag;
    }

    @Override
    public String toString() {
        return "ScanCreator{" +
                "mName='" + name + '\'' +
                ", mURL='" + url + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass never equals a
        // CreatorRecord.
        if (o == null || getClass() != o.getClass()) return false;
        CreatorRecord creator = (CreatorRecord) o;
        // Both fields must match; two creators with the same name but different URLs are not
        // equal.
        return name.equals(creator.name) &&
                url.equals(creator.url);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal records give equal hash codes.
        return Objects.hash(name, url);
    }

    @NotNull
    @Override
    public String getName() {
        return name;
    }

    @NotNull
    @Override
    public String getUrl() {
        return url;
    }
}
