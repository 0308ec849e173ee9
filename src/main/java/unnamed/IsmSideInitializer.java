/*
 * Runs this side's startup: it looks up a remote connection, then hands every core module's
 * initialize to a parallel task batch. Each lifecycle callback afterwards initializes exactly one
 * CoreModules binding.
 */
package unnamed;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class IsmSideInitializer implements SideLifecycle {
    @Override
    public void initialize() {
        try {
            // A failed registry lookup is only logged, so the module batch still starts without
            // setConnection having been called here.
            Services.setConnection((RemoteConnection) Services.getRegistry().lookup("IISMLoaderStub"));
        }
        catch (RemoteException | NotBoundException e) {
            Services.getSettings().log(e);
        }

        // Caps the batch at 12 threads and uses fewer when there are fewer modules; for example, 5
        // modules give 5 threads.
        int threadCount = Math.min(12, CoreModules.allModules.size());
        TaskBatch initializer = new TaskBatch("initialize ISM-Minecraft-Side", threadCount, 5, 0);
        // Every module is submitted before start is called below.
        for (LazyComponent module : CoreModules.allModules) {
            initializer.submit(module::initialize);
        }
        initializer.start();
    }

    @Override
    public void preInit() {
        CoreModules.sideStateBinding.initialize();
    }

    @Override
    public void init() {
        CoreModules.placementBinding.initialize();
    }

    @Override
    public void postInit() {
        CoreModules.statusBinding.initialize();
    }

    @Override
    public void serverStart() {
        CoreModules.projectBinding.initialize();
    }

    @Override
    public void serverStop() {
        CoreModules.structureBinding.initialize();
    }

    @Override
    public void clientTick() {
        CoreModules.updateBinding.initialize();
    }

    @Override
    public void worldLoad() {
        CoreModules.mapBinding.initialize();
    }

    @Override
    public void worldUnload() {
        CoreModules.scannerBinding.initialize();
    }

    @Override
    public void chunkLoad() {
        CoreModules.mapStateBinding.initialize();
    }

    @Override
    public void worldSave() {
        CoreModules.fileBinding.initialize();
    }
}
