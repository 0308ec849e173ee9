/*
 * Descending-sort radio button on the settings page that buildSearchTab registers in sortResults;
 * onResize removes it from that same sortResults.
 */
package unnamed;

import javax.swing.ButtonGroup;

class SortDescButtonAction extends BoundRadioButton {
		final SearchSession session;
		final SettingsPage page;
		SortDescButtonAction(SettingsPage page, View view, ButtonGroup group, SearchSession session){ 
		super(view, group);
		this.page = page;
		this.session = session;
		}
	
	@Override
	public void onResize(){
		session.sortResults.remove(this);
	}
}
