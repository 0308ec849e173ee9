/*
 * Confirmation page for removing a placed structure. refreshView picks one of three layouts: a
 * logged-out message, the list from buildContent when no structure is chosen, or a form with the
 * structure's details and marked area. The form has cancel and remove buttons, and remove calls
 * startBackup on the structure and then clears it.
 */
package unnamed;

/**
 * A panel that confirms the removal of a placed structure and fires the request.
 */
public class RemoveStructurePanel extends StructureListView {
	public RemoveStructurePanel() {
		super(StructureViewType.TYPE_REMOVE);
	}

	protected void refreshView(Integer numFinished) {
		// Nothing is built while rendering is disabled.
		if (!ServiceLocator.getRenderManager().isEnabled()) {
			return;
		}
		if (ServiceLocator.getGuiService().isDisabled()) {
			Widgets.addTutorialLink(this, "remStr", ViewTag.VIEW_REMOVE_STRUCTURE);
			new TextAreaField(ComponentAnchor.create(this, "||p,||p")).setKey("loadRem");
		} else if(structure == null) {
			buildContent();
		} else {
			computeWidth();
		}
	}


	private void computeWidth() {
		if (structure == null) {
			throw new NullPointerException("placed structure must not be null");
		}
		TextAreaField offlineShield;
		// Backup details get the project row; any other structure gets the local row.
		if (structure instanceof BackupDetails) {
			offlineShield = createProjectRow((BackupDetails) structure);
		} else {
			offlineShield = createLocalRow(structure);
		}
		final ContentPanel structPanel = new ContentPanel(ComponentAnchor.create(
				"V[[m,[]<25>1", offlineShield), UiTheme.getPanelAltColor());

		final MarkAreaButton markButton = new MarkAreaButton(
				ComponentAnchor.create("V[[<30>p,[]s", structPanel), structure.getSize().getHeight());
		final BlockPosition p = structure.getCorner();
		// Area array: corner x, y and z, followed by the X and Z dimensions.
		markButton.setSavedArea(new int[]{p.getX(), p.getY(), p.getZ(), structure.getDimX(),
				structure.getDimZ()});
		new TextAreaField(ComponentAnchor.create("[]p,[[<5>p", markButton)).setKey("markAreaRem");

		final TextAreaField mAuthor = new TextAreaField(
				ComponentAnchor.create("V[[<30>p,[]p<85>", markButton)).setKey("noUndo");

		// Cancel clears the selection and the structure, then shows this view again with 0.
		new TextButton(
				ComponentAnchor.create(this, "[[<30>p,]]s<30>")).withActionListener(
				l -> {
					ServiceLocator.getConfigService()
							.clearSelection();
					structure = null;
					StructureViewManager.showViewWith(this, 0);
				}).setTextKey(
				"cancel");
		new TextButton(
				ComponentAnchor.create(this, "]]p<30>,]]s<30>")).withActionListener(
				l -> {
					structure.startBackup();
					structure = null;
				}).setTextKey(
				"remStr");
		// Focuses the warning text at height 560.
		focusChild(mAuthor, 560);
	}

	@Override
	@NotNull
	public ViewId getViewType() {
		return ViewId.VIEW_REMOVE_STRUCTURE;
	}

	@Override
	public int getViewIndex() {
		return 8;
	}

	@Override
	@NotNull
	public ToolFeature getFeature() {
		return ToolFeature.REMOVE_STRUCTURES;
	}

	/**
	 * The parameter is cast to Integer and handed to refreshView.
	 */
	@Override
	protected void populate(Object o) {
		refreshView((Integer) o);
	}
}
