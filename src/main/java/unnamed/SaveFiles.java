/*
 * Locates the saves folder relative to the working directory and orders backup entries by
 * placement date.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class SaveFiles {

	private SaveFiles() { }

	@NotNull
	public static File getSavesFolder() {
		// Goes two levels up from the working directory: for /a/b/c it yields /a/saves.
		File mcFolder = UiTheme.getWorkingDirectory()
			.getParentFile()
			.getParentFile();
		return new File(mcFolder, "saves/");
	}

	@NotNull
	public static final Comparator<BackupEntry> DATE_ORDER = Comparator.comparingLong(mci -> (mci.getDatePlaced()).getTime());

}
