/*
 * Builds a page for placing one of eight block shapes. The user picks a block type and meta, a
 * facing and an x/y/z position, then fills in the size fields and check boxes of the chosen shape.
 * initialize creates the fixed widgets once. populate rebuilds the lower part on each show, keyed
 * by an Integer: -2 shows a "placed" confirmation, -1 keeps the last shape, and any other value
 * selects the shape index. Each shape builder returns a listener that validates panelLayout,
 * pushes the shared block and position through computeWidth, calls the proxy service, reshows the
 * page in placed state and logs the result with its timing.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

public class PlaceShapeView extends BasePage<Integer> implements SelectionListener {
	/**
	 * Index order here matches the shapeIndex dispatch in populate (0 cuboid ... 7 replace) and
	 * SHAPE_PATHS, so all three must change together.
	 */
	public static final String[] SHAPE_KEYS = {"cub", "circ", "cyl", "ov", "cone", "sph", "pyr", "rep"};
	private static final String[] SHAPE_PATHS = {"cuboid/", "circle/", "cylinder/", "oval/", "cone/", "sphere/", "pyramid/", "replace/"};
	/**
	 * Passed to populate after a successful placement; -1 is the other value that leaves
	 * shapeIndex unchanged.
	 */
	private static final int PLACE_NEW_STATE = -2;

	/**
	 * Null until a selection arrives or initialize swaps in Widgets.defaultIfNull, after which the
	 * position placeholders read from it.
	 */
	@Nullable private BlockPosition shapeData;
	private TabBar shapeTabs;
	private ComboBox shapeCombo;
	private ComboBox dirCombo;
	private PlaceholderTextField metaField;
	private PlaceholderTextField xField;
	private PlaceholderTextField yField;
	private PlaceholderTextField zField;
	/**
	 * Recreated on each normal populate, so only the fields of the current shape panel plus the
	 * shared coordinate and meta fields are validated.
	 */
	private ValidatorGroup panelLayout;
	private ContentPanel shapePanel;
	private Widget shapeLabel;
	/**
	 * Held in dirCombo's index order, already shifted by onSelected.
	 */
	private int direction;
	/**
	 * Survives across populate calls, so refreshes with -1 or -2 keep showing the last chosen
	 * shape and getPath still finds its folder.
	 */
	private int shapeIndex = 0;
	/**
	 * Set only in the PLACE_NEW_STATE branch and read by getPath to add the "placed/" prefix.
	 */
	private boolean placed;

	private static CheckBoxWidget newCheckBox(@NotNull ComponentAnchor anchor, @NotNull String key) {
		return newCheckBox(anchor, key, false);
	}

	/**
	 * Tooltip handlers are keyed by the same key as the label text area placed to the left of the
	 * box, so one key drives both texts.
	 */
	private static CheckBoxWidget newCheckBox(@NotNull ComponentAnchor anchor, @NotNull String key, boolean isChecked) {
		CheckBoxWidget checkBox  = new CheckBoxWidget(anchor, isChecked).setHandlers(key, new TooltipText(), new TooltipText());
		new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p<>", checkBox)).setKey(key);
		return checkBox;
	}
	
	/**
	 * Adds a label with the same key to the left of the field built by newLabeledField.
	 */
	private PlaceholderTextField newNumberField(@NotNull ComponentAnchor anchor, @NotNull String key) {
		PlaceholderTextField field = newLabeledField(anchor, key);
		new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p<>", field)).setKey(key);
		return field;
	}
	
	/**
	 * Tooltip text is the "f.tt.enter" translation followed by the "te."+key translation with
	 * colons removed. The field is registered with a 1..1000 range on panelLayout, so panelLayout
	 * must already exist; only the shape builders call this, after populate creates it.
	 */
	private PlaceholderTextField newLabeledField(@NotNull ComponentAnchor anchor, String key) {
		String text = Translations.translate("f.tt.enter") + Translations.translate("te." + key).replace(":", "");
		PlaceholderTextField field = new PlaceholderTextField(anchor).setPlaceholderText("0")
																	 .setTooltipProvider(new TooltipText(text));
		panelLayout.addEntries(TextRules.range(1, 1000), field);
		return field;
	}
	
	/**
	 * Maps the combo's visible index to an id through the effect service, then sends id, meta,
	 * direction index and x, y, z to the proxy. Every place listener calls this right before its
	 * own proxy call, so the shape uses the values on screen at click time.
	 */
	private void computeWidth() {
		int shp = ServiceLocator.getEffectService().idAt(shapeCombo.getSelectedIndex());
		ServiceLocator.getProxyService().setPlacement(shp, metaField.getIntValue(), dirCombo.getSelectedIndex(), xField.getIntValue(), yField.getIntValue(), zField.getIntValue());
	}

	@Override
	public void onSelected(@NotNull BlockPosition shapeData, int direction) {
		this.shapeData = shapeData;
		// For inputs 0..3 the result stays in 0..3: 0 becomes 3, 1 becomes 0, 2 becomes 1 and 3
		// becomes 2.
		this.direction = (direction + 3) % 4; // the rotation index is one ahead of the facing the shapes use
		
		// Before initialize the widgets do not exist yet; the stored direction and shapeData are
		// applied there instead.
		if (dirCombo != null) {
			dirCombo.setSelectedIndex(this.direction);
			xField.setPlaceholderText(Integer.toString(shapeData.getX()));
			yField.setPlaceholderText(Integer.toString(shapeData.getY()));
			zField.setPlaceholderText(Integer.toString(shapeData.getZ()));
		}
	}
	
	@Override
	public void initialize() {
		Widgets.addTutorialLink(this, "plcShp", ViewTag.VIEW_PLACE_SHAPE);
		
		// Widgets are chained through anchors, each placed relative to a previously created one,
		// so creation order here fixes the layout.
		ScrollChildPanel matPanel = new ScrollChildPanel(SpecialView.create(this, "[[<>m<>,[[<61>45", 1), 61, UiTheme.getTextColor());
		new LabeledField(ComponentAnchor.create(matPanel, "[[m,]]<>p<>")).setKey("mat").setFont(UiTheme.getFontMenu());
		// Items come from the effect service's names; computeWidth turns the selected index back
		// into an id with idAt on the same service.
		shapeCombo = new ComboBox(ComponentAnchor.create(this, "[[<30>p,[[<120>s")).withItems(ServiceLocator.getEffectService().getNames());
		PlaceholderTextField searchField = new PlaceholderTextField(ComponentAnchor.create("[]100,||30", shapeCombo)).setKey("srchFld");
		shapeCombo.withFieldAndBorder(searchField, true);
		TextAreaField metaLabel = new TextAreaField(ComponentAnchor.create("[]<25>p,||p", searchField)).setKey("meta");
		metaField = new PlaceholderTextField(ComponentAnchor.create("[]p,||s", metaLabel, searchField)).setPlaceholderText("0");
		
		ScrollChildPanel placePanel = new ScrollChildPanel(SpecialView.create("V[[<>m<>,[]<25>45", shapeCombo, 2), 61, UiTheme.getTextColor());
		new LabeledField(ComponentAnchor.create(placePanel, "[[m,]]<>p<>")).setKey("pos").setFont(UiTheme.getFontMenu());
		
		ContentPanel placePos = new ContentPanel(ComponentAnchor.create("[[<>M300,[]<85>165", shapeCombo), UiTheme.getTextColor());
		// The position of each entry is the direction index stored in the direction field and sent
		// to setPlacement.
		String[] orientations = {Translations.translate("sth"), Translations.translate("wst"),
								 Translations.translate("nrth"), Translations.translate("st")};
		dirCombo = new ComboBox(ComponentAnchor.create(placePos, "]]<>120<>,[[<>30")).withItems(orientations);
		dirCombo.setSelectedIndex(direction);
		
		// Ensures the coordinate placeholders below can always read x, y and z even if no
		// selection has arrived yet.
		shapeData = Widgets.defaultIfNull(shapeData);
		xField = new PlaceholderTextField(ComponentAnchor.create("V]]<>120<>,[]30", dirCombo)).setPlaceholderText(Integer.toString(shapeData.getX()));
		yField = new PlaceholderTextField(ComponentAnchor.create("V]]<>120<>,[]30", xField)).setPlaceholderText(Integer.toString(shapeData.getY()));
		zField = new PlaceholderTextField(ComponentAnchor.create("V]]<>120<>,[]30<>", yField)).setPlaceholderText(Integer.toString(shapeData.getZ()));
		
		new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p", dirCombo)).setKey("dir");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", xField)).setKey("pX");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", yField)).setKey("pY");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p<>", zField)).setKey("pZ");
		
		TextAreaField shapeLabelField = new TextAreaField(ComponentAnchor.create("V[[<30>p,[]<25>p", placePos)).setKey("shape");
		shapeLabelField.setForeground(UiTheme.getCardColor());
		shapeLabelField.setFont(UiTheme.getFontMenu());
		shapeLabel = shapeLabelField;

		// One listener per shape key; clicking a tab reshows this page with that index, which
		// populate stores in shapeIndex.
		ActionListener[] shapeCallbacks = new ActionListener[SHAPE_KEYS.length];
		for (int i = 0; i < shapeCallbacks.length; i++) {
			// A copy is needed because the lambda can capture only an effectively final value, not
			// the loop counter.
			final int shape = i;
			shapeCallbacks[i] = e -> StructureViewManager.show(this, shape);
		}
		
		View shapeCtrl = SpecialView.create("V[[m,[[<30>p<100>", shapeLabelField, 3);
		shapeTabs = new PlaceShapeTabs(this, shapeCtrl, shapeCallbacks, SHAPE_KEYS);
	}
	
	@Override
	protected void populate(Integer shapeId) {
		// With rendering disabled nothing is built, and getPath reports ATTR_ILLEGAL for this
		// state.
		if (!ServiceLocator.getRenderManager().isEnabled()) return;
		
		if (shapeId != PLACE_NEW_STATE && shapeId != -1) {
			shapeIndex = shapeId;
		}

		// Cleared first so only the confirmation branch below ends with placed set.
		placed = false;

		// Panel is at least 600 wide; with tabs 700 wide and a divider of 2 it is 706.
		int panelLength = Math.max(600, shapeTabs.getDesiredWidth() + 3 * UiTheme.getDividerThickness());
		
		// Confirmation state after a placement; its button reshows the page with index 0, the
		// cuboid.
		if (shapeId == PLACE_NEW_STATE) {
			ContentPanel loadPlacePanel = new ContentPanel(ComponentAnchor.create("V||<>m<>,[]<45>m<><60>", shapeLabel), UiTheme.getTextColor());
			TextAreaField txtShapePlaced = new TextAreaField(ComponentAnchor.create(loadPlacePanel, "||p,||p")).setKey("placedShape");
			new TextButton(ComponentAnchor.create("||p,[]30", txtShapePlaced)).withActionListener(e -> StructureViewManager.show(this, 0))
																			  .setTextKey("placeNew");
			focusChild(shapeTabs, panelLength);
			
			placed = true;
		} else if (ServiceLocator.getGuiService().isDisabled()) {
			ContentPanel loadPlacePanel = new ContentPanel(ComponentAnchor.create("V||<>m<>,[]<45>m<><60>", shapeLabel), UiTheme.getTextColor());
			new TextAreaField(ComponentAnchor.create(loadPlacePanel, "||p,||p")).setKey("loadShape");
			focusChild(shapeTabs, panelLength);
		} else {
			panelLayout = new ValidatorGroup();
			// y accepts 0..255 and x and z use Widgets.coordRange; meta allows -1 as its lower
			// bound only when shapeId is 7, the replace shape.
			panelLayout.addEntries(TextRules.range(0, 255), true, yField);
			panelLayout.addEntries(Widgets.coordRange, true, xField, zField);
			panelLayout.addEntries(TextRules.range(shapeId == 7 ? -1 : 0, 15), true, metaField);

			ActionListener shapeCallback;
			
			// Each builder sets shapePanel and may add fields to panelLayout, so this must run
			// after panelLayout is created; an index outside 0..7 throws.
			if (shapeIndex == 0) shapeCallback = cuboidListener();
			else if (shapeIndex == 1) shapeCallback = circleListener();
			else if (shapeIndex == 2) shapeCallback = cylinderListener();
			else if (shapeIndex == 3) shapeCallback = ovalListener();
			else if (shapeIndex == 4) shapeCallback = coneListener();
			else if (shapeIndex == 5) shapeCallback = sphereListener();
			else if (shapeIndex == 6) shapeCallback = pyramidListener();
			else if (shapeIndex == 7) shapeCallback = replaceListener();
			else throw new IllegalArgumentException();

			shapeTabs.selectTab(shapeIndex);
			
			// The single place button runs whichever listener the selected builder returned.
			new TextButton(ComponentAnchor.create(this, "[[p,]]30")).withActionListener(shapeCallback).setTextKey("place");
			focusChild(shapePanel, panelLength);
		}
	}

	/**
	 * Panel height (160) is sized for three number fields and one check box; the other builders
	 * vary this value with their row count.
	 */
	private ActionListener cuboidListener() {
		shapePanel = new ContentPanel(ComponentAnchor.create("[[<>M300,[]<60>160<60>", shapeLabel), UiTheme.getTextColor());
		PlaceholderTextField txtCubWidth = newNumberField(ComponentAnchor.create(shapePanel, "]]120<>,[[<>s"), "cubWid");
		PlaceholderTextField txtCubHeight = newNumberField(ComponentAnchor.create("V]]120<>,[]s", txtCubWidth), "cubHgt");
		PlaceholderTextField txtCubDepth = newNumberField(ComponentAnchor.create("V]]120<>,[]s", txtCubHeight), "cubDpt");
		CheckBoxWidget boolCubHollowed = newCheckBox(ComponentAnchor.create("V]]120<>,[]s<>", txtCubDepth), "cubHollowed");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p", txtCubWidth)).setKey("cubWid");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", txtCubHeight)).setKey("cubHgt");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p", txtCubDepth)).setKey("cubDpt");
		new TextAreaField(ComponentAnchor.create("V[[<>p,||p<>", boolCubHollowed)).setKey("cubHollowed");
		return e -> {
			// Any field outside its range aborts the click without placing or logging.
			if (!panelLayout.validateAll()) return;
			
			computeWidth();
			
			// Timing starts after validation and computeWidth, so the delay covers reading the
			// fields and the proxy call.
			long startTime = System.currentTimeMillis();
			
			int width = txtCubWidth.getIntValue();
			int height = txtCubHeight.getIntValue();
			int depth = txtCubDepth.getIntValue();
			boolean isHollowed = boolCubHollowed.isSelected();
			int ret = ServiceLocator.getProxyService().placeCuboid(width, height, depth, isHollowed);
			long delay = System.currentTimeMillis() - startTime;
			
			// Switches the page to its placed confirmation before the log entry is written.
			StructureViewManager.show(this, PLACE_NEW_STATE);
			
			// Width 3, height 4, depth 5, hollow gives "w: 3, h: 4, d: 5_isH"; a filled cuboid
			// ends in "_isF".
			String addOn = "w: " + width + ", h: " + height + ", d: " + depth + '_' + (isHollowed ? "isH" : "isF");
			// Block id and meta are read back from the proxy after placement, so they reflect what
			// computeWidth pushed.
			PlacementLog.record("Cuboid", ServiceLocator.getProxyService().getBlockId(), ServiceLocator.getProxyService().getMeta(), ret, delay, addOn);
		};
	}

	private ActionListener circleListener() {
		shapePanel = new ContentPanel(ComponentAnchor.create("[[<>M300,[]<60>160<60>", shapeLabel), UiTheme.getTextColor());
		PlaceholderTextField txtCirDia = newNumberField(ComponentAnchor.create(shapePanel, "]]120<>,[[<>30"), "circDia");
		CheckBoxWidget boolCirTilted = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", txtCirDia), "circTilted");
		// The centered option starts checked here and in every later shape that offers it.
		CheckBoxWidget boolCirCentered = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", boolCirTilted), "circCentered", true);
		CheckBoxWidget boolCirHollowed = newCheckBox(ComponentAnchor.create("V]]120<>,[]30<>", boolCirCentered), "circHollowed");
		return e -> {
			if (!panelLayout.validateAll()) return;
			
			computeWidth();
			
			long startTime = System.currentTimeMillis();
			
			int dia = txtCirDia.getIntValue();
			boolean isHollowed = boolCirHollowed.isSelected();
			boolean isCentered = boolCirCentered.isSelected();
			boolean isRotated = boolCirTilted.isSelected();
			// The single diameter is passed as both dimensions, so circles are always round.
			int ret = ServiceLocator.getProxyService().placeCircle(dia, dia, isHollowed, isCentered, isRotated);
			long delay = System.currentTimeMillis() - startTime;
			
			StructureViewManager.show(this, PLACE_NEW_STATE);
			
			// Diameter 9, hollow, centered, not tilted gives "dia: 9_isH_isC_nT".
			String addOn = "dia: " + dia + '_' + (isHollowed ? "isH_" : "nH_") +
						   (isCentered ? "isC_" : "nC_") + (isRotated ? "isT" : "nT");
			PlacementLog.record("Circle", ServiceLocator.getProxyService().getBlockId(), ServiceLocator.getProxyService().getMeta(), ret, delay, addOn);
		};
	}

	private ActionListener cylinderListener() {
		shapePanel = new ContentPanel(ComponentAnchor.create("[[<>M300,[]<60>205<60>", shapeLabel), UiTheme.getTextColor());
		PlaceholderTextField txtCylDia = newNumberField(ComponentAnchor.create(shapePanel, "]]120<>,[[<>30"), "cylWid");
		PlaceholderTextField txtCylHeight = newNumberField(ComponentAnchor.create("V]]120<>,[]30", txtCylDia), "cylHgt");
		CheckBoxWidget boolCylTilted = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", txtCylHeight), "cylTilted");
		CheckBoxWidget boolCylCentered = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", boolCylTilted), "cylCentered", true);
		CheckBoxWidget boolCylHollowed = newCheckBox(ComponentAnchor.create("V]]120<>,[]30<>", boolCylCentered), "cylHollowed");
		// Tilting swaps the height field's tooltip between the "f.tt.cylDepth" and "f.tt.cylHgt"
		// keys.
		boolCylTilted.addItemListener(e -> txtCylHeight.setTooltipProvider(new TooltipText("f.tt.cyl" + (boolCylTilted.isSelected() ? "Depth" : "Hgt"))));
		return e -> {
			if (!panelLayout.validateAll()) return;
			
			computeWidth();
			
			long startTime = System.currentTimeMillis();
			
			int width = txtCylDia.getIntValue();
			int height = txtCylHeight.getIntValue();
			boolean isHollowed = boolCylHollowed.isSelected();
			boolean isCentered = boolCylCentered.isSelected();
			boolean isRotated = boolCylTilted.isSelected();
			// The tilt flag is passed negated and before the centered flag, an argument order
			// unlike placeCircle and placeOval.
			int ret = ServiceLocator.getProxyService().placeCylinder(width, height, isHollowed, !isRotated, isCentered);
			long delay = System.currentTimeMillis() - startTime;
			
			StructureViewManager.show(this, PLACE_NEW_STATE);
			
			String addOn = "w: " + width + ", h: " + height + '_' + (isHollowed ? "isH_" : "nH_") +
					(isCentered ? "isC_" : "nC_") + (isRotated ? "isT" : "nT");
			PlacementLog.record("Cylinder", ServiceLocator.getProxyService().getBlockId(), ServiceLocator.getProxyService().getMeta(), ret, delay, addOn);
		};
	}

	private ActionListener ovalListener() {
		shapePanel = new ContentPanel(ComponentAnchor.create("[[<>M300,[]<60>255<60>", shapeLabel), UiTheme.getTextColor());
		PlaceholderTextField txtOvlWidth = newNumberField(ComponentAnchor.create(shapePanel, "]]120<>,[[<>30"), "ovlWid");
		PlaceholderTextField txtOvlHeight = newNumberField(ComponentAnchor.create("V]]120<>,[]30", txtOvlWidth), "ovlHgt");
		PlaceholderTextField txtOvlDepth = newNumberField(ComponentAnchor.create("V]]120<>,[]30", txtOvlHeight), "ovlDpt");
		CheckBoxWidget boolOvlTilted = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", txtOvlDepth), "ovlTilted");
		CheckBoxWidget boolOvlCentered = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", boolOvlTilted), "ovlCentered", true);
		CheckBoxWidget boolOvlHollowed = newCheckBox(ComponentAnchor.create("V]]120<>,[]30<>", boolOvlCentered), "ovlHollowed");
		// Both the height and depth fields get the same tooltip key, switched by the tilt box.
		boolOvlTilted.addItemListener(e -> {
			txtOvlDepth.setTooltipProvider(new TooltipText("f.tt.ovl" + (boolOvlTilted.isSelected() ? "Depth" : "Hgt")));
			txtOvlHeight.setTooltipProvider(new TooltipText("f.tt.ovl" + (boolOvlTilted.isSelected() ? "Depth" : "Hgt")));
		});
		return e -> {
			if (!panelLayout.validateAll()) return;
			
			computeWidth();
			
			long startTime = System.currentTimeMillis();
			
			int width = txtOvlWidth.getIntValue();
			int height = txtOvlHeight.getIntValue();
			int depth = txtOvlDepth.getIntValue();
			boolean isHollowed = boolOvlHollowed.isSelected();
			boolean isCentered = boolOvlCentered.isSelected();
			boolean isRotated = boolOvlTilted.isSelected();
			int ret = ServiceLocator.getProxyService().placeOval(width, height, depth, isHollowed, isCentered, isRotated);
			long delay = System.currentTimeMillis() - startTime;
			
			StructureViewManager.show(this, PLACE_NEW_STATE);
			
			String addOn = "w: " + width + ", h:" + height + ", d: " + depth + '_' + (isHollowed ? "isH_" : "nH_") +
					(isCentered ? "isC_" : "nC_") + (isRotated ? "isT" : "nT");
			PlacementLog.record("Oval", ServiceLocator.getProxyService().getBlockId(), ServiceLocator.getProxyService().getMeta(), ret, delay, addOn);
		};
	}

	private ActionListener coneListener() {
		shapePanel = new ContentPanel(ComponentAnchor.create("[[<>M300,[]<60>300<60>", shapeLabel), UiTheme.getTextColor());
		PlaceholderTextField txtConWidth = newNumberField(ComponentAnchor.create(shapePanel, "]]120<>,[[<>30"), "conWid");
		PlaceholderTextField txtConHeight = newNumberField(ComponentAnchor.create("V]]120<>,[]30", txtConWidth), "conHgt");
		PlaceholderTextField txtConDepth = newNumberField(ComponentAnchor.create("V]]120<>,[]30", txtConHeight), "conDpt");
		CheckBoxWidget boolConTilted = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", txtConDepth), "conTilted");
		CheckBoxWidget boolConCentered = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", boolConTilted), "conCentered", true);
		CheckBoxWidget boolConHollowed = newCheckBox(ComponentAnchor.create("V]]120<>,[]30<>", boolConCentered), "conHollowed");
		// The anchor chain continues from the hollow box, so this box sits in the last row.
		CheckBoxWidget boolConTurned = newCheckBox(ComponentAnchor.create("V]]120<>,[]30<>", boolConHollowed), "conTurned");
		// A turned cone cannot be tilted at the same time
		boolConTurned.addItemListener(e -> {
			// Only turning clears tilt; checking tilt afterwards leaves turned selected.
			if (boolConTurned.isSelected()) boolConTilted.setSelected(false);
		});
		return e -> {
			if (!panelLayout.validateAll()) return;
			
			computeWidth();
			
			long startTime = System.currentTimeMillis();
			
			int width = txtConWidth.getIntValue();
			int height = txtConHeight.getIntValue();
			int depth = txtConDepth.getIntValue();
			boolean isHollowed = boolConHollowed.isSelected();
			boolean isCentered = boolConCentered.isSelected();
			boolean isRotated = boolConTilted.isSelected();
			boolean isTurned = boolConTurned.isSelected();
			// Depth is passed before height, unlike the field order on screen.
			int ret = ServiceLocator.getProxyService().placeCone(width, depth, height, isHollowed, isCentered, isRotated, isTurned);
			long delay = System.currentTimeMillis() - startTime;
			
			StructureViewManager.show(this, PLACE_NEW_STATE);
			
			// Width 4, depth 6, height 8, filled, centered, tilted, not turned gives "w: 4, d: 6,
			// h: 8_nH_isC_isT_nTu".
			String addOn = "w: " + width + ", d: " + depth + ", h: " + height + '_' + (isHollowed ? "isH_" : "nH_") +
					(isCentered ? "isC_" : "nC_") + (isRotated ? "isT_" : "nT_") + (isTurned ? "isTu" : "nTu");
			PlacementLog.record("Cone", ServiceLocator.getProxyService().getBlockId(), ServiceLocator.getProxyService().getMeta(), ret, delay, addOn);
		};
	}

	private ActionListener sphereListener() {
		shapePanel = new ContentPanel(ComponentAnchor.create("[[<>M300,[]<60>120<60>", shapeLabel), UiTheme.getTextColor());
		PlaceholderTextField txtSphDia = newNumberField(ComponentAnchor.create(shapePanel, "]]120<>,[[<>30"), "sphDia");
		CheckBoxWidget boolSphCentered = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", txtSphDia), "sphCentered", true);
		CheckBoxWidget boolSphHollowed = newCheckBox(ComponentAnchor.create("V]]120<>,[]30<>", boolSphCentered), "sphHollowed");
		return e -> {
			if (!panelLayout.validateAll()) return;
			
			computeWidth();
			
			long startTime = System.currentTimeMillis();
			
			int dia = txtSphDia.getIntValue();
			boolean isHollowed = boolSphHollowed.isSelected();
			boolean isCentered = boolSphCentered.isSelected();
			int ret = ServiceLocator.getProxyService().placeSphere(dia, isHollowed, isCentered);
			long delay = System.currentTimeMillis() - startTime;
			
			StructureViewManager.show(this, PLACE_NEW_STATE);
			
			// No separator follows the diameter: 7, hollow, centered gives "dia: 7isH_isC".
			String addOn = "dia: " + dia + (isHollowed ? "isH_" : "nH_") + (isCentered ? "isC" : "nC");
			PlacementLog.record("Sphere", ServiceLocator.getProxyService().getBlockId(), ServiceLocator.getProxyService().getMeta(), ret, delay, addOn);
		};
	}

	private ActionListener pyramidListener() {
		shapePanel = new ContentPanel(ComponentAnchor.create("[[<>M300,[]<60>165<60>", shapeLabel), UiTheme.getTextColor());
		PlaceholderTextField txtPyrWidth = newNumberField(ComponentAnchor.create(shapePanel, "]]120<>,[[<>30"), "pyrWid");
		PlaceholderTextField txtPyrDepth = newNumberField(ComponentAnchor.create("V]]120<>,[]30", txtPyrWidth), "pyrDpt");
		CheckBoxWidget boolPyrCentered = newCheckBox(ComponentAnchor.create("V]]120<>,[]30", txtPyrDepth), "pyrCentered", true);
		CheckBoxWidget boolPyrHollowed = newCheckBox(ComponentAnchor.create("V]]120<>,[]30<>", boolPyrCentered), "pyrHollowed");
		return e -> {
			if (!panelLayout.validateAll()) return;
			
			computeWidth();
			// The height follows from the smaller side of the base
			int base = txtPyrWidth.getIntValue();
			
			// base is the smaller of width and depth.
			if (txtPyrDepth.getIntValue() < base) base = txtPyrDepth.getIntValue();
			
			// base/2 + 0.5 rounded: base 5 gives 3.0 to 3, base 4 gives 2.5 which Math.round takes
			// up to 3, base 6 gives 3.5 to 4.
			int height = (int) Math.round((double) base / 2 + 0.5);
			
			// The height calculation above is outside the measured delay.
			long startTime = System.currentTimeMillis();
			
			int width = txtPyrWidth.getIntValue();
			int depth = txtPyrDepth.getIntValue();
			boolean isHollowed = boolPyrHollowed.isSelected();
			boolean isCentered = boolPyrCentered.isSelected();
			int ret = ServiceLocator.getProxyService().placePyramid(width, depth, height, isHollowed, isCentered);
			long delay = System.currentTimeMillis() - startTime;
			
			StructureViewManager.show(this, PLACE_NEW_STATE);
			
			String addOn = "w: " + width + ", h:" + height + ", d: " + depth + '_' + (isHollowed ? "isH_" : "nH_") +
					(isCentered ? "isC" : "nC");
			PlacementLog.record("Pyramide", ServiceLocator.getProxyService().getBlockId(), ServiceLocator.getProxyService().getMeta(), ret, delay, addOn);
		};
	}

	private ActionListener replaceListener() {
		shapePanel = new ContentPanel(ComponentAnchor.create("[[<>M300,[]<60>210<60>", shapeLabel), UiTheme.getTextColor());
		PlaceholderTextField txtRepWidth = newNumberField(ComponentAnchor.create(shapePanel, "]]120<>,[[<>30"), "repWid");
		PlaceholderTextField txtRepHeight = newNumberField(ComponentAnchor.create("V]]120<>,[]30", txtRepWidth), "repHgt");
		PlaceholderTextField txtRepDepth = newNumberField(ComponentAnchor.create("V]]120<>,[]30", txtRepHeight), "repDpt");
		// A separate search field and combo pick the replacement block, independent of the
		// page-level block combo.
		PlaceholderTextField txtRepSearch = new PlaceholderTextField(ComponentAnchor.create("V]]120<>,[]30<>", txtRepDepth)).setPlaceholderText("Search");
		ComboBox comRepType = new ComboBox(ComponentAnchor.create("V[[<>p<135>,||30", txtRepSearch)).withItems(ServiceLocator.getEffectService().getNames());
		comRepType.withFieldAndBorder(txtRepSearch, true);
		// Not built through newNumberField, so it accepts 0..15 rather than 1..1000; the
		// registration below adds that range.
		PlaceholderTextField txtRepitepMeta = new PlaceholderTextField(ComponentAnchor.create("V]]120<>,[]30<>", txtRepSearch)).setPlaceholderText("0")
				.setTooltipProvider(new TooltipText(Translations.translate("f.tt.enter") + Translations.translate("te.repMeta").replace(":", "")));
		new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p<>", txtRepitepMeta)).setKey("repMeta");
		panelLayout.addEntries(TextRules.range(0, 15), true, txtRepitepMeta);
		return e -> {
			if (!panelLayout.validateAll()) return;
			
			computeWidth();
			
			long startTime = System.currentTimeMillis();
			
			int width = txtRepWidth.getIntValue();
			int height = txtRepHeight.getIntValue();
			int depth = txtRepDepth.getIntValue();
			// Same index-to-id mapping as computeWidth, applied to this panel's own combo.
			int propBlkId = ServiceLocator.getEffectService().idAt(comRepType.getSelectedIndex());
			// The page-level block and position are already set by computeWidth; this call adds
			// the replacement id, meta and the box size.
			int ret = ServiceLocator.getProxyService().replaceBlocks(propBlkId, txtRepitepMeta.getIntValue(), width, height, depth);
			long delay = System.currentTimeMillis() - startTime;
			
			StructureViewManager.show(this, PLACE_NEW_STATE);
			
			String addOn = "w: " + width + ", h:" + height + ", d: " + depth;
			PlacementLog.record("Replace", ServiceLocator.getProxyService().getBlockId(), ServiceLocator.getProxyService().getMeta(), ret, delay, addOn);
		};
	}
	
	@Override
	public void onRefresh(Integer newShape) {
		// newShape is ignored; refresh is deferred to the Swing event thread.
		SwingUtilities.invokeLater(this::refresh);
	}

	@Override
	@NotNull
	public String getPath() {
		String path;
		
		// Rendering enabled, GUI not disabled, placed, shapeIndex 2 gives PRE_WORLD +
		// "place-shape/placed/cylinder/".
		if (ServiceLocator.getRenderManager().isEnabled()) {
			if (ServiceLocator.getGuiService().isDisabled()) {
				path = ViewMode.ATTR_LOGGED_OUT.toString();
			} else {
				path = placed ? "placed/" + SHAPE_PATHS[shapeIndex] : SHAPE_PATHS[shapeIndex];
			}
		} else {
			path = ViewMode.ATTR_ILLEGAL.toString();
		}
		
		return ViewMode.PRE_WORLD + "place-shape/" + path;
	}
	
	@Override
	@NotNull
	public ViewId getViewType() {
		return ViewId.VIEW_PLACE_SHAPE;
	}

	@Override
	public int getViewIndex() {
		return 9;
	}

	@Override
	@NotNull
	public ToolFeature getFeature() {
		return ToolFeature.PLACE_SHAPES;
	}

}
