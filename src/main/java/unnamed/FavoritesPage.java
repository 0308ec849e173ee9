/*
 * Builds the favorites view from the block manager's favorite list. An empty list gets a header, a
 * hint and an image. A non-empty list gets a paged results panel with a filter section, filled
 * with favorite ids packed into a bit mask. After a favorite is removed, a listener registered in
 * initialize refocuses the view if it is open.
 */
package unnamed;

import java.util.Collection;

import javax.swing.SwingUtilities;

/**
 * Shows a view with favorite projects.
 */
public class FavoritesPage extends BasePage<Integer> {

    @Override
    public void initialize() {
        ServiceLocator.getBlockManager().addListener(EventType.FAVORITE_REMOVED, data -> {
            // The check means a removal refocuses the favorites view only when it is already open.
            if (ServiceLocator.getViewManager().isOpen(ViewId.VIEW_FAVORITES)) {
                ServiceLocator.getViewManager().focus(ViewId.VIEW_FAVORITES);
            }
        });
    }

    @Override
    protected void populate(final Integer viewIndex) {
        final Collection<Favorite> list = ServiceLocator.getBlockManager().getFavoriteList();

        if (list.size() == 0) {
            Widgets.createSectionHeader(this, Translations.translate("te.favProjects"));

            final LabeledField notice = new LabeledField(ComponentAnchor.create(this, "[[<30>m<30>,[[<76>p")).
                    setKey("hintFavs");
            final HtmlPane hint = new HtmlPane(ComponentAnchor.create("[[m<45>,[]p", notice)).setTextKey("hintFavs");
            hint.setFont(UiTheme.getFontMenu());

            final ImageLabel divider = new ImageLabel(ImageView.create("[[p,[]p<45>", notice, hint),
                    ImageUtils.loadSecondaryImageIcon("add_favs"));

            focusChild(divider, 500);
        } else {
            final PagedListPanel view = Widgets.createResultsPanel(this, "favProjects", 370);

            Widgets.addFilterSection(this, view);

            // There is one slot per favorite, each as wide as the binary length of
            // Projects.countEntries(). For example, 300 gives "100101100", so each slot is 9 bits.
            final BitMask ids = new BitMask(list.size(), Integer.toBinaryString(Projects.countEntries()).length());
            int k = 0;

            for (final Favorite favorite : list) {
                ids.set(k, favorite.getPid());
                ++k;
            }

            view.setData(ids, null);
        }
    }

    @Override
    public void onRefresh(final Integer viewIndex) {
        // invokeLater queues the reload on the Swing event thread rather than running it on the
        // caller's thread.
        SwingUtilities.invokeLater(this::reloadPage);
    }

    @Override
    @NeverNull
    public String getPath() {
        return "favorites/" + ViewMode.LIST;
    }

    @Override
    @NeverNull
    public ViewId getViewType() {
        return ViewId.VIEW_FAVORITES;
    }

    @Override
    public int getViewIndex() {
        return 2;
    }

}
