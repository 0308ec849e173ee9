package unnamed;

/**
 * The Minecraft side's lifecycle: the game starts and stops it, so there is nothing to do.
 */
public class LifecycleImpl implements Lifecycle {

	@Override
	public void initialize() {
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}
}
