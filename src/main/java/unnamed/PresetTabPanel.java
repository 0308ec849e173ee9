/*
 * Content panel whose height follows labels[index]. Once that label and its view exist, the
 * requested height is replaced by the view's height plus the theme divider thickness. The caller
 * fills the shared array after construction.
 */
package unnamed;

import java.awt.Color;

class PresetTabPanel extends ContentPanel {
	final TextAreaField[] labels;
	final int index;
	final SettingsPage page;
	
	PresetTabPanel(SettingsPage page, View view, Color textColor, TextAreaField[] labels, int index){
		super(view, textColor);
		this.page = page;
		this.labels = labels;
		this.index = index;
	}
	
	@Override
	public void setBounds(int x, int y, int w, int h) {
		if (labels[index] != null &&
				this.labels[index]
				.getView() != null) {
			h = this.labels[index]
					.getView().getHeight() +
							UiTheme.getDividerThickness();
		}
		
		super.setBounds(x, y, w, h);
	}
}
