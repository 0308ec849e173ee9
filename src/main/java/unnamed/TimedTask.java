package unnamed;

/**
 * A task whose duration is measured
 */
public class TimedTask
implements TimedEntry
{
	@NotNull
	private final BundleSource source;
	private String name;
	private long startTime;

	public TimedTask(@NotNull BundleSource source)
	{
		this.source = source;
		startTime = System.currentTimeMillis();
	}

	public void stop()
	{
		// startTime is reused. Started at 1000 and stopped at 1250, it then holds 250, which
		// getElapsed returns. Before stop, getElapsed returns the raw start timestamp.
		startTime = System.currentTimeMillis() - startTime;
	}

	/**
	 * Stops the measuring and names the entry after the path of the view it timed
	 */
	public void deactivate(@NotNull String path)
	{
		stop();
		setName(path);
	}

	@NotNull
	public BundleSource getSource()
	{
		return source;
	}

	@NotNull
	@Override
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public long getElapsed()
	{
		return startTime;
	}
}
