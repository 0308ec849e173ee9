/*
 * Source combo box on the search panel that removes itself from the search session's sizeRange
 * whenever onResize is called.
 */
package unnamed;

class SourceFilterAction extends ComboBox {
		final SearchSession session;
		final SearchPanel panel;
		
		SourceFilterAction(SearchPanel panel, View view, SearchSession session){ 
		super(view);
this.panel = panel;
this.session = session;}

@Override
public void onResize() {
		this.session.sizeRange.remove(this);}}
