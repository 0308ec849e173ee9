/*
 * Detail page for one ProjectList, which must be set through setProjectList before the page is
 * populated or its path is requested. populate builds a header with the list title and a clickable
 * thumbnail button tied to the thumbnail project. Below that it places the description, statistics
 * and dates, then a paged table whose data is the list's project PIDs packed into a BitMask.
 * onRefresh reloads the whole page later on the Swing event thread.
 */
package unnamed;

import java.util.Collection;

import javax.swing.SwingUtilities;

/**
 * Подробный вид {@link unnamed.ProjectList}.
 */
public class ProjectListView extends BasePage<Integer> {
    private ProjectList m_pl;

    @Override
    protected void populate(Integer arg) {
        // управляющая панель
        final ContentPanel header  = Widgets.createSectionHeader(this, m_pl.getTitle());

        // переход по тайтлу
        final MapInfo mi = Projects.getMapInfo(m_pl.getThumbPid());
        // Passing false keeps an already loaded thumbnail instead of picking a new random one.
        final TextButton mapTitle = new TextButton(ComponentAnchor.create(this, "[[<30>p,[[<76>p"), m_pl.getIcon(false));
        mapTitle.withActionListener(e -> StructureViewManager.showMap(mi));
        mapTitle.setCursor(Constants.HAND_CURSOR);

        // Every header field is anchored to mapTitle, so the button must exist first.
        buildHeader(mapTitle, mi);

        // список файлов
        final ProjectListTable table = new ProjectListTable(this, ComponentAnchor.create("V||<>m<>,[]<45>p", mapTitle),
                StructureViewManager.getViewHandler(), Settings2.viewStrList, true);
        table.buildToggles(ComponentAnchor.create(header, "]]p<30>,]]p<5>"));
        table.buildPager(ComponentAnchor.create(this, "||p,]]p<25>"));
        Widgets.addFilterBar(this, 286,   SpecialView.create(new ScrollChildPanel(
                        SpecialView.create("V[[<>m<>,[]<>60", mapTitle, 1),61, UiTheme.getBorderColor())
                ,"||<30>M850<30>,||<>30<>", 2), table);
        // For ProjectListData these are the PIDs of the listed projects, not of their creators.
        final Collection<Integer> cPids = m_pl.getCreators();
        // Each slot's width is the number of binary digits of Projects.countEntries(); for
        // example, 1000 is 1111101000 in binary, which gives 10.
        final BitMask fl = new BitMask(cPids.size(), Integer.toBinaryString(Projects.countEntries()).length());
        int i = 0;
        // Slot order follows the collection's iteration order.
        for (int pid : cPids) {
            fl.set(i,  pid);
            i++;
        }
        table.setData(fl, null);
        table.relayout();
    }

    /**
     * @param mapTitle кнопка с заставкой списка
     * @param mi проект-заставка
     */
    private void buildHeader(@NotNull Widget mapTitle, @NotNull MapInfo mi) {
        // автор проекта-заставки
        final Creator creator = mi.getCreator();

        // описание
        final TextAreaField desc = new TextAreaField(ComponentAnchor.create("[]p,[[<>p", mapTitle))
                .setRawText(m_pl.getDescription());

        // инфо
        final TextAreaField info   = new TextAreaField(ComponentAnchor.create("[]p,[]p", mapTitle, desc))
                .setKeyArgs("projectListStats",
                Utils.formatNumber(m_pl.getProjectCount()),
                Utils.formatNumber(m_pl.getCreatorCount()),
                Utils.formatNumber(m_pl.getBlocksCount()));

        // даты
        final TextAreaField dates  = new TextAreaField(ComponentAnchor.create("[]p,[]p", mapTitle, info));
        final String createdDate = PmcUtils.isoDateFormat.format(m_pl.getCreatedDate());
        // An update date equal to the creation date counts as no update, so only the publication
        // date is shown.
        if (m_pl.getUpdatedDate().isPresent() && !m_pl.getUpdatedDate().get().equals(m_pl.getCreatedDate())) {
            dates.setKeyArgs("projectListUpdt", createdDate, PmcUtils.isoDateFormat.format(m_pl.getUpdatedDate().get()));
        } else {
            dates.setKeyArgs("projectListPubl", createdDate);
        }

        // подпись к проекту-заставке
        final TextAreaField thumb  = new TextAreaField(ComponentAnchor.create("[]p,]]p<>", mapTitle)).setKey("cv");

        // ссылки на проект-заставку и его автора
        final TextAreaField mapName = new TextAreaField(ComponentAnchor.create("[]<>p<>,]]p<>", thumb, mapTitle)).setRawText(mi.getTitle());
        // Both the thumbnail button and the project name open the same map.
        PmcUtils.makeClickable(mapName, () -> StructureViewManager.showMap(mi));

        final TextAreaField authBy = new TextAreaField(ComponentAnchor.create("[]<>p<>,]]p<>", mapName, mapTitle))
                .setRawText(" built by ");
        PmcUtils.makeClickable(new TextAreaField(ComponentAnchor.create("[]<>p<>,]]p<>", authBy, mapTitle))
                .setRawText(creator.getName()), () -> StructureViewManager.showCreator(creator));

        PmcUtils.createProjectMenu(mi, this, true, false);
    }

    public void setProjectList(ProjectList pl) {
        m_pl = pl;
    }

    @Override
    public void onRefresh(Integer res) {
        // The refresh argument is ignored; the reload is queued on the Swing event thread instead
        // of running on the calling thread.
        SwingUtilities.invokeLater(this::reloadPage);
    }

    @NotNull
    @Override
    public String getPath() {
        // Uses the list's URI, so setProjectList must have been called first.
        return ViewMode.PRE_STR_LISTS.toString() + ViewMode.VIEW + m_pl.getUri();
    }

    @NotNull
    @Override
    public ViewId getViewType() {
        return ViewId.VIEW_DETAIL_PROJECT_LIST;
    }

    @Override
    public int getViewIndex() {
        return 1;
    }

    @NotNull
    @Override
    public ToolFeature getFeature() {
        return ToolFeature.PROJECT_LISTS;
    }

}
