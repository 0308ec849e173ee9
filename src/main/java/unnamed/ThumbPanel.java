package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * The page of a project: its screenshots one at a time with arrows and a button per screenshot below them, the buttons
 * to favor the project, open it and its creator on Planet Minecraft and place it, its description and its figures.
 */
public class ThumbPanel extends BasePage<Integer> {

	/** the icon of the shown screenshot's button; the buttons of the other screenshots have its size */
	static final ImageIcon arrowIcon = Widgets.minimalIcon;

	/** the screenshots loaded so far (name, image) */
	final List<Pair<String, ImageIcon>> entries = new ArrayList<>();
	/** one entry per screenshot of the project, the empty thumbnail until it is loaded */
	final List<Pair<String, ImageIcon>> thumbs = new ArrayList<>();
	/** the icons of the screenshot buttons */
	ImageIcon[] icons;
	int selectedIndex;
	DetailPanel detailPanel;

	private MapInfo map;
	private ImageLabel screenshot;
	private ShiftedPanel[] thumbButtons;
	private ShiftedPanel prevButton, nextButton;
	private Observer<Favorite> favoriteAddedListener, favoriteRemovedListener;
	/** the number of the current load; a load of a project shown before drops its images */
	private int loadCount;

	public void setMapInfo(final MapInfo map) {
		this.map = map;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void populate(final Integer extra) {
		Widgets.createSectionHeader(this, map.getTitle());

		final String[] names = map.getScreenshotUrls();
		final ImageIcon empty = ImageUtils.scaleIcon(Constants.EMPTY_THUMBNAIL, 720, 405);
		entries.clear();
		thumbs.clear();
		for (final String name : names) {
			thumbs.add(new Pair<>(name, empty));
		}
		selectedIndex = 0;
		screenshot = new ImageLabel(ImageView.create(this, "[[<30>720,[[<76>405"), empty, ImageResizeMode.CUT);
		screenshot.addMouseListener(new ThumbCopyListener(this));

		// the arrows and one button per screenshot, centred below it
		icons = new ImageIcon[names.length];
		thumbButtons = new ShiftedPanel[names.length];
		prevButton = new ShiftedPanel(this, ComponentAnchor.create("V[[<30>p,[]<10>p", screenshot), Widgets.arrowMutedIcon,
				Widgets.circleArrowMutedIcon, Widgets.arrowLightIcon);
		prevButton.withActionListener(e -> showThumb(selectedIndex - 1));
		prevButton.setDisabledIcon(Widgets.arrowDarkHoverIcon);
		Widget last = prevButton;
		for (int i = 0; i < names.length; i++) {
			final int index = i;
			icons[i] = Widgets.minimalMutedIcon;
			thumbButtons[i] = new ShiftedPanel(this, ComponentAnchor.create("[]<6>p,||p", last), icons[i], Widgets.circleIcon, arrowIcon);
			thumbButtons[i].withActionListener(e -> showThumb(index));
			last = thumbButtons[i];
		}
		nextButton = new ShiftedPanel(this, ComponentAnchor.create("[]<6>p,||p", last), Widgets.arrowGreyIcon,
				Widgets.circleArrowIcon, Widgets.arrowIcon);
		nextButton.withActionListener(e -> showThumb(selectedIndex + 1));
		nextButton.setDisabledIcon(Widgets.arrowDarkIcon);
		showThumb(0);

		// favorite, website, creator, place and the project menu
		if (favoriteAddedListener != null) {
			ServiceLocator.getBlockManager().removeListener(EventType.FAVORITE_ADDED, favoriteAddedListener);
			ServiceLocator.getBlockManager().removeListener(EventType.FAVORITE_REMOVED, favoriteRemovedListener);
		}
		final Triple listeners = Widgets.createFavoriteToggle(ComponentAnchor.create("V[[<30>p,[]<25>p", prevButton), map);
		favoriteAddedListener = (Observer<Favorite>) listeners.getSecond();
		favoriteRemovedListener = (Observer<Favorite>) listeners.getThird();
		final TextButton open = Widgets.createOpenButton(ComponentAnchor.create("[]<30>p,[[<>p", (Widget) listeners.getFirst()),
				map, MenuTag.EXT_DETAIL_VIEW_PROJECT);
		final TextButton creator = Widgets.createCreatorButton(ComponentAnchor.create("[]<30>p,[[<>p", open), map.getCreator(),
				MenuTag.EXT_DETAIL_VIEW_PROJECT);
		final TextButton place = new TextButton(ComponentAnchor.create("[]<30>p,[[<>p", creator), PmcUtils.placeIcon,
				PmcUtils.placeHoverIcon, PmcUtils.placePressedIcon).withActionListener(e -> PlaceActions.placeMap(e, map));
		Widgets.createCaptionLabel(place, "plcStrRound", Alignment.BOTTOM);

		// description and figures
		detailPanel = new DetailPanel(ComponentAnchor.create("V[[<30>720,[]<45>p", (Widget) listeners.getFirst()), map.getProjectId());
		detailPanel.setRawText(Projects.getDescription(map.getPid()));
		ViewUpdater.createMoreButton(ComponentAnchor.create("[]<30>p,[[<>p", place),
				PmcUtils.createProjectMenu(map, detailPanel, true, false));
		final String figureLayout = "V[[<30>720,[]<8>p";
		final TextAreaField creatorName = new TextAreaField(ComponentAnchor.create("V[[<30>720,[]<25>p", detailPanel))
				.setRawText(PmcUtils.formatLabel("i.cre", map.getCreatorName()));
		PmcUtils.makeClickable(creatorName, () -> StructureViewManager.showCreator(map.getCreator()));
		TextAreaField figure = new TextAreaField(ComponentAnchor.create(figureLayout, creatorName))
				.setRawText(PmcUtils.formatLabel("i.tag", String.join(", ", map.getTags())));
		figure = new TextAreaField(ComponentAnchor.create(figureLayout, figure)).setRawText(PmcUtils.formatLabel("i.pst", map.getName()));
		if (map.isFeatured()) {
			figure = new TextAreaField(ComponentAnchor.create(figureLayout, figure)).setRawText(PmcUtils.formatLabel("i.udt", map.getFullName()));
		}
		int blocks = 0;
		for (final SchematicRef schematic : map.getSchematics()) {
			blocks += schematic.getBlockCount();
		}
		figure = new TextAreaField(ComponentAnchor.create(figureLayout, figure)).setRawText(PmcUtils.formatLabel("i.blk", Utils.formatNumber(blocks)));
		if (!map.getSchematics().isEmpty()) {
			final BlockArea area = map.getSchematics().get(0).getArea();
			figure = new TextAreaField(ComponentAnchor.create(figureLayout, figure)).setRawText(PmcUtils.formatLabel("i.are",
					Utils.formatNumber(area.getDimX()) + " x " + Utils.formatNumber(area.getDimY()) + " x " + Utils.formatNumber(area.getDimZ())));
		}
		// downloads, views, favorites, diamonds and comments
		for (int sort = 3; sort <= 7; sort++) {
			figure = new TextAreaField(ComponentAnchor.create(figureLayout, figure)).setRawText(PmcUtils.formatLabel(Categories.CATEGORY_LABELS[sort],
					Utils.formatNumber(Projects.getCounter(Categories.ITEM_CATEGORIES[sort], map.getPid()))));
		}
		focusChild(figure, 780);

		loadThumbs(names, ++loadCount);
	}

	/** Loads the screenshots in the background, each one replacing its empty thumbnail */
	private void loadThumbs(final String[] names, final int load) {
		new Thread(() -> {
			for (int i = 0; i < names.length; i++) {
				final int index = i;
				Optional<BufferedImage> loaded = PmcUtils.fetchImage(Constants.SCREENSHOT_URL + names[i]);
				if (!loaded.isPresent()) {
					loaded = PmcUtils.loadScreenshot(names[i]);
				}
				loaded.ifPresent(image -> {
					final ImageIcon icon = ImageUtils.scaleIcon(ImageUtils.imageToIcon(image), 720, 405);
					SwingUtilities.invokeLater(() -> {
						if (load == loadCount) {
							final Pair<String, ImageIcon> entry = new Pair<>(names[index], icon);
							entries.add(entry);
							thumbs.set(index, entry);
							if (index == selectedIndex) {
								showThumb(index);
							}
						}
					});
				});
			}
		}, "screenshots").start();
	}

	/** Shows the screenshot with the given index and marks its button */
	void showThumb(final int index) {
		if (index < 0 || index >= thumbs.size()) {
			return;
		}
		icons[selectedIndex] = Widgets.minimalMutedIcon;
		thumbButtons[selectedIndex].setIcon(icons[selectedIndex]);
		selectedIndex = index;
		icons[index] = arrowIcon;
		thumbButtons[index].setIcon(arrowIcon);
		screenshot.setSource(thumbs.get(index).getSecond());
		screenshot.setIcon(thumbs.get(index).getSecond());
		prevButton.setEnabled(index > 0);
		nextButton.setEnabled(index < thumbs.size() - 1);
	}

	@Override
	public void onRefresh(final Integer extra) {
		SwingUtilities.invokeLater(this::reloadPage);
	}

	@Override
	@NotNull
	public String getPath() {
		return ViewMode.PRE_BROWSE + ViewMode.VIEW.toString() + "project/" + map.getProjectId();
	}

	@Override
	@NotNull
	public ViewId getViewType() {
		return ViewId.VIEW_DETAIL_PROJECT;
	}

	@Override
	public int getViewIndex() {
		return 0;
	}

	/**
	 * The description of the project, which knows the project's id on Planet Minecraft.
	 */
	static final class DetailPanel extends TextAreaField {

		@NotNull
		private final String id;

		DetailPanel(@NotNull final ComponentAnchor anchor, @NotNull final String id) {
			super(anchor);
			this.id = id;
		}

		@NotNull
		String getId() {
			return id;
		}
	}
}
