/*
 * Sort combo box on the search panel that removes itself from the search session's ratingRange
 * whenever onResize is called.
 */
package unnamed;

class SortFilterAction extends ComboBox {
		final SearchSession session;
		final SearchPanel panel;
		
		SortFilterAction(SearchPanel panel, View view, SearchSession session){ 
		super(view);
this.panel = panel;
this.session = session;}

@Override
public void onResize() {
		this.session.ratingRange.remove(this);}}
