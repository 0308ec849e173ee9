/*
 * Shared string constants: hit type names from "screenview" to "exception", value type names
 * "integer", "text", "boolean" and "currency", and a tracking id. Nothing in this class reads
 * them.
 */
package unnamed;

public class AnalyticsConstants {
    public static final String SCREEN_VIEW = "screenview";
    public static final String PAGE_VIEW = "pageview";
    public static final String EVENT = "event";
    public static final String ITEM = "item";
    public static final String TRANSACTION = "transaction";
    public static final String SOCIAL = "social";
    public static final String TIMING = "timing";
    public static final String EXCEPTION = "exception";
    public static final String INTEGER = "integer";
    public static final String TEXT = "text";
    public static final String BOOLEAN = "boolean";
    public static final String CURRENCY = "currency";
    /**
     * Kept as a constant so every user of the id reads the same string.
     */
    public static final String TRACKING_ID = "UA-000000-0";
}
