package unnamed;

import java.util.List;

/**
 * A widget that holds other widgets and lays them out by their views.
 */
public interface BundleSource extends Widget {

	void addChild(Widget child);

	void removeChild(Widget child);

	void removeAllChildren();

	void layoutChildren();

	@NotNull List<? extends Widget> getChildren();

	boolean isReady();

	default void attachView(@NotNull Widget widget) {
		addChild(widget);
	}

}
