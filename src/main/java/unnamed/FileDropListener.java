/*
 * Callback interface that receives a list of dropped files in one call.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface FileDropListener {
    void drop(List<File> files);
}
