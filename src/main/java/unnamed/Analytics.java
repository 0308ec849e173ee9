package unnamed;

/**
 * Analytics of the Minecraft side (tool clicks, timings, block events), relayed to the ISM side.
 */
public interface Analytics extends Initializable {

	void recordEvent(@NotNull Event event, @NotNull EventData data);

	void recordSession(@NotNull String worldName, @NotNull String playerName, int wins, long played, long lastPlayed, long winTime, long totalWinTime);

	void recordBlockBreak(@NotNull BlockPos2 pos, int x, int y, int z);

	void recordBlockPlace(@NotNull BlockPos2 pos, int x, int y, int z);

	void recordBlockUse(@NotNull BlockPos2 pos, int x, int y, int z);
}
