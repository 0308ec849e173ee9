package unnamed;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Specialized {@link LazyComponent} for {@link RemoteService}
 * To quickly instantiate which allows easy exporting and rebinding in a lazy component
 */
public class RemoteServiceInitializer extends LazyComponent {


    /**
     * @param registry {@link Registry} to bind the service to
     * @param service {@link RemoteService} which should get initialized lazily
     */
    public RemoteServiceInitializer(@Cw final Registry registry, @Cw final RemoteService service) {
        this(registry, service, new LazyComponent[0]);
    }

    /**
     * @param registry {@link Registry} to bind the service to
     * @param service {@link RemoteService} which should get initialized lazily
     * @param dependencies the dependencies needed.
     */
    public RemoteServiceInitializer(@Cw final Registry registry, @Cw final RemoteService service, @Cw final LazyComponent... dependencies) {
        setDependencies(dependencies);
        try {
            // If getServiceName fails, the failure is logged and the name stays null.
            setName(service.getServiceName() + "Server");
        } catch (RemoteException e) {
            logFailure(e);
        }
        // Export and bind run in initialize, not here; a RemoteException is logged inside, so the
        // component still ends INITIALIZED.
        setInitializable(() -> {
            try {
                exportAndBind(registry, service);
            } catch (RemoteException e1) {
                logFailure(e1);
            }
        });

    }

    /**
     * Exporting an already exported service throws an ExportException, so call this only once per
     * service.
     */
    public static void exportAndBind(@Cw final Registry registry, @Cw final RemoteService service) throws RemoteException {
        final Remote remote = UnicastRemoteObject.exportObject(service, 0); //port 0 exports on an anonymous port
        // rebind replaces any object already bound under the same name.
        registry.rebind(service.getServiceName(), remote);
    }
}
