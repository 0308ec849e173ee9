package unnamed;

import java.io.File;
import org.json.simple.JSONObject;

/**
 * Extends choices with a JSON object value and a file.
 */
public interface FileChoice extends Choices {

    void reset();

    /**
     * Returns the current value of this choice, as a tag list.
     */
    @NotNull
    JSONObject getValue();

    void commit();

    /**
     * Sets the value to the given Tagged list.
     */
    void setValue(@NotNull JSONObject value);

    @NotNull
    File getFile();
}
