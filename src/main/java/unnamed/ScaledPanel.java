/*
 * Toggle field whose y coordinate passes through the view handler's clampToTop with 51 before the
 * superclass lays it out.
 */
package unnamed;

class ScaledPanel extends ToggleField {
	final SearchPanel owner;
	
	ScaledPanel(SearchPanel owner, View view, boolean allowCopy) {
		super(view, allowCopy);
		this.owner = owner;
	}
	
	@Override
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, StructureViewManager.getViewHandler().clampToTop(51, y), w, h);
	}
}
