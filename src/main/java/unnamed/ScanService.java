package unnamed;

import java.io.File;

/**
 * The ISM side's client of the Minecraft side's scanner ("scanner").
 */
public interface ScanService extends Initializable {

	void scan(@NotNull ScanRequest request, @NotNull BlockArea area, @NotNull ScanOptions options, @NotNull File outputFile) throws ScanException;
}
