/*
 * Reads the whole genre catalogue from one JSON object: the update date comes from its tag, and
 * each element of the "entities" array becomes a GenreData, kept in array order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Список всех жанров проектов.
 *
 */
public class GenreManager implements GenreCatalog {
    /** Список жанров */
    @NotNull
    private List<Genre> mGenres;

    /** Дата обновления списка */
    @NotNull
    private Date mUpdated;

    /**
     * Инициализация данных из источника
     * @param src исходник
     */
    public GenreManager(@NotNull JSONObject src) {
        mUpdated = TagReader.getDate(src, GenreManagerKey.UPDATED);
        // Read by literal key; the array must be present, since its size is used right away.
        final JSONArray list = (JSONArray) src.get("entities");
        mGenres = new ArrayList<>(list.size());

        for (Object obj : list) {
            mGenres.add(new GenreData((JSONObject) obj));
        }

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MGenreManager{");
        sb.append("mGenres=").append(mGenres);
        sb.append(", mUpdated=").append(mUpdated);
        sb.append('}');
        return sb.toString();
    }

    /** @return список жанров */
    @Override
    @NotNull
    public List<Genre> getGenres() {
        // Returns the internal list itself, so changes made by callers alter this catalogue.
        return mGenres;
    }

    /** @return дата последнего обновления */
    @NotNull
    @Override
    public Date getUpdated() {
        return mUpdated;
    }
}
