/*
 * Keeps the three description parts and rewrites the exd field from all of them after any one
 * changes, so they can be set in any order.
 */
package unnamed;

/**
 * An exception hit; location, description and message make up its description.
 */
public class ExceptionRequest extends Request<ExceptionRequest> {
	@NotNull
	private String location = "";
	@NotNull
	private String description = "";
	@NotNull
	private String message = "";

	public ExceptionRequest() {
		super(AnalyticsConstants.EXCEPTION);
	}

	public void setLocation(@NotNull String location) {
		this.location = location;
		describe();
	}

	public void setDescription(@NotNull String description) {
		this.description = description;
		describe();
	}

	public void setMessage(@NotNull String message) {
		this.message = message;
		describe();
	}

	public void setFatal(boolean fatal) {
		set("exf", fatal ? "1" : "0");
	}

	/**
	 * Description NPE, location load and no message give "NPE at load"; message x gives "NPE at
	 * load: x".
	 */
	private void describe() {
		set("exd", description + " at " + location + (message.isEmpty() ? "" : ": " + message));
	}
}
