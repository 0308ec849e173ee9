package unnamed;

/**
 * The offset of a scanned structure from where it is placed, stored in the schematic (WorldEdit offset).
 */
public class ScanOptions extends BlockOffsetImpl {

	public ScanOptions(int x, int y, int z) {
		super(x, y, z);
	}
}
