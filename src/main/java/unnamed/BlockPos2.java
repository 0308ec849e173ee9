package unnamed;

import java.io.Serializable;

/**
 * Named timers of one block action, sent with its analytics.
 */
public interface BlockPos2 extends Serializable {

	void startTimer(@NotNull TimerKey timer);

	void pause(@NotNull TimerKey timer);

	void resume(@NotNull TimerKey timer);

	void stop(@NotNull TimerKey timer);

	long getElapsed(@NotNull TimerKey timer);

	@NotNull
	String getLabel();

	@NotNull
	String getKey();
}
