/*
 * Static helpers for schematic files: suffix checks, base names, and importing a file by parsing
 * it and copying it into the locals directory under the working directory.
 */
package unnamed;

import java.io.File;

public final class LocalFiles {

	private LocalFiles() {
	}

	@NotNull
	public static String getBaseName(@NotNull File file) throws ConvertException {
		String absolutePath = file.getName();
		if (isSchematic(file)) {
			return absolutePath.substring(0, absolutePath.lastIndexOf('.'));
		} else {
			String msg = file.getAbsolutePath() + " has the wrong suffix";
			throw new ConvertException(ConvertErrorCode.WRONG_SUFFIX, msg);
		}
	}

	public static boolean isSchematic(@NotNull File file) {
		final String filename = file.getName();
		// The check is case-sensitive, so ".SCHEMATIC" does not count.
		return filename.endsWith(".schematic");
	}

	@NotNull
	public static LocalSchematic load(@NotNull File file, @NotNull LocalStorage storage) throws ConvertException {
		if (isSchematic(file)) {
			return loadSchematic(file);
		} else {
			String msg = file.getAbsolutePath() + " has the wrong suffix";
			throw new ConvertException(ConvertErrorCode.WRONG_SUFFIX, msg);
		}
	}

	@NotNull
	public static LocalSchematic loadSchematic(@NotNull File file) throws ConvertException {
		if (!isSchematic(file)) {
			String msg = file.getAbsolutePath() + " is no .schematic-file";
			throw new ConvertException(ConvertErrorCode.WRONG_SUFFIX, msg);
		}
		// Parsing comes before the copy, so if readSchematic throws, nothing is copied.
		CreatorInfo dimCreator = SchematicFiles.readSchematic(file);
		FileIO.copy(file, getLocalFile(file));
		String fileName = getBaseName(file);
		return new LocalSchematic(dimCreator, fileName);
	}

	@NotNull
	public static File getLocalFile(@NotNull File src) throws ConvertException {
		String baseName = getBaseName(src);
		// Gives the same path that LocalSchematic.getFile builds from the base name.
		return new File(UiTheme.getWorkingDirectory(), FileLocalStorage.LOCALS_DIR + baseName + ".schematic");
	}


}
