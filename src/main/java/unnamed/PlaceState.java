/*
 * Phases of a placement run, each carrying a string id returned by getUid and getUID.
 * StructurePlacer adds and removes these in a live set while a run progresses.
 */
package unnamed;

import java.io.Serializable;

public enum PlaceState implements Serializable, IdentifiedKey {

    /**
     * Declared in the order the phases occur, from NOT_STARTED to FINISHED.
     */
    NOT_STARTED("notStarted"),
    READING_STRUCTURE("readingStructure"),
    REMOVING_BOUNDING_BOX("removingBoundingBox"),
    CREATING_BACKUP("creatingBackup"),
    PLACING_BLOCKS("placingBlocks"),
    UPDATING_LIGHTS("updatingLights"),
    UPDATING_CHUNKS("updatingChunks"),
    ADDING_ENTITIES("addingEntities"),
    FINISHED("finished");

    @NotNull
    private final String uid;

    PlaceState(@NotNull final String uid) {

        this.uid = uid;
    }

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder("EPlaceStructureState{");
        sb.append("mUID='").append(uid).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @NotNull
    public String getUid() {

        return uid;
    }

    /**
     * Hands back the same string as getUid, typed as Object for the IdentifiedKey contract.
     */
    @Override
    @NotNull
    public Object getUID() {

        return getUid();
    }
}
