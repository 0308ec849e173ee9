/*
 * Four table kinds with fixed ids 0 to 3; getTableId boxes the id into an Integer, which also
 * serves as the UID.
 */
package unnamed;

public enum TableType implements UniqueKey {
    TABLE_ERR(0),
    TABLE_FEAT(1),
    TABLE_GEN(2),
    TABLE_FURTHER(3);

    private final int tableId;

    TableType(int tableId) {
        this.tableId = tableId;
    }

    @NotNull
    public Integer getTableId() {
        return tableId;
    }

    @NotNull
    @Override
    public Object getUID() {
        return getTableId();
    }
}
