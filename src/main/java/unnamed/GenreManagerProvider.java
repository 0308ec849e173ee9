package unnamed;

import java.util.Optional;

/**
 * The Optional is empty while the genre catalog is not available.
 */
public interface GenreManagerProvider extends Initializable {
    /**
     * Список жанров.
     * @return менеджер жанров, если он доступен
     */
    @NotNull
    Optional<GenreCatalog> getGenreManager();
}
