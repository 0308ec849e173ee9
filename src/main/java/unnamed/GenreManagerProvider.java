package unnamed;

import java.util.Optional;

public interface GenreManagerProvider extends Manageable {
    /**
     * Список жанров.
     * @return менеджер жанров, если он доступен
     */
    @NotNull
    Optional<GenreCatalog> getGenreManager();
}
