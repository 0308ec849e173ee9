/*
 * Column panel that, whenever its size changes, ignores its own new size and resizes the owning
 * panel to fit all sibling columns, as ProjectListsPanel.computeRowsSize measures them.
 */
package unnamed;

import java.awt.Dimension;

class ProjectListColumn extends AutoSizePanel {

    final AutoSizePanel[] siblings;
    final ProjectListsPanel parent;

    ProjectListColumn(ProjectListsPanel parent, ComponentAnchor p, int width, int height, AutoSizePanel[] siblings) {
        super(p, width, height);
        this.parent = parent;
        this.siblings = siblings;
    }

    @Override public void onSizeChanged(int width, int height) {
        final Dimension bounds = ProjectListsPanel.computeRowsSize(siblings);
        parent.setDimensions(bounds.width, bounds.height);
    }
}
