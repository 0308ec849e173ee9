package unnamed;

import java.util.Date;
import java.util.List;

/**
 * Catalog of all genres, plus the time the catalog was last updated.
 */
public interface GenreCatalog {
    /** @return список жанров */
    @NotNull
    List<Genre> getGenres();

    /** @return дата последнего обновления */
    @NotNull
    Date getUpdated();
}
