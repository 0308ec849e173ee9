package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Per-world store of placed backup entries, kept in placed.json in the world folder together with
 * the world seed.
 */
public class PlacedWorld implements BackupStore, Loadable, Storage {
    @NotNull
    public static final String PLACED_FILE_NAME = "placed.json";
    @NotNull
    private static final String FORMAT_VERSION = "1";

    /** Папка мира, в которой хранится файл с данными */
    @NotNull
    private final File mWorldFolder;
    /** Файл JSON с данными */
    @NotNull
    private final File mFileJSON;
    /** Построенное по месту */
    private List<BackupEntry> mPlaceds;
    /** Сид мира */
    private long mSeed;

    /**
     * Создаёт экземпляр с полным заполнением данных.
     * @param worldFolder Папка мира, в которой хранится файл с данными. Не null.
     * @param fileJSON Файл JSON с данными. Не null.
     * @param seed сид мира
     */
    public PlacedWorld(@NotNull File worldFolder, @NotNull File fileJSON, long seed) {
        mWorldFolder = worldFolder;
        mFileJSON = fileJSON;
        mSeed = seed;
        mPlaceds = new LinkedList<>();
    }

    /**
     * Вызывается при создании новых файлов.
     * @param worldFolder Папка мира, в которой хранится файл с данными. Не null.
     */
    /* package */ PlacedWorld(@NotNull File worldFolder, long seed) {
        mWorldFolder = worldFolder;
        // Same name as PLACED_FILE_NAME. save() runs before returning, so the file is written at
        // once with an empty entry list.
        mFileJSON = new File(mWorldFolder, "placed.json");
        mSeed = seed;
        mPlaceds = new LinkedList<>();
        save();
    }

    /**
     * Вызывается при чтении нового мира.
     * @param worldFolder Папка мира, в которой хранится файл с данными. Не null.
     * @throws FileNotFoundException файл {@code placed.json} в папке мира отсутствует
     * @throws IllegalArgumentException если данные внутри прочитаны, но в неверном формате
     */
    public PlacedWorld(@NotNull File worldFolder) throws FileNotFoundException {
        mWorldFolder = worldFolder;
        // The seed and the entries come only from load(). A missing file throws instead of
        // creating an empty store.
        mFileJSON = new File(mWorldFolder, PLACED_FILE_NAME);

        // загрузка данных, если файл существует
        if (mFileJSON.exists())
            load();
        else
            throw new FileNotFoundException();
    }

    /**
     * @see  Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlacedWorld that = (PlacedWorld) o;

        // equals compares the entries, but hashCode leaves them out. The hash stays the same as
        // entries are added, and equal objects still hash alike.
        return mSeed == that.mSeed &&
                mWorldFolder.equals(that.mWorldFolder) &&
                mFileJSON.equals(that.mFileJSON) &&
                Objects.equals(mPlaceds, that.mPlaceds);
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return Objects.hash(mWorldFolder, mFileJSON, mSeed);
    }

    /**
     * @see  Object#toString()
     */
    @Override
    public String toString() {
        return "PlacedWorld{" +
                "mWorldFolder=" + mWorldFolder +
                ", mFileJSON=" + mFileJSON +
                ", mPlaceds=" + mPlaceds +
                ", mSeed=" + mSeed +
                '}';
    }

    @Override
    public void save() {
        JSONObject tag = toTag();
        FileIO.write(mFileJSON, tag.toJSONString());
    }

    /**
     * Добавление нового бэкапа.
     * Проверка на уникальность не выполняется.
     * @param entry бэкап
     */
    @Override
    public void add(@NotNull BackupEntry entry) {
        // Every add rewrites the whole file, and duplicates are stored as given.
        mPlaceds.add(entry);
        save();
    }

    /**
     * Writes the object to the tag.
     */
    @Override
    public void writeHeader(@NotNull JSONObject target) {
        TagWriter.putString(target, PlacedWorldKey.VERSION, FORMAT_VERSION);
        TagWriter.putLong(target, PlacedWorldKey.SEED, mSeed);
    }

