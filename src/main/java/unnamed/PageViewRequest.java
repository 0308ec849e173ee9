package unnamed;

/**
 * A page view hit: the page's path and title.
 */
public class PageViewRequest extends Request<PageViewRequest> {

	public PageViewRequest() {
		super(AnalyticsConstants.PAGE_VIEW);
	}

	public PageViewRequest(@NotNull String url, @NotNull String title) {
		this();
		setPage(url);
		set("dt", title);
	}

	@NotNull
	public PageViewRequest setPage(@NotNull String url) {
		return set("dp", url);
	}
}
