package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads the schematic archive of a project and extracts its {@code .schematic} files.
 */
public final class SchematicDownloader
{
	@NotNull
	private static final String SCHEMATIC_SUFFIX = ".schematic";

	private SchematicDownloader()
	{
	}

	/**
	 * Saves the resource at the url (fetched through {@link PmcUtils#fetchResourceFromUrl}) as the target file.
	 */
	public static void download(@NotNull final File target, @NotNull final URL url) throws StorageException
	{
		target.getParentFile().mkdirs();
		final boolean saved = PmcUtils.fetchResourceFromUrl(url, stream -> {
			Files.copy(stream, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}, false);
		if(!saved)
		{
			throw new StorageException(StorageErrorCode.DOWNLOAD_FAILED, "url: "+url);
		}
	}

	/**
	 * Extracts the {@code .schematic} files of the archive, wherever they are in it, into the folder.
	 *
	 * @return the names of the extracted files without their extension
	 */
	@NotNull
	public static Set<String> extractSchematics(@NotNull final File dir, @NotNull final File zip) throws StorageException
	{
		final Set<String> names = new TreeSet<>();
		dir.mkdirs();
		try(InputStream in = Files.newInputStream(zip.toPath()); ZipInputStream zipStream = new ZipInputStream(in))
		{
			for(ZipEntry entry = zipStream.getNextEntry(); entry != null; entry = zipStream.getNextEntry())
			{
				final String fileName = new File(entry.getName()).getName();
				if(!entry.isDirectory() && fileName.endsWith(SCHEMATIC_SUFFIX))
				{
					Files.copy(zipStream, new File(dir, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
					names.add(fileName.substring(0, fileName.length()-SCHEMATIC_SUFFIX.length()));
				}
			}
		}
		catch(final IOException e)
		{
			throw new StorageException(StorageErrorCode.EXTRACT_FAILED, "archive: "+zip.getAbsolutePath(), e);
		}
		return names;
	}
}
