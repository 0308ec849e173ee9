package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * The library and place actions of the project menus; they add a project to the library (download it) in the
 * background when needed.
 */
public final class PlaceActions
{
	private PlaceActions()
	{
	}

	/**
	 * Adds the project to the library, or removes it when it is in the library.
	 */
	public static void toggleLibrary(@NotNull final ActionEvent e, @NotNull final MapInfo map)
	{
		new Thread(() -> {
			final StructureManager library = ServiceLocator.getEventManager();
			if(library.isInLibrary(map))
			{
				library.remove(map);
				return;
			}
			try
			{
				library.add(map);
			}
			catch(final StorageException ex)
			{
				StorageUtils.handleException(ex);
			}
		}, "library").start();
	}

	/**
	 * Shows the place page for the structure of a single project.
	 */
	public static void placeMap(@NotNull final ActionEvent e, @NotNull final MapInfo map)
	{
		place(map, null);
	}

	/**
	 * Shows the place page for the structure of the collection with the given name.
	 */
	public static void placeItem(@NotNull final ActionEvent e, @NotNull final PlaceableProject project, @NotNull final String name)
	{
		place(project, name);
	}

	private static void place(@NotNull final MapInfo map, @Nullable final String name)
	{
		new Thread(() -> {
			final StructureManager library = ServiceLocator.getEventManager();
			try
			{
				if(!library.isInLibrary(map))
				{
					library.add(map);
				}
			}
			catch(final StorageException ex)
			{
				StorageUtils.handleException(ex);
				return;
			}
			for(final Structure structure : library.getProject(map.getPid()).getStructures())
			{
				if(name == null || name.equals(structure.getName()))
				{
					SwingUtilities.invokeLater(() -> {
						StructureViewManager.placeStructurePanel.setStructure(structure);
						StructureViewManager.showView(StructureViewManager.placeStructurePanel);
					});
					return;
				}
			}
		}, "place").start();
	}
}
