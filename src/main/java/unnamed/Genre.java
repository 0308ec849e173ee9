package unnamed;

import java.util.List;

/**
 * A named genre with its project lists; GenreData returns those lists sorted by their index.
 */
public interface Genre {
    /** @return списки проектов в жанре */
    @NotNull
    List<ProjectList> getProjectLists();

    /** @return имя жанра */
    @NotNull
    String getName();

    /** @return URI жанра */
    @NotNull
    String getUri();

    /** @return индекс жанра */
    int getIndex();
}
