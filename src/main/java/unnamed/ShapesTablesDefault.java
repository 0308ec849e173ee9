/*
 * Builds two parallel lists from the block state provider on first use: names and legacy ids, with
 * names.get(i) naming ids.get(i). getNames and idAt both call build first, so the lists are never
 * read unbuilt.
 */
package unnamed;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import de.maggicraft.ism.ISMMain;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;

/**
 * The blocks the shape tool can place: every legacy id that stands for a block, named after the block it maps to.
 */
public class ShapesTablesDefault implements ShapesTablesRemote {

    @Nullable
    private List<String> names;
    @Nullable
    private List<Integer> ids;

    @Cw @Override
    public String[] getNames() throws RemoteException {
        build();
        return names.toArray(new String[0]);
    }

    @Override
    public int idAt(int tableIndex) throws RemoteException {
        build();
        // An index outside the list throws IndexOutOfBoundsException.
        return ids.get(tableIndex);
    }

    private synchronized void build() {
        if (names != null) {
            return;
        }
        final BlockState[] states = ISMMain.getBlockStateProvider().getStates();
        final BlockState air = Blocks.field_150350_a.func_176223_P();
        names = new ArrayList<>();
        ids = new ArrayList<>();
        // id reads states[id << 4], for ids from 1 up to states.length / 16 - 1. With 4096 states,
        // ids 1 to 255 are checked, and id 3 reads states[48].
        for (int id = 1; id < states.length >> 4; id++) {
            // A reference comparison: ids whose state at that index is the air state are skipped.
            if (states[id << 4] != air) {
                names.add(states[id << 4].func_177230_c().getRegistryName().replace("minecraft:", ""));
                ids.add(id);
            }
        }
    }
}
