/*
 * Combo box on the settings page that buildSearchTab registers in the search session's
 * popularityRange; onResize removes it from that range.
 */
package unnamed;

class BlockCountAction extends ComboBox {
		final SearchSession session;
		final SettingsPage page;
		
		BlockCountAction(SettingsPage page, View view, SearchSession session){ 
		super(view);
this.page = page;
this.session = session;}

@Override
public void onResize() {
		this.session.popularityRange.remove(this);}}
