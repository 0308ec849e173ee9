/*
 * Library page of saved structures. It shows a header, hint text and an image when there are none,
 * and a paged, filterable results list otherwise. initialize registers a listener that redraws the
 * page when a project is removed while this page is active.
 */
package unnamed;

import javax.swing.SwingUtilities;

/**
 * Page listing the saved structures, or a hint when there are none.
 */
public class StructuresPanel extends BasePage<Integer> {
	/**
	 * Shows the structures page again when a project is removed while it is open.
	 */
	@Override
	public void initialize() {
		ServiceLocator.getEventManager().addListener(EventType.PROJECT_REMOVED,
				backup -> {
					if (StructureViewManager.isActive(StructureViewManager.STRUCTURES)) {
						StructureViewManager.show(StructureViewManager.STRUCTURES);
					}
				});
	}

	@Override
	protected void populate(final Integer params) {

		// Structure set from the event manager; its count decides which layout is built.
		final BitMask statiknum = ServiceLocator.getEventManager().getStructures();

		if (statiknum.count() == 0) {
			Widgets.createSectionHeader(
					this, Translations.translate("te.tiStrs"));

			final LabeledField directions = new LabeledField(
					ComponentAnchor.create(this, "[[<30>m<30>,[[<76>p")).setKey(
					"hintStrs");
			final HtmlPane labelText = new HtmlPane(ComponentAnchor.create(
					"[[m<45>,[]p", directions)).setTextKey(
					"hintStrs");
			labelText.setFont(UiTheme.getFontMenu());

			final ImageLabel textBlockWithImage = new ImageLabel(ImageView.create("[[p,[]p<45>", directions, labelText),
					ImageUtils.loadSecondaryImageIcon("add_strs"));

			// The hint layout focuses the image at height 500.
			focusChild(textBlockWithImage, 500);
		} else {
			final PagedListPanel listPanel = Widgets.createResultsPanel(this,
					"tiStrs", 300);
			Widgets.addFilterSection(this, listPanel);
			// The whole set goes to the list, with null as the second argument.
			listPanel.setData(statiknum, null);
		}
	}

	@Override
	public void onRefresh(Integer data) {
		// Reloads on the Swing thread.
		SwingUtilities.invokeLater(this::reloadPage);
	}

	@Override
	@NotNull
	public String getPath() {
		return ViewMode.PRE_LIBRARY + "structures/";
	}

	@Override
	@NotNull
	public ViewId getViewType() {
		return ViewId.VIEW_STRUCTURES;
	}

	@Override
	public int getViewIndex() {
		return 11;
	}
}
