/*
 * Radio button on the search panel, in a ButtonGroup, that removes itself from the session's
 * sortResults whenever onResize is called.
 */
package unnamed;

import javax.swing.ButtonGroup;

class SortDescAction extends BoundRadioButton {
		final SearchSession session;
		final SearchPanel panel;
		SortDescAction(SearchPanel panel, View view, ButtonGroup group, SearchSession session){ 
		super(view, group);
		this.panel = panel;
		this.session = session;
		}
	
	@Override
	public void onResize(){
		session.sortResults.remove(this);
	}
}
