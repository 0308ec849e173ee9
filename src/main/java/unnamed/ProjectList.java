package unnamed;

import java.util.Collection;
import java.util.Date;
import java.util.Optional;

import javax.swing.Icon;

/**
 * Список проектов.
 */
public interface ProjectList {

    /** @return PID проектов списка */
    @NotNull
    Collection<Integer> getCreators();

    /** @return дата обновления */
    @NotNull
    Optional<Date> getUpdatedDate();

    /** @return изображение-заставка списка */
    @NotNull
    Icon getIcon(boolean invalidate);

    /** @return дата публикации */
    @NotNull
    Date getCreatedDate();

    /** @return заголовок списка */
    @NotNull
    String getTitle();

    /** @return описание списка */
    @NotNull
    String getDescription();

    /** @return URI адрес списка */
    @NotNull
    String getUri();

    /** @return позиция списка */
    int getIndex();

    /** @return PID проекта-заставки */
    int getThumbPid();

    /** @return количество проектов в списке */
    int getProjectCount();

    /** @return количество авторов в списке */
    int getCreatorCount();

    /** @return количество блоков во всех проектах списка */
    int getBlocksCount();
}
