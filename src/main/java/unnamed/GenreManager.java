package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
    public GenreManager(@NotNull Tag src) {
        mUpdated = TagReader.getDate(src, GenreManagerKey.UPDATED);
        final TagList list = (TagList) src.get("entities");
        mGenres = new ArrayList<>(list.size());

        for (Object obj : list) {
            mGenres.add(new GenreData((Tag) obj));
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
        return mGenres;
    }

    /** @return дата последнего обновления */
    @NotNull
    @Override
    public Date getUpdated() {
        return mUpdated;
    }
}
