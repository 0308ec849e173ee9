/*
 * Combo box on the search panel that removes itself from the search session's popularityRange each
 * time onResize is called.
 */
package unnamed;

class BlockCountFilterAction extends ComboBox {
		final SearchSession session;
		final SearchPanel panel;
		
		BlockCountFilterAction(SearchPanel panel, View view, SearchSession session){ 
		super(view);
this.panel = panel;
this.session = session;}

@Override
public void onResize() {
		this.session.popularityRange.remove(this);}}
