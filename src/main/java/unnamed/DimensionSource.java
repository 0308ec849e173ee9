/*
 * Gives any type with three int sizes a default toTag that writes them into a new JSONObject with
 * TagWriter, keyed by the Axis values x, y and z.
 */
package unnamed;

import java.io.Serializable;
import org.json.simple.JSONObject;

public interface DimensionSource extends Serializable, Displayable {

    @Override
    default @Cw JSONObject toTag() {
        JSONObject tag = new JSONObject();
        TagWriter.putInt(tag, Axis.X, getDimX());
        TagWriter.putInt(tag, Axis.Y, getDimY());
        TagWriter.putInt(tag, Axis.Z, getDimZ());
        return tag;
    }

    int getDimX();

    int getDimY();

    int getDimZ();
}
