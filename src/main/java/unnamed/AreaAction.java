/*
 * Combo box on the settings page that buildSearchTab registers in the search session's
 * durationRange; onResize removes it from that range.
 */
package unnamed;

class AreaAction extends ComboBox {
		final SearchSession session;
		final SettingsPage page;
		
		AreaAction(SettingsPage page, View view, SearchSession session){ 
		super(view);
this.page = page;
this.session = session;}

@Override
public void onResize() {
		this.session.durationRange.remove(this);}}
