package unnamed;

import java.rmi.RemoteException;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Sets the blocks of the shapes in the current world. A shape fills a box of width (across the facing), height and
 * depth (along the facing) that starts at the position (or is centred on it); hollow shapes keep only their surface.
 */
public class PlaceShapesDefault implements PlaceShapesRemote {

    /** x and z steps of the facings south, west, north, east (the player's facing index) */
    private static final int[][] FACINGS = {{0, 1}, {-1, 0}, {0, -1}, {1, 0}};

    /**
     * Set by setPlacement; every place and replace call uses the block, facing and position from
     * its most recent call.
     */
    private int blockId;
    private int meta;
    private int direction;
    private int posX, posY, posZ;

    /** Tells whether a cell lies in a shape; u, v, w run from -1 to 1 across width, height and depth. */
    private interface Inside {
        boolean test(double u, double v, double w);
    }

    @Override
    public void setPlacement(int blockId, int meta, int direction, int x, int y, int z) throws RemoteException {
        this.blockId = blockId;
        this.meta = meta;
        // Masking keeps the index inside FACINGS: -1 becomes 3 (east) and 5 becomes 1 (west).
        this.direction = direction & 3;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    @Override
    public int placeCuboid(int width, int height, int depth, boolean hollow) throws RemoteException {
        // Every cell is inside, so a hollow cuboid keeps just its six faces.
        return place(width, height, depth, hollow, false, false, (u, v, w) -> true);
    }

    @Override
    public int placeCircle(int width, int depth, boolean hollow, boolean centered, boolean tilted) throws RemoteException {
        // Height 1 and no v test give a disc across width and depth.
        return place(width, 1, depth, hollow, centered, tilted, (u, v, w) -> u * u + w * w <= 1);
    }

    @Override
    public int placeCylinder(int diameter, int height, boolean hollow, boolean upright, boolean centered) throws RemoteException {
        // When upright is false the cylinder is tilted, so its height runs along the facing
        // instead of up.
        return place(diameter, height, diameter, hollow, centered, !upright, (u, v, w) -> u * u + w * w <= 1);
    }

    @Override
    public int placeOval(int width, int height, int depth, boolean hollow, boolean centered, boolean tilted) throws RemoteException {
        return place(width, height, depth, hollow, centered, tilted, (u, v, w) -> u * u + v * v + w * w <= 1);
    }

    @Override
    public int placeCone(int width, int depth, int height, boolean hollow, boolean centered, boolean tilted, boolean turned) throws RemoteException {
        return place(width, height, depth, hollow, centered, tilted, (u, v, w) -> {
            // Radius shrinks from 1 at the bottom (v = -1) to 0 at the top; turned flips it, so
            // the point is at the bottom.
            final double radius = turned ? (1 + v) / 2 : (1 - v) / 2;
            return u * u + w * w <= radius * radius;
        });
    }

    @Override
    public int placeSphere(int diameter, boolean hollow, boolean centered) throws RemoteException {
        return place(diameter, diameter, diameter, hollow, centered, false, (u, v, w) -> u * u + v * v + w * w <= 1);
    }

    @Override
    public int placePyramid(int width, int depth, int height, boolean hollow, boolean centered) throws RemoteException {
        // Square cross-section whose half-width shrinks from 1 at the bottom to 0 at the top.
        return place(width, height, depth, hollow, centered, false, (u, v, w) -> Math.max(Math.abs(u), Math.abs(w)) <= (1 - v) / 2);
    }

    /**
     * Replaces the blocks of one legacy id (and meta, -1: any) in the box by the block of {@link #setPlacement}.
     */
    @Override
    public int replaceBlocks(int replacedId, int replacedMeta, int width, int height, int depth) throws RemoteException {
        final World world = WorldAccess.getWorld();
        final BlockState state = BlockPalette.DEFAULT.getState(blockId, meta);
        int count = 0;
        for (int a = 0; a < width; a++) {
            for (int b = 0; b < height; b++) {
                for (int c = 0; c < depth; c++) {
                    // Replacement is never centred and never tilted; it uses the facing and
                    // position of setPlacement.
                    final BlockPos pos = toWorld(a, b, c, false, width, depth);
                    final BlockState old = world.func_180495_p(pos);
                    boolean matches = false;
                    // The old state is compared by identity (==) with each of the 16 meta states
                    // of replacedId; replacedMeta below 0 matches any meta.
                    for (int m = 0; m < 16 && !matches; m++) {
                        matches = (replacedMeta < 0 || replacedMeta == m) && old == BlockPalette.DEFAULT.getState(replacedId, m);
                    }
                    // Counts only cells where setting the block returns true.
                    if (matches && world.func_175656_a(pos, state)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Override
    public int getMeta() throws RemoteException {
        return meta;
    }

    @Override
    public int getBlockId() throws RemoteException {
        return blockId;
    }

    /**
     * Sets the cells of a width x height x depth box that lie in the shape; tilted shapes lie with their height along the facing.
     */
    private int place(int width, int height, int depth, boolean hollow, boolean centered, boolean tilted, Inside inside) {
        final World world = WorldAccess.getWorld();
        // The block state is looked up once and reused for every cell.
        final BlockState state = BlockPalette.DEFAULT.getState(blockId, meta);
        int count = 0;
        for (int a = 0; a < width; a++) {
            for (int b = 0; b < height; b++) {
                for (int c = 0; c < depth; c++) {
                    if (contains(inside, width, height, depth, a, b, c) && (!hollow || onSurface(inside, width, height, depth, a, b, c))) {
                        // Tilting swaps b and c, so the shape's height runs along the facing and
                        // its depth runs upward, and centring uses height instead of depth.
                        final BlockPos pos = tilted ? toWorld(a, c, b, centered, width, height) : toWorld(a, b, c, centered, width, depth);
                        if (world.func_175656_a(pos, state)) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    private static boolean contains(Inside inside, int width, int height, int depth, int a, int b, int c) {
        // Neighbours outside the box count as outside, so cells on the box faces become surface
        // cells.
        if (a < 0 || b < 0 || c < 0 || a >= width || b >= height || c >= depth) {
            return false;
        }
        // Maps each cell centre into -1..1: with width 4, a = 0 gives -0.75 and a = 3 gives 0.75.
        return inside.test((2.0 * a + 1) / width - 1, (2.0 * b + 1) / height - 1, (2.0 * c + 1) / depth - 1);
    }

    /**
     * A cell is surface when a neighbour along an axis longer than one cell is outside; on a
     * one-cell axis both neighbours are outside, which would mark every cell.
     */
    private static boolean onSurface(Inside inside, int width, int height, int depth, int a, int b, int c) {
        // a flat shape (one block thick) has its surface on its rim
        return width > 1 && (!contains(inside, width, height, depth, a - 1, b, c) || !contains(inside, width, height, depth, a + 1, b, c))
                || height > 1 && (!contains(inside, width, height, depth, a, b - 1, c) || !contains(inside, width, height, depth, a, b + 1, c))
                || depth > 1 && (!contains(inside, width, height, depth, a, b, c - 1) || !contains(inside, width, height, depth, a, b, c + 1));
    }

    /** a: across the facing, b: up, c: along the facing */
    private BlockPos toWorld(int a, int b, int c, boolean centered, int width, int depth) {
        // Integer division: width 5 gives offsets -2..2, but width 4 gives -2..1, so even sizes
        // sit one cell toward the negative side.
        final int across = centered ? a - width / 2 : a;
        final int along = centered ? c - depth / 2 : c;
        final int[] forward = FACINGS[direction];
        // Along goes forward and across goes to (-forward z, forward x): facing south, along 2 and
        // across 1 land at (posX - 1, posY + b, posZ + 2).
        return new BlockPos(posX + forward[0] * along - forward[1] * across, posY + b, posZ + forward[1] * along + forward[0] * across);
    }
}
