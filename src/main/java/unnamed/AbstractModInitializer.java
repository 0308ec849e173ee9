/*
 * Boots the mod side: initialize fills the Services slots from the subclass factory methods,
 * creates an RMI registry on the first free port from 1099 upward, exports and binds remote
 * objects into it, loads the English translations and then launches a separate jar with that port
 * on a background thread. The order matters: the placement must be in Services before
 * exportAndBind reads it, and the registry must be set in Services before it is handed on.
 * Subclasses supply only the factories and the logger.
 */
package unnamed;

import java.net.URL;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.util.Optional;
import java.util.ResourceBundle;

import org.apache.logging.log4j.Logger;

public abstract class AbstractModInitializer implements Initializable {
    @NotNull
    private static Pair<Registry, Integer> createRegistry() {
        // ExportException is caught before its parent RemoteException, so a busy port moves the
        // search on while any other remote failure is reported and ends it. Example: with 1099 and
        // 1100 taken, two ExportExceptions occur and the pair holds the registry on 1101.
        int port = 1099;

        // try successive ports, starting at the default RMI port, until a registry can be created
        Registry registry = null;
        while (registry == null && port < 65535) {
            try {
                registry = LocateRegistry.createRegistry(port);
            }
            catch (ExportException e) {
                port++;
            }
            catch (RemoteException e) {
                Services.getSettings().report(e);
                throw new IllegalArgumentException(e);
            }
        }

        return new Pair<>(registry, port);
    }

    public AbstractModInitializer() {

    }

    @Override
    public void initialize() throws IllegalStateException {
        this.registerServices();
        Pair<Registry, Integer> registryPort = createRegistry();
        Services.setRegistry(registryPort.getFirst());

        // A failed export or bind is reported but does not stop initialization, so translations
        // and the jar launch still happen.
        try {
            RemoteServiceInitializer.exportAndBind(Services.getRegistry(), Services.getPlacement());
        }
        catch (RemoteException e) {
            Services.getSettings().report(e);
        }

        this.initLang();
        this.startServer(registryPort.getSecond());
    }

    private void registerServices() {
        Services.setPlacement(new IsmSideInitializer());
        Services.setSession(this.createProxies());
        Services.setBridge(this.createTileEntities());
        Services.setHelper(this.createRenderers());
        Services.setMainModule(this.createEvents());
        Services.setBackupModule(this.createNetwork());
        Services.setMenu(this.createTiles());
        Services.setLogger(this.getLogger());
        Services.setProjectStore(this.createCommands());
        Services.setFileSystem(this.createConfig());
        Services.setStructureCache(this.createRecipes());
        Services.setScanCache(this.createItems());
        Services.setMapStore(this.createBlocks());
        Services.setWorkspace(this.createSounds());
    }

    /**
     * Looks for the jar in the parent of the ism directory; when present it is started on a new
     * thread so initialize returns without waiting, and the chosen registry port is passed along.
     */
    protected void startServer(int port) throws IllegalStateException {
        final String jarFileName = Services.getDispatcher().getJarFileName();
        final String absolutePath = Services.ismDirectory.getParentFile().getAbsolutePath();
        if (ShellLauncher.fileExists(absolutePath, jarFileName)) {
            (new Thread(() -> ShellLauncher.launchJar(absolutePath, jarFileName, port))).start();
        }
        else {
            ShellLauncher.failMissingSide(absolutePath, jarFileName);
        }
    }

    @NotNull
    protected void initLang() {
        // The leading slash makes getResource look from the classpath root; a missing file or a
        // bundle that fails to load only logs a warning, and setTranslator is not called.
        final String url = "/assets/ism/lang/english_mc.properties";
        final URL resource = AbstractModInitializer.class.getResource(url);
        if (resource == null) {
            getLogger().warn("lang initialization failed for url \"" + url + '"');
        }
        else {
            Optional<? extends ResourceBundle> bundleOpt = BundleTranslator.loadFromUrl(resource);
            if (bundleOpt.isPresent()) {
                Translations.setTranslator(new BundleTranslator(bundleOpt.get()));
            }
            else {
                getLogger().warn(resource);
            }
        }
    }

    /**
     * Each factory is called once per initialize from registerServices, which decides the Services
     * setter its result goes to.
     */
    @NotNull
    protected abstract TileEntityProvider createTileEntities();

    @NotNull
    protected abstract BoundingBoxHandler createRenderers();

    @NotNull
    protected abstract WorldInfoProvider createProxies();

    @NotNull
    protected abstract Initializable createEvents();

    @NotNull
    protected abstract Initializable createNetwork();

    @NotNull
    protected abstract RemotePlacer createCommands();

    @NotNull
    protected abstract FileSystem createConfig();

    @NotNull
    protected abstract StructureCache createRecipes();

    @NotNull
    protected abstract ScannerRemote createItems();

    @NotNull
    protected abstract PlaceShapesRemote createBlocks();

    @NotNull
    protected abstract ShapesTablesRemote createSounds();

    @NotNull
    protected abstract Menu createTiles();

    @NotNull
    protected abstract Logger getLogger();
}
