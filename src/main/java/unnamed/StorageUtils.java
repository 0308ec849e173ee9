/*
 * Static helpers for structure storage: the cached structures folder, URL parsing and timed
 * downloads, deleting schematic files by name, and reporting storage exceptions by logging them
 * and showing a note dialog.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collection;

public final class StorageUtils
{
	private static File folder;

	private StorageUtils()
	{
	}

	public static File getFolder()
	{
		// Computed on the first call and kept, so a later change of working directory is not
		// picked up.
		if(folder==null)
		{
			folder = new File(UiTheme.getWorkingDirectory(), Paths.STRUCTURES_DIR);
		}
		return folder;
	}

	@NotNull
	public static URL toUrl(@NotNull final String url) throws StorageException
	{
		try
		{
			return new URL(url);
		}
		catch(final MalformedURLException e)
		{
			throw new StorageException(StorageErrorCode.URL_EXCEPTION, "url: "+url, e);
		}
	}

	public static void downloadTo(@NotNull final TrackableProject task, @NotNull final File archiveFile, @NotNull final URL url) throws StorageException
	{
		final var startTime = System.currentTimeMillis();
		SchematicDownloader.download(archiveFile, url);
		// Elapsed milliseconds are recorded only when the download returns without throwing.
		task.setTimeDownload(System.currentTimeMillis()-startTime);
	}

	public static void deleteSchematics(@NotNull final Collection<String> deleteQueue, @NotNull final File saveDir)
	{
		for(final var name : deleteQueue)
		{
			final var file = new File(saveDir, name+".schematic");
			try
			{
				// Each file is removed on its own: a missing one is skipped, and an I/O failure is
				// logged without stopping the loop.
				Files.deleteIfExists(file.toPath());
			}
			catch(final IOException e)
			{
				ServiceLocator.getCacheManager().logError(e);
			}
		}
	}

	public static void handleException(@NotNull final StorageException e)
	{
		ServiceLocator.getCacheManager().logError(e);
		final var message = describeException(e);
		NoteDialogs.createNote(ServiceLocator.getViewStateManager().getPanel(), DialogSize.FOUR, message, "storage-exception/");
	}

	public static void handleExceptions(@NotNull final StorageExceptionList e)
	{
		ServiceLocator.getCacheManager().logError(e);
		final var message = new StringBuilder();
		for(final StorageException get : e.getExceptions())
		{
			// One line per collected exception, in the list's order.
			message.append(describeException(get)).append(Lines.NEWLINE);
		}
		NoteDialogs.createNote(ServiceLocator.getViewStateManager().getPanel(), DialogSize.FOUR, message.toString(), "storage-compound-exception/");
	}

	@NotNull
	private static String describeException(@NotNull final StorageException e)
	{
		return Translations.translateFormat("te.strExp", e.getCode(), Translations.translate(e.getCategory()), e.getMessage());
	}
}
