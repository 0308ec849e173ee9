/*
 * Marker interface for states that are serializable and identified through getUID.
 */
package unnamed;

import java.io.Serializable;

public interface State extends Serializable, IdentifiedKey {}
