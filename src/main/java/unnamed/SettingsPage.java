/*
 * Settings view with three tabs, general, search and privacy, whose contents are rebuilt for the
 * tab passed to populate. initialize creates the tab bar, whose three commands hand the chosen tab
 * to StructureViewManager.setSettingsTab. populate records that tab, highlights it and calls one
 * of three builders, which lay out widgets through anchor strings. The search tab registers its
 * selectors with the shared search session, and the general tab keeps presetSelector for
 * refreshPresetSelection. onRefresh defers reloadPage to the Swing event thread. initialize must
 * run before populate, because populate uses the tab bar.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;

public class SettingsPage
		extends BasePage<SettingsTab> {
	/**
	 * Label keys passed alongside the three commands, position by position: general, search,
	 * privacy.
	 */
	private static final String[] tabKeys =
			new String[]{"setGen", "setSearch", "setPriv"};
	
	/**
	 * Created in initialize and used by populate to mark the selected tab.
	 */
	private TabBar tabBar;
	
	/**
	 * Stays the general tab until populate sets another one; getPath and getIndex read it.
	 */
	private SettingsTab currentTab = SettingsTab.SETTINGS_GENERAL;
	
	/**
	 * Set only by buildGeneralTab and null until that tab has been built, which
	 * refreshPresetSelection checks. buildPrivacyTab uses a local variable of the same name and
	 * leaves this field alone.
	 */
	@Nullable
	private ComboBox presetSelector;
	
	
	
	@Override
	public void initialize() {
		// One listener per tab, in tab order. Each passes this page and its tab to setSettingsTab
		// instead of calling populate itself.
		ActionListener[] tabCommands =
				{
						e -> StructureViewManager
								.setSettingsTab(this,
										SettingsTab.SETTINGS_GENERAL),
						e -> StructureViewManager
								.setSettingsTab(this,
										SettingsTab.SETTINGS_SEARCH),
						e -> StructureViewManager
								.setSettingsTab(this,
										SettingsTab.SETTINGS_PRIVACY)};
		
		// SettingsTabBar clamps its own y position through the view handler whenever its bounds
		// are set.
		this.tabBar =
				new SettingsTabBar(this,
						SpecialView.create(this,
								"[[<15>m,[[<>61<>", 6),
						tabCommands,
						tabKeys);
	}
	
	@Override
	protected void populate(@NotNull SettingsTab newTab) {
		// The tab is stored and highlighted before any builder runs, so getPath and getIndex
		// already report it during the build.
		this.currentTab = newTab;
		this.tabBar.selectTab(this.currentTab.getIndex());
		if (this.currentTab == SettingsTab.SETTINGS_GENERAL) {
			buildGeneralTab();} else if (this.currentTab ==
										 SettingsTab.SETTINGS_SEARCH) 
		{
			buildSearchTab();} else {
			// Any tab other than the three known ones is rejected with IllegalArgumentException,
			// after it has already been stored and selected.
			if (this.currentTab !=
					SettingsTab.SETTINGS_PRIVACY) {
				throw new IllegalArgumentException(
						"illegal mode " +
						this.currentTab);}
			buildPrivacyTab();}}
	
	
	/**
	 * Lays out three labelled groups keyed dis, game and strSet. Each group holds combo boxes or
	 * check boxes bound to Settings2 entries, each with a TextAreaField label, and each group is
	 * anchored after the previous one.
	 */
	private void buildGeneralTab() {
		ContentPanel settings = new ContentPanel(ComponentAnchor.create(this, "||<30>M750<30>,[[<76>1000"), UiTheme.getTextColor());
		
		LabeledField visualSettingsContainer = new LabeledField(ComponentAnchor.create(settings, "[[<>m<>,[[p")).setKey("dis");
		visualSettingsContainer.setFont(UiTheme.getFontMenu());
		// SettingWidgets binds each control to its Settings2 entry. The label that follows is
		// anchored to the group and to that control.
		ComboBox openInWindow = SettingWidgets.createComboBox(Settings2.openWin, ComponentAnchor.create("]]p,[]s", visualSettingsContainer));
		
		new TextAreaField(ComponentAnchor.create("[[p,||p", visualSettingsContainer, openInWindow)).setKey("opWin");
		CheckBoxWidget fooSelect = SettingWidgets.createCheckBox(Settings2.showTips, ComponentAnchor.create("]]p<>,[]p", openInWindow), "");
		new TextAreaField(ComponentAnchor.create("[[p,||p", visualSettingsContainer, fooSelect)).setRawText(Translations.translate("se.showTips"));
		
		
		// Kept in the field so that refreshPresetSelection can later resync it with
		// Settings2.mcClosed.
		presetSelector = SettingWidgets.createComboBox(Settings2.mcClosed, ComponentAnchor.create("]]p<>,[]p", fooSelect));
		new TextAreaField(ComponentAnchor.create("[[p,||p", visualSettingsContainer, presetSelector)).setKey("setMCClosed");
		
		// The next group is anchored to the previous group and its last control, so the groups
		// follow one another.
		LabeledField worldSettingsContainer = new LabeledField(ComponentAnchor.create("[[<>m<>,[]<27>p", visualSettingsContainer, this.presetSelector)).setKey("game");
		worldSettingsContainer.setFont(UiTheme.getFontMenu());
		ComboBox dropResources = SettingWidgets.createComboBox(Settings2.dropExplorer, ComponentAnchor.create("]]p,[]s", worldSettingsContainer));
		TextAreaField explorerInfo = new TextAreaField(ComponentAnchor.create("[[p,||p", worldSettingsContainer, dropResources)).setKey("dropExpl");
		CheckBoxWidget dropResourcesInSurvival = SettingWidgets.createCheckBox(Settings2.dropSurvival, ComponentAnchor.create("]]p,[]<20>p", worldSettingsContainer, explorerInfo), "");
		new TextAreaField(ComponentAnchor.create("[[p,||p", worldSettingsContainer, dropResourcesInSurvival)).setKey("dropSurvi");
		
		LabeledField geometrySettingsContainer = new LabeledField(ComponentAnchor.create("[[<>m<>,[]<27>p", worldSettingsContainer, dropResourcesInSurvival)).setKey("strSet");
		geometrySettingsContainer.setFont(UiTheme.getFontMenu());
		
		CheckBoxWidget flattenNaNVs = SettingWidgets.createCheckBox(Settings2.flattenArea, ComponentAnchor.create("]]p,[]p", geometrySettingsContainer), "");
		new TextAreaField(ComponentAnchor.create("[[p,||p", geometrySettingsContainer, flattenNaNVs)).setKey("flattenArea");
		
		(new TextButton(ComponentAnchor.create("V[[<>p<>,[]<35>30<>", flattenNaNVs)))
				.withActionListener(e -> {
					Settings2.getSettings().isOptional();})
				.setTextKey("defSet");
		// Fixed size of 600 by 495, unlike the search tab, whose width follows its widgets.
		setDimensions(600, 495);}
	
	
	
	/**
	 * Builds combos for source, block count and area, and a sort combo with descending and
	 * ascending radio buttons. It also adds a result-limit slider and two buttons. Each selector
	 * is registered with its own range in the shared search session: sizeRange, popularityRange,
	 * durationRange, ratingRange and sortResults.
	 */
	private void buildSearchTab() {
		String[] sources = {"projl", "titlel", "tagsl", "urll"};
		// Keys are translated with their prefixes before measuring, so the width below fits the
		// displayed text.
		sources = Translations.translateAllWithPrefix("c.", sources);
		
		String[] blocks = {"nr", "b1l", "b2l", "b3l", "b4l", "b5l"};
		blocks = Translations.translateAllWithPrefix("c.", blocks);
		
		String[] areas = {"nr", "a1", "a2", "a3", "a4", "a5"};
		areas = Translations.translateAllWithPrefix("c.", areas);
		
		String[] sortKeys = {"rnk", "blk", "are", "dls", "vws", "fav", "dia", "com", "udt", "pst"};
		sortKeys = Translations.translateAllWithPrefix("i.", sortKeys);
		// The column width is the widest translated string in the bold font across all four lists,
		// plus 45. For example, a widest label of 120 gives 165 and the spec V]]165,[]s.
		int filterWidth = SwingUtil.maxWidthAcross(UiTheme.getFontBold(), sources, blocks, areas, sortKeys) + 45;
		String width = "V]]" + filterWidth + ",[]s";
		
		ContentPanel searchConstraintContainer = new ContentPanel(ComponentAnchor.create(this, "||<30>M750<30>,[[<76>1000"), UiTheme.getTextColor());
		SearchSession searchSession = StructureViewManager.searchSession;
		
		LabeledField searchCompositionContainer = new LabeledField(ComponentAnchor.create(searchConstraintContainer, "[[<>m<>,[[p")).setKey("filter");
		searchCompositionContainer.setFont(UiTheme.getFontMenu());
		
		// The combo returned by add is both registered in sizeRange and used as the anchor for the
		// next row. SearchSourceAction removes itself from the same range in onResize.
		ComboBox sourceSelect = searchSession.sizeRange.add(new SearchSourceAction(this, ComponentAnchor.create(width, searchCompositionContainer), searchSession).withItems(sources));
		new TextAreaField(ComponentAnchor.create("[[p,||p", searchCompositionContainer, sourceSelect)).setKey("searchSrc");
		
		// Same pattern as the source row: registered in popularityRange and anchored below the
		// source combo.
		ComboBox blockCountSelect = searchSession.popularityRange.add(new BlockCountAction(this, ComponentAnchor.create(width, sourceSelect), searchSession).withItems(blocks));
		new TextAreaField(ComponentAnchor.create("[[p,||p", searchCompositionContainer, blockCountSelect)).setKey("numBlk");
		
		// Registered in durationRange and anchored below the block-count combo.
		ComboBox areaSelect = searchSession.durationRange.add(new AreaAction(this, ComponentAnchor.create(width, blockCountSelect), searchSession).withItems(areas));
		new TextAreaField(ComponentAnchor.create("[[p,||p", searchCompositionContainer, areaSelect)).setKey("area");
		
		LabeledField sortOrder = new LabeledField(ComponentAnchor.create("[[<>m<>,[]<27>p", searchCompositionContainer, areaSelect)).setKey("sort");
		sortOrder.setFont(UiTheme.getFontMenu());
		
		// Unlike the filters, the sort combo is added to ratingRange only after its label exists.
		// SortAction removes it from ratingRange on resize.
		ComboBox sortSelect = new SortAction(this, ComponentAnchor.create(width, sortOrder), searchSession).withItems(sortKeys);
		new TextAreaField(ComponentAnchor.create("V[[p,||p", sortSelect)).setKey("srt");
		searchSession.ratingRange.add(sortSelect);
		
		// Both radio buttons share one ButtonGroup, so selecting one clears the other. Only the
		// descending button is registered in sortResults.
		ButtonGroup sortGroup = new ButtonGroup();
		BoundRadioButton sortDescButton = new SortDescButtonAction(this, ComponentAnchor.create("[[<>p,[]p", sortSelect), sortGroup, searchSession).setKey("descl");
		searchSession.sortResults.add(sortDescButton);
		BoundRadioButton sortAscButton = new BoundRadioButton(ComponentAnchor.create("[[<>p,[]p<>", sortSelect, sortDescButton), sortGroup).setKey("ascl");
		// The initial choice mirrors sortResults: selected means descending, and anything else
		// means ascending.
		if (searchSession.sortResults.isSelected()) {
			sortDescButton.selectByDefault();} else {
			sortAscButton.selectByDefault();}
		
		LabeledField limitGroup = new LabeledField(ComponentAnchor.create("[[<>m<>,[]<27>p", searchCompositionContainer, sortAscButton)).setKey("othSet");
		limitGroup.setFont(UiTheme.getFontMenu());
		
		// The slider runs from 25 to 250 and starts at the stored resQuantity.
		int currentLimit = Settings2.resQuantity.getValue();
		SliderWidget resultLimitSlider = new SliderWidget(ComponentAnchor.create("V]]" + filterWidth + ",[]40", limitGroup), 25, 250, currentLimit);
		resultLimitSlider.withDefaultTicks();
		resultLimitSlider.setLabelValues(25, 50, 100, 150, 200, 250);
		// Slider changes are written to resQuantity as an Integer.
		resultLimitSlider
				
				.onChangeFiltered(
						e -> {
							Settings2.resQuantity.setValue(
									  Integer.valueOf(
										 resultLimitSlider.getValue()));}, true);
		// The reverse listener moves the slider when resQuantity changes elsewhere, including
		// through resetToDefault on the default button below.
		Settings2.resQuantity
				
				.addListener(
						o -> {
							resultLimitSlider.setAll(o.getValue());});
		
		new TextAreaField(ComponentAnchor.create("V[[p,||p", resultLimitSlider)).setKey("resPP");
		
		(new TextButton(ComponentAnchor.create("V[[p<>,[]<35>30<>", resultLimitSlider)))
				
				.withActionListener(
						e -> {
							// Resets the session first and then the result quantity, which the
							// listener above pushes back into the slider.
							searchSession.reset();
							Settings2.resQuantity.resetToDefault();})
				.setTextKey("defSet");
		(new TextButton(ComponentAnchor.create("V]]<>p,[]<35>30<>", resultLimitSlider)))
				
				.withActionListener(
						e -> {
							// Reruns the current query across all scopes and then refreshes the
							// results page. The button is enabled only if a query exists when the
							// tab is built.
							searchSession.searchFor(StructureViewManager.searchPanel,
									searchSession.getCurrentQuery(),
									SearchScope.SEARCH_ALL);
							StructureViewManager.searchPanel.getResults().refreshPage();})
				.setTextKey("advSearch")
				.setEnabled((searchSession.getCurrentQuery() != null));
		// The width is the sort combo's right edge plus 20, so it grows with the translated filter
		// width; the height is fixed at 610.
		setDimensions(sortSelect.getX() + sortSelect.getWidth() +
					20, 610);}
	
	
	
	
	
	/**
	 * Builds the privacy text, a preset selector and four preset sections. Each section has a
	 * title, a PresetTabPanel and a StatusTable, and each section anchors to the table before it.
	 */
	private void buildPrivacyTab() {
		HtmlPane infoField = (new HtmlPane(ComponentAnchor.create(this, "[[<30>m<45>,[[<76>p"))).setTextKey("ps");
		
		// The array is sized by UrlBuilder.keys and passed to UrlBuilder.setup while still empty;
		// the loop below assigns its slots.
		TableWidget[] tables = new TableWidget[UrlBuilder.keys.length];
		UrlBuilder.setup(tables);
		
		String selectorText = Translations.translate("te.preSet");
		// The selector's offset is the width of the translated label plus 30.
		int width = SwingUtil.measureWidth(new String[]{selectorText}) + 30;
		// This local variable shadows the presetSelector field, which keeps whatever
		// buildGeneralTab stored.
		ComboBox presetSelector = (new ComboBox(ComponentAnchor.create("[[<" + width + ">p,[]s<45>", this.tabBar, infoField)))
				.withKeys(new String[]{"preSet0", "preSet1", "preSet2", "preSet3"});
		
		UrlBuilder.setup(presetSelector);
		// Index and stored preset run in opposite directions, with index = 3 - preset. So preset 0
		// shows preSet3, and preset 3 shows preSet0.
		presetSelector.setSelectedIndex(3 - Settings2.presetSetting.getValue());
		presetSelector.withItemConsumer(e -> {
			int selection = presetSelector.getSelectedIndex();
			// Index 0 is ignored. Indexes 1 to 3 store presets 2 down to 0; for example, index 1
			// sets preset 2.
			if (selection > 0) {
				Settings2.setPreset(3 - selection);}});
		
		(new TextAreaField(ComponentAnchor.create("][p,||p", presetSelector))).setKey("preSet");
		
		// Shared with every PresetTabPanel. Each pass fills slot i right after creating the panel
		// that reads it.
		TextAreaField[] collectionTextsets = new TextAreaField[5];
		Widget parent = presetSelector;
		
		// i runs from 1 to 4 for the keys ps1 to ps4 and tab1 to tab4. preset = i - 1 indexes
		// tables, UrlBuilder.keys and UrlBuilder.values from 0.
		for (int i = 1; i < 5; i++) {
			int preset = i - 1;
			
			ScrollChildPanel tabInput = new ScrollChildPanel(SpecialView.create("V[[<>m<>,[]<25>45", parent, i), 61, UiTheme.getTextColor());
			(new LabeledField(ComponentAnchor.create(tabInput, "[[m,]]<>p<>"))).setKey("ps" + i);
			int primaryTabId = i;
			
			PresetTabPanel tabSelector = new PresetTabPanel(this, SpecialView.create("V[[<>m<>,[]<70>30", parent, primaryTabId), UiTheme.getTextColor(), collectionTextsets, i);
			
			collectionTextsets[i] = (new TextAreaField(ComponentAnchor.create(tabSelector, "[[<30>m<30>,[[p<>"))).setKey("ps" + i);
			
			PresetTabPanel tabPanel = tabSelector;
			
			ScrollChildPanel tabSearch = new ScrollChildPanel(SpecialView.create("V[[<>m<>,[]<>45", tabSelector, i), 106, UiTheme.getTextColor());
			
			TableHeader tabHeader = new TableHeader(ComponentAnchor.create(tabSearch, "[[<30>m<30>,]]<>30<>"));
			
			// The table is loaded from its tab key with the keys of its preset, and its four
			// column weights are set.
			tables[preset] = (new StatusTable(this, ComponentAnchor.create("V[[<30>m<30>,[]<45>p<30>", tabPanel), tabHeader, preset)).loadKeyedTable("tab" + i, "head", UrlBuilder.keys[preset], 4).setColumnWeights(0.2F, 0.4F, 0.4F, 0.0F);
			
			// The next section anchors to this table, chaining the sections one after another.
			parent = tables[preset];
			// Records the table's instance id in UrlBuilder.values at the same index as its keys.
			UrlBuilder.values[preset] =
					tables[preset].getInstanceId();}
		
		this
				
				.focusChild(tables[tables.length - 1], 700);}
	
	/**
	 * Resyncs the general tab's selector with the index held by Settings2.mcClosed, and sets it
	 * only when the two differ. Does nothing before the general tab has been built.
	 */
	public void refreshPresetSelection() {
		if (this.presetSelector != null) {
			int selected = Settings2.mcClosed.getSelectedIndex();
			if (this.presetSelector.getSelectedIndex() != selected) {
				this.presetSelector.setSelectedIndex(selected);}}}
	
	
	/**
	 * Returns the current tab, the same value that computeHeight returns.
	 */
	public SettingsTab computeWidth() {
		return currentTab;}
	
	/**
	 * Returns the current tab; getIndex exposes it through this method.
	 */
	public SettingsTab computeHeight() {
		return currentTab;}
	
	
	@Override
	public void onRefresh(SettingsTab newTab) {
		// reloadPage is queued on the Swing event thread instead of running during the refresh
		// call.
		SwingUtilities.invokeLater(this::reloadPage);}
	
	@NotNull
	@Override
	public String getPath() {
		// The path is settings/ followed by the current tab's own path, so it changes with
		// populate.
		return "settings/" + this.currentTab.getPath();}
	
	@NotNull
	@Override
	public ViewId getViewType() {
		return ViewId.VIEW_SETTINGS;}
	
	@Override
	public int getViewIndex() {
		return 4;}
	
	@Override
	public Object getIndex() {
		return computeHeight();}}
