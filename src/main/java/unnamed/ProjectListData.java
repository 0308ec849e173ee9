package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Project list read from JSON, with a lazily picked thumbnail and cached creator and block counts.
 */
public class ProjectListData implements ProjectList {

    /** Сколько миллисекунд должно пройти с момента публикации/обновления списка, чтобы он больше не считался на заставке как 'Новый' */
    private static final int DEFAULT_AGE_MS = 864000000;

    static {        // загрузка иконок
        // Runs once when the class is loaded. If either tag image cannot be read, the
        // NullPointerException fails class initialization and the class stays unusable.
        ModuleBootstrap.iconConstants.initialize();
        final Optional<BufferedImage> imgNewTag = ImageUtils.readSecondaryImage("tag_new");
        final Optional<BufferedImage> imgUpdatedTag = ImageUtils.readSecondaryImage("tag_updated");
        if ( !(imgNewTag.isPresent() && imgUpdatedTag.isPresent()) ) throw new NullPointerException();
        TAG_NEW_IMAGE     = imgNewTag.get();
        TAG_UPDATED_IMAGE = imgUpdatedTag.get();
    }

    /** Изображение "Новый" */
    @NotNull
    private static final BufferedImage TAG_NEW_IMAGE;

    /** Изображение "Обновлён" */
    @NotNull
    private static final BufferedImage TAG_UPDATED_IMAGE;

    /** Адрес списка проектов (URI) */
    @NotNull
    private final String mURI;

    /** Перечень мнемонических ссылок на изображения */
    @NotNull
    private final HashSet<ListedThumbnail> mThumbnails;

    /** Перечень проектов */
    @NotNull
    private final HashSet<ProjectReference> mProjects;

    /** Дата публикации */
    @NotNull
    private final Date mCreated;

    /** Дата последнего редактирования, опциональное */
    @NotNull
    private final Optional<Date> mUpdated;

    /** Имя списка */
    @NotNull
    private final String mTitle;

    /** Описание списка */
    @NotNull
    private final String mDesc;

    /** Позиция в табеле */
    private final int mIndex;

    /** Изображение-заставка */
    private ImageIcon mThumbnail;

    /** PID проекта-заставки */
    private int mThumbPID;

    /** Количество авторов в списке */
    private int mCreatorQuantity = -1;

    /** Количество блоков во всех проектах списка */
    private int mBlocksQuantity = -1;

    /**
     * @param mURI          адрес списка проектов (URI)
     * @param mThumbnails   перечень мнемонических ссылок на изображения
     * @param mProjects     перечень проектов
     * @param mCreated      дата публикации
     * @param mUpdated      дата последнего редактирования, опциональное
     * @param mTitle        заголовок
     * @param mDesc         описание
     * @param index         позиция списка
     */
    public ProjectListData(@NotNull String mURI, @NotNull HashSet<ListedThumbnail> mThumbnails,
                           @NotNull HashSet<ProjectReference> mProjects, @NotNull Date mCreated,
                           @NotNull Optional<Date> mUpdated, @NotNull String mTitle, @NotNull String mDesc, int index) {
        // The sets are stored as given, not copied.
        this.mURI = mURI;
        this.mThumbnails = mThumbnails;
        this.mProjects = mProjects;
        this.mCreated = mCreated;
        this.mUpdated = mUpdated;
        this.mTitle = mTitle;
        this.mDesc = mDesc;
        this.mIndex = index;
    }

    /**
     * Инициализация данных из источника
     * @param mainURI базовый адрес, к которому добавляется URI списка
     * @param src исходник
     * @throws ConvertException если есть ошибки обрадотки исходника
     */
    public ProjectListData(@NotNull String mainURI, @NotNull JSONObject src) throws ConvertException {
        mCreated = TagReader.getDate(src, ProjectListKey.CREATED);
        if (TagReader.has(src, ProjectListKey.UPDATED)) {
            final Date otherDate = TagReader.getDate(src, ProjectListKey.UPDATED);
            // An update date equal to the creation date is accepted; only an earlier one is
            // rejected. For example, created 2000 and updated 1500 throws.
            if (otherDate.getTime() < mCreated.getTime()) {
                String title = "update " + otherDate.getTime() +
                        " before creation " + mCreated.getTime();
                throw new ConvertException(ConvertErrorCode.PROGRAMMING_ERROR, title);
            } else
                mUpdated = Optional.of(otherDate);
        } else {
            mUpdated = Optional.empty();
        }
        // The list URI is appended to the base with no separator, e.g. "a/" + "b" gives "a/b".
        mURI   = mainURI + TagReader.getString(src, ProjectListKey.URI);
        mTitle = TagReader.getString(src, ProjectListKey.TITLE);
        mDesc  = TagReader.getString(src, ProjectListKey.DESCRIPTION);
        mIndex = TagReader.getInt(src, ProjectListKey.INDEX);

        // Thumbnail and project errors share one collection and are reported together once both
        // reads finish. Bad entries are simply left out.
        StorageExceptionList errors = new StorageExceptionList("missing project");

        final JSONArray tagListThumbnails = TagReader.getList(src, ProjectListKey.THUMBNAILS);
        mThumbnails = new HashSet<>(tagListThumbnails.size());
        readThumbnails(tagListThumbnails, errors);

        final JSONArray tagListProjects = TagReader.getList(src, ProjectListKey.PROJECTS);
        mProjects   = new HashSet<>(tagListProjects.size());
        readProjects(tagListProjects, errors);

        // отобразить ошибки (только если там что-то есть)
        if (errors.hasExceptions())
            StorageUtils.handleExceptions(errors);
    }

