package unnamed;

public interface ToolActions extends IdentifiedKey {
    @NotNull
    Runnable getFirstRunnable();

    @NotNull
    Runnable getSecondRunnable();

    @NotNull
    Runnable getThirdRunnable();

    @NotNull
    Runnable getFourthRunnable();
}
