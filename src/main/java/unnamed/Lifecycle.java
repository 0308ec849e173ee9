package unnamed;

/**
 * A simple interface for various states of a GUI interface
 */
public interface Lifecycle
extends Initializable
{
	/**
	 * Start a specific task needed once the program is ready to start. This could e.g. be a gui start
	 */
	void start();

	/**
	 * Stops the program
	 */
	void stop();
}
