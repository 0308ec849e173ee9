package unnamed;

import java.io.File;

public interface FileChoice extends Choices {

    void reset();

    /**
     * Returns the current value of this choice, as a tag list.
     */
    @NotNull
    Tag getValue();

    void commit();

    /**
     * Sets the value to the given Tagged list.
     */
    void setValue(@NotNull Tag value);

    @NotNull
    File getFile();
}
