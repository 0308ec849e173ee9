/*
 * Shared page for the structure lists of one StructureViewType: a tutorial row, a sort box with a
 * filter bar, and a paged table of backup entries. createProjectRow and createLocalRow add a
 * header with links, then a column of labeled values. The current structure and the type together
 * decide the page path. Changing the sort box stores the choice in a setting and shows the page
 * again.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.swing.SwingUtilities;

public abstract class StructureListView extends BasePage implements PlacedView {

	/**
	 * Chooses the labels, tutorial buttons and path prefix used by this view.
	 */
	final StructureViewType		type;
	@Cx
	protected BackupEntry structure;
	/**
	 * Created in buildContent. StructureListTable.getEntries reads its selection, so it must exist
	 * before entries are fetched.
	 */
	ComboBox	sortBox;

	public StructureListView(final StructureViewType type) {
		this.type = type;
	}

	/**
	 * Header bar for a project structure: a title, a link to the structure that opens its map, a
	 * translated "by", a link to the creator, a tutorial button chosen by type, and a border line.
	 */
	private void addProjectHeader(final @Cw BackupDetails item, final @Cw MapInfo project, final @Cw Creator creator) {
		final ScrollChildPanel content = new ScrollChildPanel(SpecialView.create(this, "[[<>m<>,[[<>61", 1), UiTheme.getBackgroundColor());
		final TextAreaField title = new TextAreaField(ComponentAnchor.create(content, "[[<30>p,]]p<5>")).setKey("pre" + type.getLabel());
		title.setForeground(UiTheme.getTextColor());
		title.setFont(UiTheme.getFontTooltip());
		final TextAreaField button = Widgets.createLinkLabel(ComponentAnchor.create("H[]<>p,]]p<5>", title), item.getStructureName(), () -> StructureViewManager.showMap(project));
		final TextAreaField button1 = new TextAreaField(ComponentAnchor.create("H[]<>p,]]p<5>", button)).setRawText(' ' + Translations.translate("te.by"));
		button1.setForeground(UiTheme.getTextColor());
		button1.setFont(UiTheme.getFontTooltip());
		Widgets.createLinkLabel(ComponentAnchor.create("H[]<>p,]]p<5>", button1), creator.getName(), () -> StructureViewManager.showCreator(creator));

		final TextButton button2;
		// Reposition views get the reposition tutorial; placed and remove views both get the
		// removal one.
		if (type == StructureViewType.TYPE_REPOS) {
			button2 = Widgets.createTutorialButton(content, "repStr", ViewTag.VIEW_REPOS_STRUCTURE);
		} else {
			button2 = Widgets.createTutorialButton(content, "remStr", ViewTag.VIEW_REMOVE_STRUCTURE);
		}
		new ContentPanel(ComponentAnchor.create("H][m,]]<>p<>", button2), UiTheme.getBorderColor());
	}

	/**
	 * The same header for a local structure, without a creator; the name links back to the local
	 * structures list.
	 */
	private void addLocalHeader(final @Cw BackupEntry file) {

		final ScrollChildPanel content = new ScrollChildPanel(SpecialView.create(this, "[[<>m<>,[[<>61", 1), UiTheme.getBackgroundColor());
		final TextAreaField title = new TextAreaField(ComponentAnchor.create(content, "[[<30>p,]]p<5>")).setKey("pre" + type.getLabel());
		title.setForeground(UiTheme.getTextColor());
		title.setFont(UiTheme.getFontTooltip());
		Widgets.createLinkLabel(ComponentAnchor.create("H[]<>p,]]p<5>", title), file.getStructureName(), () -> StructureViewManager.showView(StructureViewManager.localStructuresPanel));

		final TextButton button2;
		if (type == StructureViewType.TYPE_REPOS) {
			button2 = Widgets.createTutorialButton(content, "repStr", ViewTag.VIEW_REPOS_STRUCTURE);
		} else {
			button2 = Widgets.createTutorialButton(content, "remStr", ViewTag.VIEW_REMOVE_STRUCTURE);
		}

		new ContentPanel(ComponentAnchor.create("H][m,]]<>p<>", button2), UiTheme.getBorderColor());
	}

	/**
	 * Adds the header and detail column for a project structure and returns the last field,
	 * blocks, so callers can anchor more rows to it.
	 */
	protected TextAreaField createProjectRow(final @Cw BackupDetails data) {
		// The map is looked up by the entry's Z offset and the creator by its X offset.
		final MapInfo proMData = Projects.getMapInfo(data.getOffsetZ());
		final Creator creator = Projects.getCreator(data.getOffsetX());
		addProjectHeader(data, proMData, creator);
		// Column width fits the widest row caption and the creator caption, each plus a divider.
		final int maxWid = Math.max(
				SwingUtil.maxWidth(UiTheme.getFontMenu(), Translations.translateAllWithPrefix("te.", new String[]{"strName", "placedOn", "wid", "hig", "len", "blks"})) + UiTheme.getDividerThickness(),
				SwingUtil.maxWidth(UiTheme.getFontMenu(), Translations.translate("te.cre")) + UiTheme.getDividerThickness());

		final TextButton thumb = Widgets.createProjectThumb(ComponentAnchor.create(this, "[[<30>256,[[<76>150"), proMData);
		final ComponentAnchor layout = ComponentAnchor.create("V[[<30>" + maxWid + ",[]p", thumb);
		final String pFixedBounds = "[[<>" + maxWid + ",[]<8>p";
		final TextAreaField strName = new TextAreaField(layout).setKey("strName");
		Widgets.createRtlLabel(strName, data.getStructureName());
		// Rows chain in this order: name, creator, placed date, width, height, length, blocks;
		// each takes the key set here.
		final TextAreaField game = new TextAreaField(ComponentAnchor.create(pFixedBounds, strName)).setKey("cre");
		Widgets.createRtlLabel(game, creator.getName());
		final TextAreaField chapter = new TextAreaField(ComponentAnchor.create(pFixedBounds, game)).setKey("placedOn");
		final TextAreaField strID = new TextAreaField(ComponentAnchor.create(pFixedBounds, chapter)).setKey("wid");
		final TextAreaField heros = new TextAreaField(ComponentAnchor.create(pFixedBounds, strID)).setKey("hig");
		final TextAreaField txtHeros = new TextAreaField(ComponentAnchor.create(pFixedBounds, heros)).setKey("len");
		final TextAreaField strDif = new TextAreaField(ComponentAnchor.create(pFixedBounds, txtHeros)).setKey("blks");
		// Values are attached once every caption exists, and each dimension uses the te.mBlk
		// format.
		Widgets.createRtlLabel(chapter, PmcUtils.formatDateTime(data.getDatePlaced()));
		final BlockArea dim = data.getSize();
		Widgets.createRtlLabel(strID, Translations.translateFormat("te.mBlk", new Object[]{Utils.formatNumber(dim.getDimX())}));
		Widgets.createRtlLabel(heros, Translations.translateFormat("te.mBlk", new Object[]{Utils.formatNumber(dim.getDimY())}));
		Widgets.createRtlLabel(txtHeros, Translations.translateFormat("te.mBlk", new Object[]{Utils.formatNumber(dim.getDimZ())}));
		Widgets.createRtlLabel(strDif, Utils.formatNumber(data.getBlockCount()));

		return strDif;
	}

	/**
	 * Like createProjectRow but with no thumbnail or creator row, so the column anchors to the
	 * page and its width counts only the six captions.
	 */
	protected TextAreaField createLocalRow(final @Cw BackupEntry data) {
		addLocalHeader(data);
		final int maxWid = SwingUtil.maxWidth(UiTheme.getFontMenu(), Translations.translateAllWithPrefix("te.", new String[]{"strName", "placedOn", "wid", "hig", "len", "blks"})) + UiTheme.getDividerThickness();

		final ComponentAnchor layout = ComponentAnchor.create(this, "[[<30>" + maxWid + ",[[<76>p");
		final String pFixedBounds = "[[<>" + maxWid + ",[]<8>p";
		final TextAreaField strName = new TextAreaField(layout).setKey("strName");
		Widgets.createRtlLabel(strName, data.getStructureName());
		final TextAreaField chapter = new TextAreaField(ComponentAnchor.create(pFixedBounds, strName)).setKey("placedOn");
		final TextAreaField strID = new TextAreaField(ComponentAnchor.create(pFixedBounds, chapter)).setKey("wid");
		final TextAreaField heros = new TextAreaField(ComponentAnchor.create(pFixedBounds, strID)).setKey("hig");
		final TextAreaField txtHeros = new TextAreaField(ComponentAnchor.create(pFixedBounds, heros)).setKey("len");
		final TextAreaField strDif = new TextAreaField(ComponentAnchor.create(pFixedBounds, txtHeros)).setKey("blks");
		Widgets.createRtlLabel(chapter, PmcUtils.formatDateTime(data.getDatePlaced()));
		final BlockArea dim = data.getSize();
		Widgets.createRtlLabel(strID, Translations.translateFormat("te.mBlk", new Object[]{Utils.formatNumber(dim.getDimX())}));
		Widgets.createRtlLabel(heros, Translations.translateFormat("te.mBlk", new Object[]{Utils.formatNumber(dim.getDimY())}));
		Widgets.createRtlLabel(txtHeros, Translations.translateFormat("te.mBlk", new Object[]{Utils.formatNumber(dim.getDimZ())}));
		Widgets.createRtlLabel(strDif, Utils.formatNumber(data.getBlockCount()));
		return strDif;
	}

	/**
	 * Builds the list page: a tutorial row, the entry table with its toggles and pager, a sort bar
	 * with a combo box and filter, and finally a table refresh.
	 */
	void buildContent() {

		final TextButton button;
		if (type == StructureViewType.TYPE_REPOS) {
			button = Widgets.createTutorialRow(this, Translations.translate("ti.repStrs"), "repStr", ViewTag.VIEW_REPOS_STRUCTURE);
		} else {
			button = Widgets.createTutorialRow(this, Translations.translate("ti.remStrs"), "remStr", ViewTag.VIEW_REMOVE_STRUCTURE);
		}
		final CardPageList slvStructureTable = new StructureListTable(this, ComponentAnchor.create(this, "||<>m<>,[[<105>p"), StructureViewManager.getViewHandler());
		slvStructureTable.buildToggles(ComponentAnchor.create("][p,]]p<5>", button));
		slvStructureTable.buildPager(ComponentAnchor.create(this, "||p,]]p<25>"));
		final ScrollChildPanel content = new ScrollChildPanel(SpecialView.create(this, "[[<>m<>,[[<61>60", 1), 61, UiTheme.getBackgroundColor());
		final ContentPanel sort = new ContentPanel(ComponentAnchor.create(content, "||<30>M850<30>,||<>30<>"), UiTheme.getBackgroundColor());
		final int maxWid = SwingUtil.measureWidth(new String[]{Translations.translate("te.filter")}) + UiTheme.getDividerThickness();
		sortBox = new ComboBox(ComponentAnchor.create(sort, "[[<" + maxWid + ">p,||<>s<>")).withKeys(new String[]{"dtPlc", "disStr"});
		new TextAreaField(ComponentAnchor.create("V[[<>p,||<>p<>", sortBox)).setKey("sort");
		Widgets.addFilterBar(this, 121, ComponentAnchor.create("[]m<>,||<>30<>", sortBox), slvStructureTable);
		// Restores the saved order: true selects date at index 0, and false selects distance at
		// index 1.
		sortBox.setSelectedIndex(Settings2.sortByDate.getValue() ? 0 : 1);

		// Added after setSelectedIndex, so restoring the saved choice neither writes the setting
		// back nor shows the page again.
		sortBox.addItemListener(event -> {
			Settings2.sortByDate.setValue(sortBox.getSelectedIndex() == 0);
			// Shows this page again with argument 0 so the table rebuilds in the new order.
			StructureViewManager.showViewWith(this, 0);
		});

		// Runs last, after sortBox is set, since getEntries reads it.
		slvStructureTable.refreshPage();

	}

	public void setStructure(final @Cx BackupEntry item) {
		structure = item;
	}

	/** the name the cards' menus use for {@link #setStructure} */
	public void addEntry(final @Cx BackupEntry item) {
		setStructure(item);
	}

	@Override
	public void clearStructure() {
		structure = null;
	}

	/**
	 * Schedules reloadPage on the Swing event thread.
	 */
	public void refresh(Integer extra) {
		SwingUtilities.invokeLater(this::reloadPage);
	}

	@Override
	@Cw
	public String getPath() {
		// Mode segment: illegal when rendering is off, logged-out when the GUI service is
		// disabled, the list when there is no entry, project plus description for a detailed
		// entry, otherwise the encoded local name.
		final String mode;
		if (ServiceLocator.getRenderManager().isEnabled()) {
			if (ServiceLocator.getGuiService().isDisabled()) {
				mode = ViewMode.ATTR_LOGGED_OUT.toString();
			} else if (structure == null) {
				mode = ViewMode.LIST.toString();
			} else if (structure instanceof BackupDetails) {
				mode = "project/" + ((BackupDetails) structure).getDescription();
			} else {
				String name;
				try {
					// URL-encoding keeps spaces and slashes inside one path segment; for example,
					// My House becomes local-structure/My+House/.
					name = "local-structure/" + URLEncoder.encode(structure.getStructureName(), "UTF-8") + '/';
				} catch (final UnsupportedEncodingException ignore) {
					ServiceLocator.getCacheManager().log(ignore);
					name = "local-structure/wrong-encoding/";
				}
				mode = name;
			}
		} else {
			mode = ViewMode.ATTR_ILLEGAL.toString();
		}
		return ViewMode.PRE_WORLD + type.getPathPrefix() + mode;
	}

	@Override
	public void onRefresh(Object pObject) {
		// The cast needs the argument to be an Integer or null.
		refresh((Integer) pObject);
	}
}