    /**
     * Reads the object from the tag.
     * @throws IllegalArgumentException если версия данной записи не поддерживается
     */
    @Override
    public void readHeader(@NotNull JSONObject tag) {
        // The seed is assigned before the version check, so a rejected version still overwrites
        // mSeed.
        mSeed = TagReader.getLong(tag, PlacedWorldKey.SEED);

        String ver = TagReader.getString(tag, PlacedWorldKey.VERSION);
        switch (ver) {
            // текущая версия, всё считывается корректно
            case FORMAT_VERSION:
                break;
            default: throw new IllegalArgumentException("version \"" + ver + "\" not support");
        }
    }

    @Override
    public void readEntries(@NotNull JSONArray src) {
        // Replaces the current entries. The two spare slots leave room for a couple of add() calls
        // before the list grows.
        mPlaceds = new ArrayList<>(src.size()+2);
        StorageExceptionList errors = new StorageExceptionList("");

        for(Object obTag : src) {
            JSONObject tag = (JSONObject) obTag;
            // Local entries are read without conversion handling. Project and collection entries
            // that fail to convert are skipped and reported together after the loop. Any other
            // source type aborts the whole read with IllegalArgumentException.
            final PlacedSourceType sType = PlacedSourceType.fromUid(TagReader.getInt(tag, BackupTag.SOURCE));

            if (sType == PlacedSourceType.SRC_LOCAL_STR) {
                PlacedLocal local = new PlacedLocal(this, tag);
                mPlaceds.add(local);
            } else if ((sType == PlacedSourceType.SRC_PROJECT)||(sType == PlacedSourceType.SRC_COLLECTION)) {
                try {
                    PlacedIntern intern = new PlacedIntern(this, tag);
                    mPlaceds.add(intern);
                }   catch (ConvertException e) {
                    errors.add(e);
                }
            } else
                throw new IllegalArgumentException();
        }

        // отобразить ошибки (только если там что-то есть)
        if (errors.hasExceptions())
            StorageUtils.handleExceptions(errors);
    }

    /** @return относится ли запись к этому миру (та же папка и тот же сид) */
    @Override
    public boolean hasEntry(@NotNull WorldSaveInfo worldSaveInfo) {
        // Both the folder and the seed must match; the same folder with another seed counts as a
        // different world.
        return  mWorldFolder.equals(worldSaveInfo.getFile())  &&  (mSeed == worldSaveInfo.getSeed());
    }

    /** @return отсортированный по дате или по расстоянию список бэкапов */
    @Override
    @NotNull
    public List<BackupEntry> findEntries(@NotNull SortOrder sortOrder, boolean onlyExisting) {
        // получаем тип сортировки для списка бэкапов
        final Comparator<BackupEntry> sorter;
        if (sortOrder == SortOrder.SORT_DATE) {
            sorter = SaveFiles.DATE_ORDER;
        } else {
            // позиция берётся один раз до сортировки, а не при каждом сравнении
            final BlockPosition dstPosition = ServiceLocator.getGuiService().getPlayerPosition();

            // сортировка по расстоянию от угла до текущей позиции
            sorter = Comparator.comparingDouble(o -> o.getCorner().distanceTo(dstPosition));
        }

        // собираем список бэкапов
        final List<BackupEntry> entries;
        if (onlyExisting) {
            // Half the size is only a starting capacity; the list grows if more backups exist.
            entries = new ArrayList<>(mPlaceds.size() / 2);
            for (BackupEntry en : mPlaceds) {
                if (en.backupExists()) {
                    entries.add(en);
                }
            }
        } else {
            // Copied, so sorting never reorders the stored entries.
            entries = new ArrayList<>(mPlaceds);
        }

        // сортируем и возвращаем
        entries.sort(sorter);
        return entries;
    }

    @Override
    @NotNull
    public List<BackupEntry> getAll() {
        // Returns the live list. Changes made through it are not written until save() or add()
        // runs.
        return mPlaceds;
    }

    /** @return список построенного по месту, список изменяется по месту! */
    @NotNull
    public List<BackupEntry> getPlacedList() {
        return mPlaceds;
    }

    /** @return the dir */
    @NotNull
    @Override
    public File getDirectory() {
        return mWorldFolder;
    }

    /** @return the JSON file */
    @NotNull
    @Override
    public File getFile() {
        return mFileJSON;
    }

    /** @return the seed */
    public long getSeed() {
        return mSeed;
    }

    @Override
    @NotNull
    public Collection getEntries() {
        return getPlacedList();
    }
}
