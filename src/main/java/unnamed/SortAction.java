/*
 * Sort combo box on the settings page that buildSearchTab adds to ratingRange; onResize removes it
 * again.
 */
package unnamed;

class SortAction extends ComboBox {
		final SearchSession session;
		final SettingsPage page;
		
		SortAction(SettingsPage page, View view, SearchSession session){ 
		super(view);
this.page = page;
this.session = session;}

@Override
public void onResize() {
		this.session.ratingRange.remove(this);}}
