/*
 * A flat tab for TabBar that paints its own background down to 3 pixels above the bottom. While
 * active, that bottom strip gets the accent colour. Its desired width is 16 pixels less than
 * TextButton computes.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/*
 * Horizontal tab of a tab bar.
 */

public class TabButton extends TextButton {
	
	private boolean active;
	
	TabButton(@NotNull View source, @NotNull ActionListener action) {
		super(source, null);
		withActionListener(action);
		
		setForeground(UiTheme.getProgressColor());
		setFont(UiTheme.getFontTooltip());
		setBorder(null);
		setContentAreaFilled(false);
		
		setBorderPainted(false);
		setFocusPainted(false);
		
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		addMouseListener(new TabHoverListener(this));
	}
	
	@Override
	public int getDesiredWidth() {
		return super.getDesiredWidth() - 16;
	}
	
	// the selected tab gets a line at its bottom
	@Override
	protected void paintComponent(@NotNull Graphics g) {
		g.setColor(UiTheme.getTextColor());
		g.fillRect(0, 0, getWidth(), getHeight() - 3);
		
		if(active) {
			g.setColor(UiTheme.getAccentColor());
			final int length;
			
			if(getView() != null && getView().isResizable()) {
				// For a resizable view 200 wide, the line starts at x 15 and is 170 long, the view
				// width minus 30. Otherwise the line spans the whole button.
				length = getView().getWidth() - 50 + 20;
				g.fillRect(15, getHeight() - 3, length, 3);
			}
			else {
				g.fillRect(0, getHeight() - 3, getWidth(), 3);
			}
		}
		super.paintComponent(g);
	}
	
	void setActive(boolean active) {
		this.active = active;
	}
}
