/*
 * Table panel for a project list page; it reports zero rows and forwards its content size to that
 * page.
 */
package unnamed;

class ProjectListTable extends PagedListPanel {
    final ProjectListView m_pv;
    ProjectListTable(ProjectListView pv, ComponentAnchor cf, ScrollContainer scroll, Option toStr, boolean canDownload) {
        super(cf, scroll, toStr, canDownload);
        m_pv  = pv;
    }

    @Override
    public void setContentSize (int width, int height) {
        // The page is set 340 taller than the table content.
        m_pv.setDimensions(width, height + 340);
    }

    @Override
    public int getRowCount() {
        return 0;
    }
}
