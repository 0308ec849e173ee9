package unnamed;

import java.util.Objects;
import org.json.simple.JSONObject;

/**
 * Мнемоническая ссылка на картинку (PID проекта и URL изображения)
 *
 */
public class ListedThumbnailData implements ListedThumbnail {
    /** URL изображения */
    @NotNull
    private final String imageUrl;

    /** PID проекта */
    private final int pid;

    /**
     * @param imageUrl URL изображения
     * @param PID PID проекта
     */
    public ListedThumbnailData(@NotNull String imageUrl, int PID) {
        this.imageUrl = imageUrl;
        pid = PID;
    }

    /**
     * Инициализация данных из источника
     * @param src исходник
     * @throws ConvertException если есть ошибки обрадотки исходника
     */
    public ListedThumbnailData(@NotNull JSONObject src) throws ConvertException {
        // The image URL is read first. The PID then goes through Projects.verifyProjectId with the
        // project URL, and a ConvertException leaves this thumbnail out of its list.
        imageUrl = TagReader.getString(src, ListedThumbnailKey.IMAGE_URL);

        pid = Projects.verifyProjectId(TagReader.getString(src, ListedThumbnailKey.PROJECT_URL),
                TagReader.getInt(src,  ListedThumbnailKey.PID));
    }

    @Override
    @NotNull
    public String toString() {
        return "MListedThumbnail{" +
                "mImgURL='" + imageUrl + '\'' +
                ", PID=" + pid +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ListedThumbnailData that = (ListedThumbnailData) o;

        // The same PID with different image URLs gives distinct entries, so one project can supply
        // several thumbnails.
        return pid == that.pid &&
                imageUrl.equals(that.imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imageUrl, pid);
    }

    @Override
    @NotNull
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getPid() {
        return pid;
    }
}
