/*
 * Combo box on the search panel that removes itself from the search session's durationRange
 * whenever onResize is called.
 */
package unnamed;

class AreaFilterAction extends ComboBox {
		final SearchSession session;
		final SearchPanel panel;
		
		AreaFilterAction(SearchPanel panel, View view, SearchSession session){ 
		super(view);
this.panel = panel;
this.session = session;}

@Override
public void onResize() {
		this.session.durationRange.remove(this);}}
