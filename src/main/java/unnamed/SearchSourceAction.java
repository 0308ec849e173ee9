/*
 * Combo box on the settings page that buildSearchTab registers in the search session's sizeRange;
 * onResize removes it from that range.
 */
package unnamed;

class SearchSourceAction extends ComboBox {
		final SearchSession session;
		final SettingsPage page;
		
		SearchSourceAction(SettingsPage page, View view, SearchSession session){ 
		super(view);
this.page = page;
this.session = session;}

@Override
public void onResize() {
		this.session.sizeRange.remove(this);}}
