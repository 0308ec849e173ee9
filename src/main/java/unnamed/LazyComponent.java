/*
 * Runs an Initializable after its dependency components have run, and records its InitState and
 * the time its own step took. initialize calls each dependency in array order, sets INITIALIZING,
 * runs the Initializable, then sets INITIALIZED. Any Exception is logged and marks the component
 * FAILED. A ThreadGuard brackets each call. Unnamed components get a generated name from a static
 * counter; the name appears in logs and in toString. Subclasses can start from the empty
 * constructor and fill in the Initializable, name and dependencies through the protected setters.
 */
package unnamed;

public class LazyComponent implements StateMachine<InitState> {

    private static final boolean DEBUG = false;

    /**
     * Shared by every instance; only generateName changes it.
     */
    private static int instanceCount;

    @Cw
    private final ThreadGuard guard = new ThreadGuard();
    private LazyComponent[] dependencies;
    private Initializable initializable;
    @Cw
    private InitState state = InitState.NOT_STARTED;
    private String name;

    /**
     * Milliseconds spent in initializable.initialize() alone, not counting dependencies. It stays
     * unchanged when that call throws.
     */
    private long initDuration;

    /**
     * Constructor for extending classes
     */
    protected LazyComponent() {
    }

    /**
     * Constructor
     *
     * @param initializable lazy component
     */
    public LazyComponent(@Cw final Initializable initializable) {
        // An empty dependency array, so the loop in initialize does nothing.
        this(initializable, generateName(), new LazyComponent[0]);
    }

    /**
     * Constructor
     *
     * @param initializable lazy component
     * @param name name of this lazy component
     */
    public LazyComponent(@Cw final Initializable initializable, @Cw final String name) {
        this(initializable, name, new LazyComponent[0]);
    }

    /**
     * Constructor
     *
     * @param initializable lazy component
     * @param dependencies   defines dependencies which will be initialized before this lazy component
     */
    public LazyComponent(@Cw final Initializable initializable, @Cw final LazyComponent... dependencies) {
        this(initializable, generateName(), dependencies);
    }

    /**
     * Constructor
     *
     * @param initializable lazy component
     * @param name name of this lazy component
     * @param dependencies   defines dependencies which will be initialized before this lazy component
     */
    public LazyComponent(@Cw final Initializable initializable, @Cw final String name, @Cw final LazyComponent... dependencies) {
        this.initializable = initializable;
        this.name = name;
        this.dependencies = dependencies;
    }

    @Cw
    protected static String generateName() {
        // Increments first, then formats: the first call gives "lazy-init: 1", the second
        // "lazy-init: 2".
        instanceCount++;
        return "lazy-init: " + instanceCount;
    }

    protected static boolean hasLogger() {
        return Log.getBackend() != null;
    }

    /**
     * Final, so subclasses cannot change this sequence. The initializable and dependencies must be
     * set first; after the protected constructor both are null.
     */
    public final void initialize() {

        try {

            // When tryEnter returns true the run is skipped, and the finally block still calls
            // release.
            if (guard.tryEnter()) {
                return;
            }

            //measure time
            final long startTime = System.currentTimeMillis();

            // Dependencies run first, in array order. Each one catches its own Exceptions, so a
            // failed dependency does not stop this component from running.
            for (LazyComponent dependency : dependencies) {
                dependency.initialize();
            }

            // The state changes only after every dependency has returned; until then it keeps its
            // previous value.
            state = InitState.INITIALIZING;
            //////////////////////

            //measure time of sub class
            final long initStart = System.currentTimeMillis();

            initializable.initialize();

            // If the dependencies took 30 ms and this step 20 ms, initDuration is 20.
            initDuration = System.currentTimeMillis() - initStart;

            final long timeNeeded = System.currentTimeMillis() - startTime;


            //////////////////////
            state = InitState.INITIALIZED;

        } catch (Exception e) {
            // A null dependencies array or initializable also ends here, as a
            // NullPointerException, and the component is marked FAILED.
            logFailure(e);
            state = InitState.FAILED;
        } finally {
            guard.release();
        }

    }

    protected void logFailure(@Cw final Exception e) {
        // Uses Log when a backend is set; otherwise the name and stack trace go to standard error.
        if (hasLogger()) {
            Log.error("LazyInit " + name + " failed: ", e);
        } else {
            System.err.println(name + " - failed");
            e.printStackTrace();
        }
    }


    /**
     * Debug Method to test some dependencies
     * @return representation of the dependencies
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        for (LazyComponent dependency : dependencies) {
            // One line per dependency, such as "a --> b"; the result is empty when there are no
            // dependencies.
            builder.append(name).append(" --> ").append(dependency.name).append(Lines.NEWLINE);
        }
        return builder.toString();
    }


    /**
     * Must be called before initialize when the protected constructor was used.
     */
    protected void setDependencies(@Cw final LazyComponent... dependencies) {
        this.dependencies = dependencies;
    }

    protected void setInitializable(@Cw final Initializable initializable) {
        this.initializable = initializable;
    }

    public long getInitDuration() {
        return initDuration;
    }

    protected void setInitDuration(final long initDuration) {
        this.initDuration = initDuration;
    }

    @Cw
    public String getName() {
        return name;
    }

    protected void setName(@Cw final String name) {
        this.name = name;
    }

    @Cw
    public InitState getState2() {
        return state;
    }

    @Cw
    @Override
    public State getState() {
        // Returns the InitState as a State for StateMachine; getState2 keeps the enum type.
        return getState2();
    }
}
