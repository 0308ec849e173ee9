package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Optional;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Loads project lists from a local cache file and from a remote URL, keeping whichever has the
 * later UPDATED date.
 */
public class ProjectListLoader implements GenreManagerProvider {

    private File file;

    private URL url;

    private GenreCatalog projectLists;

    public ProjectListLoader() {}

    public ProjectListLoader(@NeverNull File file, @NeverNull URL url) {
        this.file = file;
        this.url = url;
    }

    @Override public void initialize() {
        new Thread(() -> {
            // Defaults are filled in on the background thread, so file and url stay null until it
            // runs.
            if (file == null)
                file = new File(UiTheme.getWorkingDirectory(), "project_lists.json");

            if (url == null)
                try { url = new URL("https://downloads.example/project_lists.json"); }
                catch (MalformedURLException e) {
                    ServiceLocator.getCacheManager().report(e);
                }
            loadLists();
        }).start();
    }

    private void loadLists() {
        if (file.exists()) {
            Optional<JSONObject> localLists = readLocalFile();
            // Local lists are applied on their own thread so the panel can show them without
            // waiting for the network fetch.
            if (localLists.isPresent())
                new Thread(() -> updateLists(
                    new GenreManager(localLists.get()),
                    ProjectListsLoadState.LOADED
                )).start();

            Optional<JSONObject> remoteLists = fetchRemote();
            // Remote lists replace local ones only when strictly newer; their JSON then becomes
            // the new cache file.
            if (isRemoteNewer(localLists, remoteLists) && remoteLists.isPresent()) {
                updateLists(
                    new GenreManager(remoteLists.get()),
                    ProjectListsLoadState.UPDATED
                );
                FileIO.write(file, remoteLists.get().toJSONString());
            }
            else if (!localLists.isPresent())
                StructureViewManager.projectListsPanel.requestState(ProjectListsLoadState.FAILED);
        }
        else loadFromRemote();
    }

    /**
     * Used when there is no cache file yet; the fetched lists are written as the cache.
     */
    private void loadFromRemote() {
        try {
            Optional<JSONObject> remoteLists = fetchRemote();
            if (remoteLists.isPresent()) {
                updateLists(
                    new GenreManager(remoteLists.get()),
                    ProjectListsLoadState.LOADED
                );
                FileIO.write(file, remoteLists.get().toJSONString());
            }
            else StructureViewManager.projectListsPanel.requestState(ProjectListsLoadState.FAILED);
        }
        catch (Exception e) {
            ServiceLocator.getCacheManager().report(e);
            StructureViewManager.projectListsPanel.requestState(ProjectListsLoadState.FAILED);
        }
    }

    @NeverNull private Optional<JSONObject> readLocalFile() {
        if (file.exists())
            try { return Optional.of(
                (JSONObject) new JSONParser().parse(new BufferedReader(new FileReader(file, StandardCharsets.UTF_8)))
            ); }
            catch (ParseException | IOException e) {
                ServiceLocator.getCacheManager().report(e);
                // an unreadable cache file is discarded
                try { Files.deleteIfExists(file.toPath()); }
                catch (IOException e1) {
                    ServiceLocator.getCacheManager().report(e1);
                }
            }
        return Optional.empty();
    }

    /**
     * With both present, compares UPDATED dates, and equal dates keep the local lists. Otherwise
     * remote counts as newer whenever it exists.
     */
    private static boolean isRemoteNewer(@NeverNull Optional<JSONObject> localLists, @NeverNull Optional<JSONObject> remoteLists) {
        if (localLists.isPresent() && remoteLists.isPresent()) {
            final Date updatedLocal = TagReader.getDate(localLists.get(), GenreManagerKey.UPDATED);
            return TagReader.getDate(remoteLists.get(), GenreManagerKey.UPDATED).getTime() > updatedLocal.getTime();
        }
        return remoteLists.isPresent();
    }

    @NeverNull private Optional<JSONObject> fetchRemote() {
        return PmcUtils.fetchResourceFromUrl(url,
            stream -> Optional.of(
                (JSONObject) new JSONParser().parse(new InputStreamReader(stream, StandardCharsets.UTF_8))
            ),
            Optional.empty()
        );
    }

    /**
     * Synchronized because the local and remote updates can run on different threads. Only a
     * strictly newer catalog is kept, so a slow local read cannot replace newer remote lists.
     */
    private synchronized void updateLists(@NeverNull GenreCatalog updatedLists, @NeverNull ProjectListsLoadState newState) {
        if (projectLists == null ||
            updatedLists.getUpdated().getTime() > projectLists.getUpdated().getTime()) {
            projectLists = updatedLists;
            // Before styleConstants is initialized, the lists are stored without notifying the
            // panel.
            if (ModuleBootstrap.styleConstants.getState2() == InitState.INITIALIZED)
                StructureViewManager.projectListsPanel.requestState(newState);
        }
    }

    @Override @NeverNull public Optional<GenreCatalog> getGenreManager() {
        return Optional.ofNullable(projectLists);
    }
}
