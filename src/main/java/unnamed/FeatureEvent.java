package unnamed;

/**
 * What a {@link ToolFeature} tells its listeners.
 */
public enum FeatureEvent {
	/**
	 * Sent to listeners when the feature is switched on or off.
	 */
	FEATURE_ENABLED,
	FEATURE_DISABLED
}
