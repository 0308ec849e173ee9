/*
 * Serializable area description: corner block, size, width and length.
 */
package unnamed;

import java.io.Serializable;

public interface BackupArea extends Serializable {

    @NeverNull BlockPosition getCorner();
    @NeverNull BlockArea getSize();

    int getWidth();
    int getLength();
}
