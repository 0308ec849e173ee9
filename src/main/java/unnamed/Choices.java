package unnamed;

import java.util.Set;

/**
 * Options are kept in a set, so options equal to each other appear once.
 */
public interface Choices {

    /**
     * Returns the set of the Option's inside these choices.
     */
    Set<Option> getOptions();

    boolean isOptional();

    boolean isMultiple();
}
