/*
 * Builds and drives the page for placing a chosen structure into the world. populate picks one of
 * three layouts: no structure, logged out, or the full placement form. It stores a sizing step
 * that onRefresh later runs on the Swing thread before reloading. The form built by computeWidth
 * starts from the player's position and rotation, and it keeps a MarkAreaButton's area in step
 * with getPlacementArray after each edit or grid click. The place button hands the structure to
 * the command service on a worker thread, records the placement, and reopens this page with
 * SELECTED_PLACED; the structure field is the shared state that setStructure fills and cancel,
 * place and clearStructure empty.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * A panel for placing a structure in the world, with options for its position and rotation.
 */
public class PlaceStructurePanel extends BasePage<Integer>
		implements PlacedView, SelectionListener {
	/**
	 * Passed as the populate parameter after a successful placement; with no structure it selects
	 * the layout with the placed message and the structure-placed/ path.
	 */
	public static final int SELECTED_PLACED = 1;
	/**
	 * Translated rotation names in the order the rotation box shows them, so the selected index is
	 * the rotation index.
	 */
	private static final String[] DIRECTIONS = Translations.translateAll(new String[]{"st", "sth", "wst", "nrth"});

	/**
	 * Sizing step chosen by the last populate; onRefresh runs it, and it stays null until populate
	 * has reached one of its three branches.
	 */
	private Runnable refreshAction;
	private PlaceholderTextField xField;
	private PlaceholderTextField yField;
	private PlaceholderTextField zField;
	private ComboBox rotationBox;
	/**
	 * Position the form starts from; computeWidth reads it from the player and onSelected replaces
	 * it.
	 */
	@Nullable private BlockPosition setting;
	/**
	 * Grid cells picked on the two view images; package-visible so the click listeners can write
	 * them, and reset to 0 each time computeWidth builds the form.
	 */
	int rowIndex;
	int layerIndex;
	int columnIndex;
	private int rotation;
	/**
	 * Favorite listeners registered by the previous buildFavoritePanel, kept so the next build can
	 * unregister them before adding its own.
	 */
	@Nullable private Observer<Favorite> favoriteRemovedListener;
	@Nullable private Observer<Favorite> favoriteAddedListener;
	/**
	 * Structure being placed; null selects the no-structure layout. The place button takes and
	 * clears it under this object's lock.
	 */
	@Nullable private CreatorInfo structure;
	/**
	 * Layout choice when there is no structure; when structure is null and the parameter is not
	 * SELECTED_PLACED, populate leaves the earlier value in place.
	 */
	private int placeKind;

	/**
	 * Moves offset so that a span of size blocks starting there stays below 256. With
	 * preserveLayout set, a size below 1 also moves the start down. Offset 250 with size 10 and no
	 * flag gives adjust2 = 260 - 256 = 4 and returns 246. Offset 100 with size 0 and the flag
	 * gives adjust1 = 1 and returns 99.
	 */
	private static int clampOffset(final int offset, final int size, final boolean preserveLayout) {
		final int thresLower = preserveLayout ? 1 : 0;

		if ((size >= thresLower) && (offset + size < 256)) {
			return offset;
		}

		// How far a too-small size sits below the lower threshold, e.g. size 0 with threshold 1
		// gives 1.
		final int adjust1 = size < thresLower ? size * -1 + thresLower : 0;
		int adjust2 = 0;
		if (offset + size > 255) {
			// Overshoot past 256; offset 250 with size 10 gives 4.
			adjust2 = (256 - (size + offset)) * -1;
			// adjust up a bit more where both boundaries are
			// exceeded to preserve
			// structure's size
			if (adjust1 > 0) {
				adjust2++;
			}
		}
		return offset - adjust1 - adjust2;
	}

	@Override
	protected void populate(final Integer params) {
		// Nothing is built while rendering is disabled; getPath reports the illegal mode in that
		// case.
		if (!ServiceLocator.getRenderManager().isEnabled()) {
			return;
		}
		// With a structure, the parameter becomes the kind at once; the null case below only
		// accepts SELECTED_PLACED.
		if (structure != null) {
			placeKind = params;
		}
		if (structure == null || !Widgets.isAvailable()) {
			Widgets.addTutorialLink(this, "plcStr", ViewTag.VIEW_PLACE_STRUCTURE);
		}

		if (structure == null) {
			if (params == SELECTED_PLACED) {
				placeKind = SELECTED_PLACED;
			}
			// The width is measured with the placed message included when placeKind is
			// SELECTED_PLACED; the sizing lambda captures the result.
			final int contentWidth = computePanelWidth(placeKind == SELECTED_PLACED);
			refreshAction = () -> setDimensions(contentWidth, 340);
		} else if (ServiceLocator.getGuiService().isDisabled()) {
			final int setContentWidth = computeLoggedOutWidth();
			refreshAction = () -> setDimensions(setContentWidth, 120);
		} else {
			// Full form; the widget returned by computeWidth is the one focused at height 660.
			final Widget parent = computeWidth();
			refreshAction = () -> focusChild(parent, 660);
		}
	}

	@NotNull
	private Widget computeWidth() {
		// Reset the grid picks so the images loaded below match the stored indexes.
		rowIndex = 0;
		this.layerIndex = 0;
		columnIndex = 0;
		rotation = ServiceLocator.getGuiService().getRotationIndex();
		this.setting = ServiceLocator.getGuiService().getPlayerPosition();

		// The structure height bounds the y field and sizes the mark-area button.
		final BlockArea area = Objects.requireNonNull(structure).getSize();
		final int height = area.getHeight();

		final ContentPanel mapPanel;
		// Repository structures get the favorite and creator panel; anything else is cast to
		// LocalSchematic.
		if (structure instanceof Structure) {
			mapPanel = buildFavoritePanel();
		} else {
			mapPanel = buildLocationPanel();
		}

		// scroll panel beside the structure information
		final ScrollChildPanel leftMapPanel = new ScrollChildPanel(
				SpecialView.create("V[[<>m<>,[]<25>45", mapPanel, 1), 61,
						UiTheme.getTextColor());
		new LabeledField(ComponentAnchor.create(leftMapPanel, "[[m,]]<>p<>")).setKey("posOr");

		// init all text fields and widgets
		final ContentPanel infoPanel = new ContentPanel(
				ComponentAnchor.create("V[[<30>M455<75>,[]<85>505", mapPanel),
				UiTheme.getTextColor());
		// Field width is the largest of these: the widest direction name plus 45, the bold width
		// of an empty string, 70, and the width of "info" plus 50.
		final int fieldWidth = Utils.max(
				SwingUtil.maxWidth(UiTheme.getFontBold(),
						DIRECTIONS) + 45,
				SwingUtil.maxWidth(UiTheme.getFontBold(), ""), 70,
				SwingUtil.maxWidth(UiTheme.getFontDefault(), "info") + 50);
		final String fieldLayout = "V]]<>" + fieldWidth + "<>,[]30";

		final TextButton infoButton = new TextButton(
				ComponentAnchor.create(infoPanel, "]]" + fieldWidth + "<>,[[<>30"),
				null).withTooltipKey("infoPlc", new TooltipText());

		final int xVal = this.setting.getX();
		int yVal = this.setting.getY();
		// keep the structure inside the world's height
		if (yVal < 1) {
			yVal = 1;
		} else if (yVal + height > 255) {
			// With height 20 and player y 250, 250 + 20 = 270 exceeds 255, so the y placeholder
			// shows 235; a player y of 0 shows 1.
			yVal = 255 - height;
		}
		final int zVal = this.setting.getZ();

		// The computed position only becomes placeholder text; getPlacementArray and the place
		// button read the fields through getIntValue.
		xField = new PlaceholderTextField(
				ComponentAnchor.create(fieldLayout, infoButton))
						.setPlaceholderText(Integer.toString(xVal)).withComponentName("fX");
		yField = new PlaceholderTextField(
				ComponentAnchor.create(fieldLayout, xField))
						.setPlaceholderText(Integer.toString(yVal)).withComponentName("fY");
		zField = new PlaceholderTextField(
				ComponentAnchor.create(fieldLayout, yField))
						.setPlaceholderText(Integer.toString(zVal)).withComponentName("fZ");

		final ValidatorGroup fieldValidator = new ValidatorGroup();

		// y may go down to 1 - height, so height 20 allows -19 to 255 and the top layer stays at
		// or above 0.
		fieldValidator.addEntries(
				TextRules.range(-height + 1, 255),
				true, new PlaceholderTextField[]{yField});
		fieldValidator.addEntries(Widgets.coordRange, true, new PlaceholderTextField[]{xField, zField});

		this.setting = Widgets.defaultIfNull(this.setting);

		rotationBox = new ComboBox(
				ComponentAnchor.create(fieldLayout, zField)).withItems(DIRECTIONS);
		// The box shows the player's rotation but is disabled, so it changes only when code such
		// as onSelected sets it.
		rotationBox.setSelectedIndex(rotation);
		rotationBox.setEnabled(false);

		// create top down view of world
		final ImageIcon grid = ImageUtils
				.loadSecondaryImageIcon("sp_xz_" + rowIndex + '_' + columnIndex);
		final TextButton topDownWorld = new TextButton(
				ComponentAnchor.create("]]65<>,[]65", rotationBox), grid);
		topDownWorld.setEnabled(false);

		// create view of slice across world
		final TextButton sliceWorld = new TextButton(
				ComponentAnchor.create("]]23<>,[]65", topDownWorld),
				ImageUtils.loadSecondaryImageIcon("sp_y_" + layerIndex));
		sliceWorld.setEnabled(false);

		// axis icons for both views
		final ImageLabel xAxisLabel = new ImageLabel(
				ImageView.create("][p,||p", topDownWorld),
				ImageUtils.loadSecondaryImageIcon(
						"xz_axes_" + rotationBox.getSelectedIndex()),
				ImageResizeMode.CUT);
		new ImageLabel(
				ImageView.create("][p,||p", sliceWorld),
				ImageUtils.loadSecondaryImageIcon("y_axis"),
				ImageResizeMode.CUT);

		// disabled mirror options
		final CheckBoxWidget mirrorSth = new CheckBoxWidget(
				ComponentAnchor.create("V]]p<>,[]30", sliceWorld), false);
		final CheckBoxWidget mirrorWe = new CheckBoxWidget(
				ComponentAnchor.create("V]]p<>,[]30", mirrorSth), false);
		final CheckBoxWidget mirrorUpDown = new CheckBoxWidget(
				ComponentAnchor.create("V]]p<>,[]30<>", mirrorWe), false);
		mirrorSth.setEnabled(false);
		mirrorWe.setEnabled(false);
		mirrorUpDown.setEnabled(false);

		// add labels for each build option field
		new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p", infoButton)).setKey("plcAt");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", xField)).setKey("posX");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", yField)).setKey("posY");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", zField)).setKey("posZ");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", rotationBox))
				.setKey("rot");
		final TextAreaField playerPositions = new TextAreaField(
				ComponentAnchor.create("V[[<>p,[[<>p", topDownWorld))
						.setKey("playerPos");
		new ImageLabel(ImageView.create("[]<5>p<2>,||<5>p<>", playerPositions),
				ImageUtils.loadSecondaryImageIcon("player"), ImageResizeMode.CUT);
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", mirrorSth)).setKeyArgs("mir",
				"x");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", mirrorWe)).setKeyArgs("mir", "y");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p<>", mirrorUpDown)).setKeyArgs("mir",
				"z");

		// enclose the panel part in a scroll panel
		final ScrollChildPanel rightMapPanel = new ScrollChildPanel(
				SpecialView.create("V[[<>m<>,[]<25>45", infoPanel, 2), 61,
						UiTheme.getTextColor());
		new LabeledField(ComponentAnchor.create(rightMapPanel, "[[m,]]<>p<>")).setKey("oth");

		// general controls
		final ContentPanel bottomPanel = new ContentPanel(
				ComponentAnchor.create("V[[<30>M455<30>,[]<85>75", infoPanel),
				UiTheme.getTextColor());
		// General place options
		final CheckBoxWidget replace = SettingWidgets
				.createCheckBox(Settings2.flattenArea,
						ComponentAnchor.create(bottomPanel, "]]p<>,[[<>30"), "");
		final MarkAreaButton defaultAreaButton = new MarkAreaButton(
				ComponentAnchor.create("V]]p<>,[]30<>", replace), height);

		// listen for when user changes rotation
		rotationBox.addItemListener(l -> {
			final int selectedIndex = rotationBox.getSelectedIndex();
			// update the axes icon for the new rotation
			xAxisLabel.setIcon(
					ImageUtils.loadSecondaryImageIcon("xz_axes_" + selectedIndex));
			defaultAreaButton.setSavedArea(getPlacementArray());
		});
		// listen for when user clicks on top down world view
		topDownWorld.addMouseListener(new XzAxisClickListener(this, topDownWorld, defaultAreaButton));
		// listen for when user clicks on slicingWorld view
		sliceWorld.addMouseListener(new YAxisClickListener(this, sliceWorld, defaultAreaButton));
		// automatic recalculation for textboxes
		xField.withChangeListener(l -> {
			if (!xField.getText().isEmpty()) {
				fieldValidator.validateAll();
			}
			if (TextRules.INTEGER.matches(xField.getText())) {
				defaultAreaButton.setSavedArea(getPlacementArray());
			}
		});
		yField.withChangeListener(l -> {
			if (!yField.getText().isEmpty()) {
				fieldValidator.validateAll();
			}
			if (TextRules.INTEGER.matches(yField.getText())) {
				defaultAreaButton.setSavedArea(getPlacementArray());
			}
		});
		zField.withChangeListener(l -> {
			if (!zField.getText().isEmpty()) {
				fieldValidator.validateAll();
			}
			if (TextRules.INTEGER.matches(zField.getText())) {
				defaultAreaButton.setSavedArea(getPlacementArray());
			}
		});
		// Initial area, so the button holds a value before any edit.
		defaultAreaButton.setSavedArea(getPlacementArray());
		new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p", replace))
				.setKey("fltArea");
		// Returned to populate as the widget to focus.
		final TextAreaField cProgress = new TextAreaField(
				ComponentAnchor.create("V[[<30>455<40>,[]p<75>", bottomPanel))
						.setKey("infoProgress");
		// Cancel drops the selection and the structure, then shows this page again, which now
		// takes the no-structure layout.
		new TextButton(ComponentAnchor.create(this, "[[<30>p,]]s<25>")).withActionListener(
				l -> {
					ServiceLocator.getConfigService().clearSelection();
					structure = null;
					StructureViewManager.show(this);
				}).setTextKey("cancel");
		new TextButton(ComponentAnchor.create(this, "]]p<30>,]]s<25>"))
				.withActionListener(l -> new Thread(() -> {
					if (!fieldValidator.validateAll()) {
						return;
					}

					final CreatorInfo current;
					// Take and clear the structure in one locked step, so a second place click
					// during a running placement finds null and returns.
					synchronized (this) {
						current = structure;
						structure = null;
					}
					if (current == null) {
						return;
					}

					// Name passed to the command: the repository path, or "local:" plus the file
					// name for a local schematic.
					final String oldName;
					if (current instanceof Structure) {
						oldName = ((Structure) current).getHandle().getPath();
					} else {
						oldName = "local:" + ((LocalSchematic) current).getFileName();
					}
					final BlockOffset location = new BlockOffsetImpl(
							xField.getIntValue(), yField.getIntValue(),
							zField.getIntValue());
					try {
						// The call always passes POS_X_POS_Z and NO_MIRROR; the rotation box and
						// grid picks only shape the marked area. The returned file is stored with
						// the placement record.
						final File backup = ServiceLocator.getCommandService().place(current.getFile(),
								location, RotationDirection.POS_X_POS_Z,
								MirrorMode.NO_MIRROR,
								replace.isSelected(), oldName);
						PlacedRegistry.recordPlacement(current, location, backup);
						// the page tells that the structure was placed
						structure = null;
						// Reopening with SELECTED_PLACED makes populate build the no-structure
						// layout with the placed message.
						SwingUtilities.invokeLater(() -> StructureViewManager.show(this, SELECTED_PLACED));
					} catch (final ConvertException e1) {
						// forget the structure, report the error and go back to browsing
						structure = null;
						StorageUtils.handleException(e1);
						StructureViewManager.scheduleView(
								StructureViewManager.browsePage);
					}
				}).start()).setTextKey("plcStr");
		return cProgress;
	}

	/**
	 * Builds the info panel for a repository Structure: a header row, thumbnail, favorite toggle,
	 * open and creator buttons, then a column of labelled values. computeWidth anchors its form to
	 * the returned panel.
	 */
	@NotNull
	private ContentPanel buildFavoritePanel() {
		if (structure == null) {
			throw new NullPointerException();
		}
		ContentPanel rightMapPanel;
		// Unregister the previous build's listeners so only this build's pair stays registered.
		if (favoriteRemovedListener != null) {
			ServiceLocator.getBlockManager().removeListener(
					EventType.FAVORITE_REMOVED, favoriteRemovedListener);
		}
		if (favoriteAddedListener != null) {
			ServiceLocator.getBlockManager().removeListener(
					EventType.FAVORITE_ADDED, favoriteAddedListener);
		}

		rightMapPanel = new ContentPanel(
				ComponentAnchor.create(this, "||<30>m<30>,[[<>486<>"),
				UiTheme.getTextColor());
		final Structure c = (Structure) structure;
		final StructureHandle h = c.getHandle();
		final MapInfo o = h.getMap();
		final Creator cre = o.getCreator();
		final StructureRepository p = h.getRepository();

		addInfoRow(c.getName(), o, cre);
		final TextButton prePlacePanel = Widgets.createProjectThumb(
				ComponentAnchor.create(rightMapPanel, "[[256,[[<76>150"), o);

		// The Triple holds the toggle widget first, then the added and removed listeners, which
		// are kept for the next rebuild.
		final Triple listeners =
				Widgets.createFavoriteToggle(ComponentAnchor.create(
						"[]<30>p,[[<>p", prePlacePanel), o);

		favoriteRemovedListener = (Observer<Favorite>) listeners.getThird();
		favoriteAddedListener = (Observer<Favorite>) listeners.getSecond();
		final Widget estSize = (Widget) listeners.getFirst();
		Widgets.createCreatorButton(
				ComponentAnchor.create("[]<30>p,[[<>p",
						Widgets.createOpenButton(
								ComponentAnchor.create("[]<30>p,[[<>p", estSize), o,
								MenuTag.EXT_PLACE_STR)),
				p.getInfo(),
				MenuTag.EXT_PLACE_STR);

		// box for all information about structure
		final int headerWidth = SwingUtil
				.maxWidth(UiTheme.getFontMenu(),
						Translations.translateAllWithPrefix("te.", new String[]{"proj", "plce", "cre",
								"blks", "wid", "hig", "len", "difBlks"})) +
				UiTheme.getDividerThickness();
		final String dimLayout = "[[<>" + headerWidth + ",[]<8>p<>";
		final TextAreaField repoData = new TextAreaField(
				ComponentAnchor.create("[[<>" + headerWidth + ",[]<25>p", prePlacePanel))
						.setKey("str");
		final TextAreaField filename = new TextAreaField(
				ComponentAnchor.create(dimLayout, repoData)).setKey("cre");
		final TextAreaField size = new TextAreaField(
				ComponentAnchor.create(dimLayout, filename)).setKey("added");
		final TextAreaField timeEmbedded = new TextAreaField(
				ComponentAnchor.create(dimLayout, size)).setKey("plce");
		final TextAreaField x = new TextAreaField(
				ComponentAnchor.create(dimLayout, timeEmbedded)).setKey("wid");
		final TextAreaField y = new TextAreaField(
				ComponentAnchor.create(dimLayout, x)).setKey("hig");
		final TextAreaField z = new TextAreaField(
				ComponentAnchor.create(dimLayout, y)).setKey("len");
		final TextAreaField difBlks = new TextAreaField(
				ComponentAnchor.create(dimLayout, z)).setKey("blks");

		PmcUtils.makeClickable(Widgets.createRtlLabel(repoData, c.getName()),
				() -> StructureViewManager.showMap(o));
		PmcUtils.makeClickable(Widgets.createRtlLabel(filename, p.getInfo().getName()),
				() -> StructureViewManager.showCreator(cre));
		Widgets.createRtlLabel(size, PmcUtils.formatDate(h.getDate()));
		// Singular text when the count is exactly 1, else the plural formatted with the count.
		Widgets.createRtlLabel(timeEmbedded,
				c.getVersion() == 1
						? Translations.translate("te.time") :
						Translations.translateFormat("te.times", c.getVersion()));
		final BlockArea area = this.structure.getSize();
		Widgets.createRtlLabel(x, Translations.translateFormat("te.mBlk",
				new Object[]{Utils.formatNumber(area.getWidth())}));
		Widgets.createRtlLabel(y, Translations.translateFormat("te.mBlk",
				new Object[]{Utils.formatNumber(area.getHeight())}));
		Widgets.createRtlLabel(z, Translations.translateFormat("te.mBlk",
				new Object[]{Utils.formatNumber(area.getLength())}));
		Widgets.createRtlLabel(difBlks, Utils.formatNumber(c.getBlockCount()));
		return rightMapPanel;
	}

	/**
	 * Adds the scrolling header line: a caption, the title linked to its map page, the translated
	 * "by" text, the author linked to the creator page, and a tutorial button followed by an
	 * alt-colored panel.
	 */
	private void addInfoRow(@NotNull final String title,
							final MapInfo data, @NotNull final Creator author) {
		final ScrollChildPanel scroller = new ScrollChildPanel(
				SpecialView.create(this, "[[<>m<>,[[<>61", 1), UiTheme.getTextColor());
		final TextAreaField builtBy = new TextAreaField(
				ComponentAnchor.create(scroller, "[[<30>p,]]p<5>")).setKey("prePlace");
		builtBy.setForeground(UiTheme.getCardColor());
		builtBy.setFont(UiTheme.getFontTooltip());
		final TextAreaField strName = Widgets.createLinkLabel(
				ComponentAnchor.create("H[]<>p,]]p<5>", builtBy), title, () ->
						StructureViewManager.showMap(data));
		final TextAreaField strAuthor = new TextAreaField(
				ComponentAnchor.create("H[]<>p,]]p<5>", strName))
						.setRawText(' ' + Translations.translate("te.by"));
		strAuthor.setForeground(UiTheme.getCardColor());
		strAuthor.setFont(UiTheme.getFontTooltip());
		Widgets.createLinkLabel(
				ComponentAnchor.create("H[]<>p,]]p<5>", strAuthor), author.getName(),
				() -> StructureViewManager.showCreator(author));
		final TextButton structurePlace = Widgets.createTutorialButton(
				scroller, "plcStr", ViewTag.VIEW_PLACE_STRUCTURE);
		new ContentPanel(
				ComponentAnchor.create("H][m,]]<>1<>", structurePlace),
				UiTheme.getPanelAltColor());
	}

	/**
	 * Local counterpart of buildFavoritePanel, with a file name header and plain values and no
	 * links, favorites or thumbnail; structure must be a LocalSchematic here.
	 */
	@NotNull
	private ContentPanel buildLocationPanel() {
		final ScrollChildPanel scroller = new ScrollChildPanel(
				SpecialView.create(this, "[[<>m<>,[[<>61", 1),
				UiTheme.getTextColor());

		final LocalSchematic c = (LocalSchematic) structure;
		new LabeledField(ComponentAnchor.create(
				scroller, "[[m,]]<>p<>")).setKeyArgs("plcLoc", c.getFileName());

		// box for all information about structure
		final ContentPanel rightMapPanel = new ContentPanel(
				ComponentAnchor.create(this, "[[<30>m<30>,[[<76>238<>"),
				UiTheme.getTextColor());

		final int headerWidth = SwingUtil
				.maxWidth(UiTheme.getFontMenu(),
						Translations.translateAllWithPrefix("te.", new String[]{"loc", "plce", "cre",
								"blks", "wid", "hig", "len", "difBlks"})) +
				UiTheme.getDividerThickness();
		final String dimLayout = "[[<>" + headerWidth + ",[]<8>p";
		final TextAreaField repoData = new TextAreaField(
				ComponentAnchor.create(rightMapPanel, "[[<>" + headerWidth + ",[[p"))
						.setKey("loc");
		final TextAreaField filename = new TextAreaField(
				ComponentAnchor.create(dimLayout, repoData)).setKey("added");
		final TextAreaField size = new TextAreaField(
				ComponentAnchor.create(dimLayout, filename)).setKey("plce");
		final TextAreaField x = new TextAreaField(
				ComponentAnchor.create(dimLayout, size)).setKey("wid");
		final TextAreaField y = new TextAreaField(
				ComponentAnchor.create(dimLayout, x)).setKey("hig");
		final TextAreaField z = new TextAreaField(
				ComponentAnchor.create(dimLayout, y)).setKey("len");
		final TextAreaField difBlks = new TextAreaField(
				ComponentAnchor.create(dimLayout, z)).setKey("blks");

		Widgets.createRtlLabel(repoData, c.getFileName());
		Widgets.createRtlLabel(filename, PmcUtils.formatDate(c.getDateAdded()));
		// Placed count, singular when it is exactly 1.
		Widgets.createRtlLabel(size, c.getPlaced() == 1
				? Translations.translate("te.time") :
				Translations.translateFormat("te.times", c.getPlaced()));
		final BlockArea a = c.getSize();
		Widgets.createRtlLabel(x, Translations.translateFormat("te.mBlk",
				new Object[]{Utils.formatNumber(a.getWidth())}));
		Widgets.createRtlLabel(y,
				Translations.translateFormat("te.mBlk",
						new Object[]{Utils.formatNumber(a.getHeight())}));
		Widgets.createRtlLabel(z, Translations.translateFormat("te.mBlk",
				new Object[]{Utils.formatNumber(a.getLength())}));
		Widgets.createRtlLabel(difBlks, Utils.formatNumber(c.getBlockCount()));
		return rightMapPanel;
	}

	// builds the content shown without a structure and returns its width
	private int computePanelWidth(final boolean formerPlacementAvailable) {
		// The outer panel is taller when the placed message is shown; the messages and buttons
		// stack under it.
		final ComponentAnchor contentAnchor = ComponentAnchor.create(new ContentPanel(
				ComponentAnchor.create(this, formerPlacementAvailable
						? "||m,||250"
						: "||m,||203"),
				UiTheme.getTextColor()), "||p,[[p");
		TextAreaField priorPlacement = null;
		int priorPlacementWidth = 0;
		ComponentAnchor messageConstraints = contentAnchor;
		if (formerPlacementAvailable) {
			priorPlacement = new TextAreaField(messageConstraints)
					.setKey("plcdStr");
			priorPlacementWidth = priorPlacement.getDesiredWidth();
			messageConstraints = ComponentAnchor.create(
					"[[<>p,[]<25>p", priorPlacement);
		}
		final TextAreaField message = new TextAreaField(
				messageConstraints).setKey("noStr");

		final String[] options = Translations.translateAllWithPrefix("bu.", new String[]{"libStr", "libCol", "libLoc"});
		// All three buttons share one width: the widest translated label plus 50.
		final int buttonWidth = SwingUtil.maxWidth(UiTheme.getFontDefault(), options)
				+ 50;
		final TextButton newParent = new TextButton(
				ComponentAnchor.create("[[<>" + buttonWidth + ",[]s",
						message)).withTooltipKey("libStr", new TooltipText());
		newParent.withActionListener(l -> StructureViewManager.show(StructureViewManager.STRUCTURES));

		final TextButton repairStructureButton = new TextButton(
				ComponentAnchor.create("[[<>" + buttonWidth + ",[]s", newParent))
						.withTooltipKey("libCol", new TooltipText(2));
		repairStructureButton.withActionListener(l -> StructureViewManager.show(StructureViewManager.COLLECTIONS));

		final TextButton repositionForested = new TextButton(
				ComponentAnchor.create("[[<>" + buttonWidth + ",[]s",
						repairStructureButton)).withTooltipKey("libLoc",
						new TooltipText(2));
		repositionForested.withActionListener(l -> StructureViewManager.show(StructureViewManager.LOCATIONS));
		// The locations button is created but left disabled.
		repositionForested.setEnabled(false);
		// The width is the widest child plus 30, and the placed message counts only when it is
		// shown; children of 300, 180 and 0 give 330.
		return Utils.max(message.getDesiredWidth(), newParent.getDesiredWidth(),
				repairStructureButton.getDesiredWidth(), repositionForested.getDesiredWidth(),
				priorPlacementWidth) + 30;
	}

	/**
	 * Width of the logged-out layout: the message's desired width plus 10.
	 */
	private int computeLoggedOutWidth() {
		final TextAreaField logginout = new TextAreaField(
				ComponentAnchor.create(this, "||p,||p")).setKey("loggedOut");
		return logginout.getDesiredWidth() + 10;
	}

	/**
	 * Stores a newly selected position and rotation. The form exists only after computeWidth, so
	 * before that the values are just kept. After that, only the placeholders change, not text the
	 * user has typed.
	 */
	@Override
	public void onSelected(@NotNull final BlockPosition details, final int oldRotation) {
		setting = details;
		rotation = oldRotation;
		if (rotationBox != null) {
			rotationBox.setSelectedIndex(rotation);
			xField.setPlaceholderText(
					Integer.toString(setting.getX()));
			yField.setPlaceholderText(
					Integer.toString(setting.getY()));
			zField.setPlaceholderText(
					Integer.toString(setting.getZ()));
		}
	}

	/**
	 * Only stores the structure; the page shows it after the next populate.
	 */
	public void setStructure(@Nullable final CreatorInfo aStructure) {
		structure = aStructure;
	}

	/**
	 * Returns the five numbers the MarkAreaButton stores, all zero when there is no structure.
	 * Otherwise it relies on the fields built by computeWidth and passes the rotation index, the
	 * three grid picks, the typed position and the structure size to LayoutUtil.transformBounds.
	 */
	@NotNull
	final int[] getPlacementArray() {
		if (structure == null) {
			return new int[]{0, 0, 0, 0, 0};
		}

		return LayoutUtil.transformBounds(
				rotationBox.getSelectedIndex(), rowIndex,
				layerIndex,
				columnIndex,
				new BlockOffsetImpl(xField.getIntValue(), yField.getIntValue(),
						zField.getIntValue()),
				structure.getSize());
	}

	/**
	 * Runs on the Swing thread, first the sizing step from the last populate, then the reload.
	 */
	@Override
	public void onRefresh(Integer data) {
		SwingUtilities.invokeLater(() -> {
			if (refreshAction != null) {
				refreshAction.run();
			}
			reloadPage();
		});
	}

	/**
	 * Follows populate's branching: the illegal mode, placed or no-structure, logged out, or the
	 * structure's own path, with "local-str/name/" for a local schematic.
	 */
	@Override
	@NotNull
	public String getPath() {
		String options;
		if (!ServiceLocator.getRenderManager().isEnabled()) {
			options = ViewMode.ATTR_ILLEGAL.toString();
		} else if (structure == null) {
			if (placeKind == SELECTED_PLACED) {
				options = "structure-placed/";
			} else {
				options = "no-structure/";
			}
		} else if (!Widgets.isAvailable()) {
			options = ViewMode.ATTR_LOGGED_OUT.toString();
		} else {
			if (structure instanceof Structure) {
				options = ((Structure) structure).getHandle().getPath();
			} else {
				options = "local-str/" +
						((LocalSchematic) structure).getFileName() + '/';
			}
		}
		return ViewMode.PRE_WORLD + "place-structure/" + options;
	}

	@Override
	@NotNull
	public ViewId getViewType() {
		return ViewId.VIEW_PLACE_STRUCTURE;
	}

	@Override
	public void clearStructure() {
		structure = null;
	}

	@Override
	public int getViewIndex() {
		return 6;
	}

	@Override
	@NotNull
	public ToolFeature getFeature() {
		return ToolFeature.PLACE_STRUCTURES;
	}
}
