package unnamed;

/**
 * Events of the local structures, keys for their listeners.
 */
public enum LocalEvent {
	ADD_LOCAL
}
