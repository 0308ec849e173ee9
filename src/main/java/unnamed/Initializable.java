package unnamed;

/**
 * Interface for all things that actually require initialization.
 */
public interface Initializable {

    /**
     * LazyComponent calls this after its dependencies; a thrown Exception leaves it FAILED.
     */
    void initialize();
}
