package unnamed;

/**
 * Мнемоническая ссылка на картинку (PID текущего проекта и URL изображения)
 */
public interface ListedThumbnail {
    /** @return URL изображения */
    @NotNull
    String getImageUrl();

    /** @return PID проекта,из которого получен URL изображения */
    int getPid();
}
