/*
 * Tab bar for the shape-placement view that keeps a reference to its owning PlaceShapeView and
 * passes every requested y through the view handler's clampToTop with 72 before applying bounds.
 */
package unnamed;

import java.awt.event.ActionListener;

class PlaceShapeTabs extends TabBar {
	final PlaceShapeView outer;

	PlaceShapeTabs(PlaceShapeView outer, View demandedSize, ActionListener[] callbacks, String[] tooltipRegistry) {
		super(demandedSize, callbacks, tooltipRegistry);
		this.outer = outer;
	}

	@Override
    public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, StructureViewManager.getViewHandler().clampToTop(72, y), width, height);
	}
}
