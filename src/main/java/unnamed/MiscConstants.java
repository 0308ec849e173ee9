/*
 * Style handed to UiTheme.loadUiDefaults by ModuleBootstrap; its initialize does nothing.
 */
package unnamed;

final class MiscConstants extends DefaultStyle {
	@Override
	public void initialize() {

	}
}
