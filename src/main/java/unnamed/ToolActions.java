/*
 * Keyed set of four callbacks, for placing, breaking, using and ticking, which a WrappedBlock
 * carries.
 */
package unnamed;

public interface ToolActions extends IdentifiedKey {
    @NotNull
    Runnable getOnPlace();

    @NotNull
    Runnable getOnBreak();

    @NotNull
    Runnable getOnUse();

    @NotNull
    Runnable getOnTick();
}