    /**
     * Читает список проектов-заставок
     * @param src список тегов с перечислением проектов-заставок
     * @param errors коллекция данных об ошибках
     */
    private void readThumbnails(@NotNull JSONArray src, @NotNull StorageExceptionList errors) {
        for (Object obj : src) {
            try {
                ListedThumbnailData thumbnail = new ListedThumbnailData((JSONObject) obj);
                mThumbnails.add(thumbnail);
            } catch (ConvertException e) {
                errors.add(e);
            }
        }
    }

    /**
     * Читает список проектов в ленте
     * @param src список тегов с информацией о проектах
     * @param errors коллекция данных об ошибках
     */
    private void readProjects(@NotNull JSONArray src, @NotNull StorageExceptionList errors) {
        for (Object obj : src) {
            try {
                ListedProject project = new ListedProject((JSONObject) obj);
                mProjects.add(project);
            } catch (ConvertException e) {
                errors.add(e);
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MProjectList{");
        sb.append("mURI='").append(mURI).append('\'');
        sb.append(", mThumbs=").append(mThumbnails);
        sb.append(", mProjects=").append(mProjects);
        sb.append(", mCreated=").append(mCreated);
        sb.append(", mUpdated=").append(mUpdated);
        sb.append(", mTitle='").append(mTitle).append('\'');
        sb.append(", mDesc='").append(mDesc).append('\'');
        sb.append(", mIndex=").append(mIndex);
        sb.append(", mThumbnail=").append(mThumbnail);
        sb.append(", mThumbPID=").append(mThumbPID);
        sb.append(", mCreatorQuantity=").append(mCreatorQuantity);
        sb.append(", mBlocksQuantity=").append(mBlocksQuantity);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProjectListData that = (ProjectListData) o;

        return mIndex == that.mIndex &&
                mURI.equals(that.mURI) &&
                mThumbnails.equals(that.mThumbnails) &&
                mProjects.equals(that.mProjects) &&
                mCreated.equals(that.mCreated) &&
                mUpdated.equals(that.mUpdated) &&
                mTitle.equals(that.mTitle) &&
                mDesc.equals(that.mDesc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mURI, mThumbnails, mProjects, mCreated, mUpdated, mTitle, mDesc, mIndex);
    }

    /**
     * @param force Обнулить текущее изображение и заставить
     *              {@link #loadThumbnail()} получить новое на текущий момент времени
     */
    @NotNull
    public ImageIcon getThumbnail(boolean force) {
        // The thumbnail is loaded on first use and cached. Passing force makes a new random pick,
        // which may differ.
        if (force || mThumbnail == null) {
            loadThumbnail();
        }
        return mThumbnail;
    }

    /**
     * Загрузка и обработка изображения-заставки.
     */
    private void loadThumbnail() {
        // With no listed thumbnails the image comes from a random project; otherwise it comes from
        // a random listed thumbnail. mThumbPID is set by the pick even when loading the image then
        // fails.
        final Optional<String> imgUrl = (mThumbnails.isEmpty())
                ? pickImageFromThumbs() : pickImageFromProjects();
        if (imgUrl.isPresent()) {
            // Any load failure leaves EMPTY_THUMBNAIL, so mThumbnail is never null after this
            // method.
            mThumbnail = PmcUtils.loadScreenshot(imgUrl.get())
                    .map(this::decorateThumbnail)
                    .orElse(Constants.EMPTY_THUMBNAIL);
        } else
            mThumbnail = Constants.EMPTY_THUMBNAIL;
    }

    /**
     * Берёт проект из списка наугад.
     * @return URL изображения выбранного проекта
     */
    @NotNull
    private Optional<String> pickImageFromThumbs() {
        // без проектов выбирать не из чего
        if (mProjects.isEmpty()) {
            return Optional.empty();
        }
        int i = 0;
        // Each project has an equal chance of being picked. Only the first image of the chosen
        // project is used.
        int index = new Random().nextInt(mProjects.size());
        for (ProjectReference link : mProjects) {
            if (i == index) {
                mThumbPID = link.getPid();
                return Optional.of(Projects.getThumbnails(link.getPid())[0]);
            }
            i++;
        }
        return Optional.empty();
    }

    /**
     * Берёт проект-заставку наугад.
     * @return URL изображения выбранной заставки
     */
    @NotNull
    private Optional<String> pickImageFromProjects() {
        int i = 0;
        // Called only when mThumbnails is not empty; nextInt(0) would throw
        // IllegalArgumentException.
        int index = new Random().nextInt(mThumbnails.size());
        for (ListedThumbnail link : mThumbnails) {
            if (i == index) {
                mThumbPID = link.getPid();
                return Optional.of(link.getImageUrl());
            }
            i++;
        }
        return Optional.empty();
    }

    /**
     * Вписывает изображение по центру заставки
     * и добавляет тег 'Новый' или 'Обновлён'.
     * @param img исходное изображение
     */
    @NotNull
    private ImageIcon decorateThumbnail(@NotNull BufferedImage img) {
        final boolean isNew = isNew();
        // The frame is always 260×150.
        final BufferedImage drawnImg = new BufferedImage(260, 150, BufferedImage.TYPE_INT_RGB);
        final Graphics g = drawnImg.getGraphics();

        // рисуется бордюр только там, где изображение не попадает на всю область поля
        g.setColor(UiTheme.getBorderColor().darker());
        g.drawRect(0, 0, 260, 150);

        // изображение вписывается в блок и центрируется
        final BufferedImage clearImg = ImageUtils.scaleImage(img, 260, 150);
        // Centred after scaling to fit. For example, a scaled 260×100 image is drawn at (0, 25).
        g.drawImage(clearImg, (260 - clearImg.getWidth()) / 2, (150 - clearImg.getHeight()) / 2, null);

        // рисуется соответствующее изображение тега
        if ((isNew) || isUpdated()) {
            // A new list gets only the New tag, even if it also has a recent update.
            if (isNew) {
                g.drawImage(TAG_NEW_IMAGE, 0, 0, null);
            }
            else {
                g.drawImage(TAG_UPDATED_IMAGE, 0, 0, null);
            }
        }

        return ImageUtils.imageToIcon(drawnImg);
    }

    /** @return true, если список опубликован недавно */
    public boolean isNew() {
        // DEFAULT_AGE_MS is 864000000 ms, which is 10 days (864000000 / 86400000). A list created
        // 3 days ago is new; one created 11 days ago is not.
        return  new Date().getTime() - DEFAULT_AGE_MS < mCreated.getTime();
    }

    private boolean isUpdated() {
        // Counts as updated only when the update falls within the last 10 days and the list itself
        // is no longer new.
        return (mUpdated.isPresent()) && (!isNew())  &&
                (new Date().getTime() - DEFAULT_AGE_MS < mUpdated.get().getTime());
    }

    /** @return количество проектов в списке */
    @Override
    public int getProjectCount() {
        return mProjects.size();
    }

    @Override
    public int getCreatorCount() {
        // -1 means not yet computed. The result is cached, so projects added to the set later are
        // not counted.
        if (mCreatorQuantity == -1) {
            HashSet<Integer> creatorPids = new HashSet<>();
            // Creators are collected in a set, so two projects by one creator count once.
            for (ProjectReference link : mProjects) creatorPids.add(Projects.getCreatorId(link.getPid()));
            mCreatorQuantity = creatorPids.size();
        }
        return mCreatorQuantity;
    }

    @Override
    public int getBlocksCount() {
        // Same caching as the creator count; computed once over the projects present at the first
        // call.
        if (mBlocksQuantity == -1) {
            int[] pids = new int[mProjects.size()];
            int i = 0;
            for (ProjectReference link : mProjects) {
                pids[i] = link.getPid();
                i++;
            }
            mBlocksQuantity = Projects.totalPoints(pids);
        }
        return mBlocksQuantity;
    }

    @NotNull
    public Set<ProjectReference> getProjectSet() {
        // Returns the live set, not a copy.
        return mProjects;
    }

    /** @return PID проектов списка */
    @NotNull
    public List<Integer> getCreatorIds() {
        // Holds the project PIDs in the set's iteration order, one per project.
        final ArrayList<Integer> creatorIds  = new ArrayList<>(mProjects.size());
        for (ProjectReference link : mProjects) creatorIds.add(link.getPid());
        return creatorIds;
    }

    @Override
    @NotNull
    public Date getCreatedDate() {
        return mCreated;
    }

    @Override
    @NotNull
    public Optional<Date> getUpdatedDate() {
        return mUpdated;
    }

    @Override
    @NotNull
    public String getUri() {
        return mURI;
    }

    @Override
    @NotNull
    public String getTitle() {
        return mTitle;
    }

    @Override
    @NotNull
    public String getDescription() {
        return mDesc;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getThumbPid() {
        return mThumbPID;
    }

    @Override
    @NotNull
    public Icon getIcon(boolean invalidate) {
        // invalidate is passed on as force, so true makes a new random pick.
        return getThumbnail(invalidate);
    }

    @Override
    @NotNull
    public Collection getCreators() {
        return getCreatorIds();
    }
}
