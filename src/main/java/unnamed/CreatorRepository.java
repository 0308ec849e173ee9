/*
 * Keeps the user's creators in memory and persists them as creators.json in the working directory,
 * with a version header that must read "1" when loaded. initialize must run before any other call:
 * it sets the file, fills the list from it through load when the file exists or starts an empty
 * list otherwise, and creates the listener list. Each add, update or remove changes the list, runs
 * every registered listener and then saves. Names are read out for menus through getChoices and
 * getCreatorNames.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CreatorRepository implements CreatorStore, Loadable, Storage<CreatorEntry> {
    @NotNull
    protected final static String FILE_NAME = "creators.json";
    private final static String CURRENT_VERSION = "1";

    /**
     * Insertion-ordered list; the indices used by update, remove and getCreator are positions in
     * this list.
     */
    protected List<CreatorEntry> entries;
    /**
     * Callbacks run after every change, before the file is saved.
     */
    protected List<Runnable> listeners;
    protected File file;

    @Override
    public void initialize() {
        file = new File(UiTheme.getWorkingDirectory(), FILE_NAME);
        if (file.exists()) {
            // Loads the existing file; readHeader rejects any version other than CURRENT_VERSION
            // with an IllegalArgumentException.
            load();
        } else {
            entries = new ArrayList<>(2);
        }
        // Created after loading, so the listener list is empty while entries are read.
        listeners = new LinkedList<>();
    }

    @Override
    public void readEntries(@NotNull JSONArray tags) {
        // Replaces any earlier list; each array element must be a JSONObject, or the cast throws a
        // ClassCastException.
        entries = new ArrayList<>(tags.size() + 2);

        for (Object tag : tags) {
            CreatorRecord creator = new CreatorRecord((JSONObject) tag);
            entries.add(creator);
        }
    }

    @Override
    public void writeHeader(@NotNull JSONObject data) {
        TagWriter.putString(data, VersionKey.VERSION, CURRENT_VERSION);
    }

    @Override
    public void readHeader(@NotNull JSONObject data) {
        String version = TagReader.getString(data, VersionKey.VERSION);

        // Only an exact match with "1" is accepted; any other stored version stops the read.
        if (!version.equals(CURRENT_VERSION)) {
            throw new IllegalArgumentException("version \"" + version + "\" not support");
        }
    }

    @Override
    public void addCreator(@NotNull CreatorEntry creator) {
        entries.add(creator);

        // Listeners see the new entry before it is written to disk.
        for (Runnable listener : listeners) {
            listener.run();
        }

        save();
    }

    /**
     * @param index index in the list
     * @param name  creator name
     * @param uri   creator URL
     */
    @Override
    public void updateCreator(int index, @NotNull String name, @NotNull String uri) {
        // Replaces the entry with a new CreatorRecord; an index outside the list throws an
        // IndexOutOfBoundsException from List.set.
        entries.set(index, new CreatorRecord(name, uri));

        for (Runnable listener : listeners) {
            listener.run();
        }

        save();
    }

    @Override
    public void removeCreator(int index) {
        // Removes by position, shifting later entries down one place, so indices held elsewhere
        // move too.
        entries.remove(index);

        for (Runnable listener : listeners) {
            listener.run();
        }

        save();
    }

    @NotNull
    @Override
    public String[] getChoices() {
        // One slot longer than the list because slot 0 holds the translated prompt; for example,
        // two creators give three choices.
        String[] choices = new String[entries.size() + 1];
        choices[0] = Translations.translate("choCre");

        int i = 1;
        for (CreatorEntry creator : entries) {
            choices[i] = creator.getName();
            i++;
        }

        return choices;
    }

    @NotNull
    @Override
    public String[] getCreatorNames() {
        String[] choices = new String[entries.size()];
        int i = 0;
        for (CreatorEntry creator : entries) {
            choices[i] = creator.getName();
            i++;
        }
        return choices;
    }

    @Override
    public void addListener(@NotNull Runnable listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(@NotNull Runnable listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        // Drops all listeners by swapping in a fresh list rather than clearing the old one.
        this.listeners = new LinkedList<>();
    }

    @NotNull
    @Override
    public CreatorEntry getCreator(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public boolean hasCreator(@NotNull String creatorName) {
        for (CreatorEntry creator : entries) {
            // Exact, case-sensitive name match; the URL is not compared.
            if (creator.getName().equals(creatorName)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public List<CreatorEntry> getEntries() {
        // Returns the live list itself, so callers' changes bypass the listeners and saving.
        return entries;
    }

    @NotNull
    public Collection<CreatorEntry> getItems() {
        return entries;
    }

    @NotNull
    @Override
    public File getFile() {
        return file;
    }
}
