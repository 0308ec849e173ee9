package de.maggicraft.ism;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.HashSet;
import java.util.Set;

import unnamed.IsmResourcePaths;
import unnamed.LazyComponent;
import unnamed.ModuleBootstrap;
import unnamed.RemoteConnection;
import unnamed.RemoteServiceInitializer;
import unnamed.ServiceLocator;
import unnamed.SideLifecycle;
import unnamed.UiTheme;

/**
 * Main class of the ISM side. The Minecraft side starts it in {@code <minecraft dir>/mods} with the port of its RMI
 * registry; it is also the ISM side's loader ("IISMLoaderStub") that the Minecraft side calls before it looks up an ISM
 * service.
 */
public final class ISMStarter implements RemoteConnection {

	/**
	 * The resource paths and the working directory {@code <minecraft dir>/mods/ism-3}.
	 */
	public static final LazyComponent baseModule = new LazyComponent(() -> UiTheme.loadPaths(new IsmResourcePaths()), "base");

	private ISMStarter() {
	}

	/**
	 * @param args the port of the Minecraft side's RMI registry
	 */
	public static void main(String[] args) throws RemoteException, NotBoundException {
		// the stores take their files from the working directory when ModuleBootstrap creates them
		baseModule.initialize();
		final Registry registry = LocateRegistry.getRegistry(Integer.parseInt(args[0]));
		ServiceLocator.setRegistry(registry);
		ServiceLocator.setSelectionManager((SideLifecycle) registry.lookup(SideLifecycle.NAME));
		final ISMStarter loader = new ISMStarter();
		ServiceLocator.setListenerService(loader);
		RemoteServiceInitializer.exportAndBind(registry, loader);
		// the Minecraft side's own start (imcLoaderModule) comes last: it reports the player's world to the views at once
		final Set<LazyComponent> modules = new HashSet<>(ModuleBootstrap.allModules);
		modules.remove(ModuleBootstrap.imcLoaderModule);
		ModuleBootstrap.startModules(modules.toArray(new LazyComponent[0]));
		ModuleBootstrap.imcLoaderModule.initialize();
	}

	/**
	 * Binds the services the Minecraft side looks up.
	 */
	@Override
	public void connect() {
		ModuleBootstrap.startModules(ModuleBootstrap.loggerBinding, ModuleBootstrap.mcBinding, ModuleBootstrap.analyticsBinding,
				ModuleBootstrap.viewBinding, ModuleBootstrap.settingsBinding, ModuleBootstrap.loggedInBinding);
	}
}
