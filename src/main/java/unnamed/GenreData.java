/*
 * Holds one genre, read from JSON or built from parts, with its name, URI, index and a set of
 * project lists. The JSON constructor reads the plain tags first. It then turns each element of
 * the lists array into a ProjectListData whose URI is prefixed with this genre's URI, and reports
 * any conversion errors together after the loop. The lists are kept unordered in a hash set, and
 * getProjectLists hands out a fresh copy sorted by each list's index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class GenreData implements Genre {
    /** Списки проектов */
    @NotNull
    private final HashSet<ProjectList> mProjectLists;

    /** Имя жанра */
    @NotNull
    private final String mName;

    /** URI жанра */
    @NotNull
    private final String mURI;

    /** Индекс жанра */
    private final int mIndex;

    /**
     * @param projectLists списки проектов
     * @param name имя жанра
     * @param uri URI жанра
     * @param index индекс жанра
     */
    public GenreData(@NotNull HashSet<ProjectList> projectLists, @NotNull String name,
                              @NotNull String uri, int index) {
        // The given set is stored, not copied, so later changes by the caller or through
        // addProjectList show up in both.
        mProjectLists = projectLists;
        mName = name;
        mURI = uri;
        mIndex = index;
    }

    /**
     * Инициализация данных из источника.
     * @param src исходник
     */
    public GenreData(@NotNull JSONObject src) {
            mName = TagReader.getString(src, GenreKey.NAME);
            mURI  = TagReader.getString(src, GenreKey.URI);
            mIndex = TagReader.getInt(src, GenreKey.INDEX);
        // mURI must be assigned before this loop, because every ProjectListData built below uses
        // it as the base of its own URI; genre "g/" plus list "x" gives "g/x".
        final JSONArray lists = TagReader.getList(src, GenreKey.LISTS);

        mProjectLists = new HashSet<>(lists.size());

        StorageExceptionList errors = new StorageExceptionList("project lists");

        for (Object obj : lists) {
            // A ConvertException drops only that list and is kept for the combined report, so one
            // bad list does not stop the rest from loading.
            try {
                ProjectListData projectListData = new ProjectListData(mURI, (JSONObject) obj);
                mProjectLists.add(projectListData);
            } catch (ConvertException e) {
                errors.add(e);
            }
        }

        // отобразить ошибки (только если там что-то есть)
        if (errors.hasExceptions())
            StorageUtils.handleExceptions(errors);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MGenre{");
        sb.append("mProjectLists=").append(mProjectLists);
        sb.append(", mName='").append(mName).append('\'');
        sb.append(", mURI='").append(mURI).append('\'');
        sb.append(", mIndex=").append(mIndex);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GenreData genre = (GenreData) o;

        // The mutable set is part of the comparison, so adding a project list changes both
        // equality and the hash code.
        return mIndex == genre.mIndex &&
                mProjectLists.equals(genre.mProjectLists) &&
                mName.equals(genre.mName) &&
                mURI.equals(genre.mURI);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mProjectLists, mName, mURI, mIndex);
    }

    /**
     * @param list список проектов из жанра
     */
    public void addProjectList(@NotNull ProjectList list) {
        mProjectLists.add(list);
    }

    /** @return списки проектов в жанре, отсортированные по индексу */
    @Override
    @NotNull
    public List<ProjectList> getProjectLists() {
        // Each call copies the set, so sorting or editing the result leaves the stored lists
        // untouched; lists with the same index come out in no fixed order.
        final ArrayList<ProjectList> sortedList = new ArrayList<>(mProjectLists);
        sortedList.sort(Comparator.comparingInt(ProjectList::getIndex));
        return sortedList;
    }

    /** @return URI жанра */
    @Override
    @NotNull
    public String getUri() {
        return mURI;
    }

    /** @return имя жанра */
    @Override
    @NotNull
    public String getName() {
        return mName;
    }

    /** @return индекс жанра */
    @Override
    public int getIndex() {
        return mIndex;
    }
}
