/*
 * Defines the tool items, each a name with one handler for left clicks and one for right clicks,
 * and lists them in ALL. Every handler that acts first checks that the clock is RUNNING and
 * otherwise shows the translated "feature disabled" message. When the clock is running, handlers
 * open or focus a view and record the click with the project manager.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class ToolRegistry {
	/**
	 * The first handler passes EventData.CLICK_LEFT and the second CLICK_RIGHT.
	 */
	public static final ViewConsumers EXPLORER = new ItemEntry("explorer", e -> clickExplorer(EventData.CLICK_LEFT),
		e -> clickExplorer(EventData.CLICK_RIGHT));
	/**
	 * Both handlers do nothing, not even the running check.
	 */
	public static final ViewConsumers BOUNDING_BOX = new ItemEntry("bounding_box", e -> {
	}, e -> {
	});
	/**
	 * A left click offsets the position by (0, 1, 0) before opening the placement view; a right
	 * click uses the position as given.
	 */
	public static final ViewConsumers PLACE = new ItemEntry("place", e -> placeStructure(e.add(0, 1, 0), EventData.CLICK_LEFT),
		e -> placeStructure(e, EventData.CLICK_RIGHT));
	public static final ViewConsumers REPOS = new ItemEntry("repos", e -> activateView(ViewId.VIEW_REPOS_STRUCTURE, Event.ITEM_REPOS, EventData.CLICK_LEFT),
		e -> activateView(ViewId.VIEW_REPOS_STRUCTURE, Event.ITEM_REPOS, EventData.CLICK_RIGHT));
	public static final ViewConsumers REMOVE = new ItemEntry("remove", e -> activateView(ViewId.VIEW_REMOVE_STRUCTURE, Event.ITEM_REMOVE, EventData.CLICK_LEFT),
		e -> activateView(ViewId.VIEW_REMOVE_STRUCTURE, Event.ITEM_REMOVE, EventData.CLICK_RIGHT));
	public static final ViewConsumers SHAPE = new ItemEntry("shape", e -> {
		// Opens the shape view at the clicked position only when running; activateView then checks
		// again and shows the disabled message otherwise.
		if (Services.getClock().getState() == AppState.RUNNING) {
			Services.getViewManager().open(ViewId.VIEW_PLACE_SHAPE, e, Services.getSession().getRotationIndex());
		}
		activateView(ViewId.VIEW_PLACE_SHAPE, Event.ITEM_SHAPE, EventData.CLICK_LEFT);
	}, e -> {
		if (Services.getClock().getState() == AppState.RUNNING) {
			Services.getViewManager().open(ViewId.VIEW_PLACE_SHAPE, e, Services.getSession().getRotationIndex());
		}
		activateView(ViewId.VIEW_PLACE_SHAPE, Event.ITEM_SHAPE, EventData.CLICK_RIGHT);
	});
	public static final ViewConsumers TEST = new ItemEntry("test", e -> {
	}, e -> {
	});

	/**
	 * Mutable list filled once in the static block, in declaration order.
	 */
	public static final List<ViewConsumers> ALL = new LinkedList<>();

	static  {
		ALL.add(EXPLORER);
		ALL.add(BOUNDING_BOX);
		ALL.add(PLACE);
		ALL.add(REPOS);
		ALL.add(REMOVE);
		ALL.add(SHAPE);
		ALL.add(TEST);
	}

	private ToolRegistry() {
	}

	private static void clickExplorer(@NotNull EventData click) {
		if (Services.getClock().getState() == AppState.RUNNING) {
			Services.getViewManager().showMainWindow();
			Services.getProjectManager().recordEvent(Event.ITEM_EXPLORER, click);
		} else {
			showDisabled();
		}
	}

	private static void placeStructure(@NotNull BlockPosition position, @NotNull EventData click) {
		if (Services.getClock().getState() == AppState.RUNNING) {
			// Opens the view at the current rotation index and then focuses it; a placed bounding
			// box helper is removed before the event is recorded.
			Services.getViewManager().open(ViewId.VIEW_PLACE_STRUCTURE, position, Services.getSession().getRotationIndex());
			Services.getViewManager().focus(ViewId.VIEW_PLACE_STRUCTURE);
			if (Services.getHelper().getState() == BoundingBoxState.PLACED) { Services.getHelper().remove(); }
			Services.getProjectManager().recordEvent(Event.ITEM_PLACE, click);
		} else {
			showDisabled();
		}
	}

	/**
	 * Only focuses the view; unlike placeStructure, it opens nothing.
	 */
	private static void activateView(@NotNull ViewId viewId, @NotNull Event event, @NotNull EventData click) {
		if (Services.getClock().getState() == AppState.RUNNING) {
			Services.getViewManager().focus(viewId);
			Services.getProjectManager().recordEvent(event, click);
		} else {
			showDisabled();
		}
	}

	private static void showDisabled() { Services.getMenu().showMessage(Translations.translate("cha.featureDisabled")); }
}
