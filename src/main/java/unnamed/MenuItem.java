/*
 * Themed menu entry whose text is set directly or looked up by translation key; the key is kept so
 * refreshText can look it up again.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class MenuItem extends JMenuItem {
    private String key;

    public MenuItem() {
        setFont(UiTheme.getFontLabel());
        setBorder(UiTheme.getBorderSeparator());
        applyColors();
    }

    public MenuItem(final ActionListener l) {
        this();
        this.addActionListener(l);
    }

    public void refreshText() {
        if (key != null) setKey(key);
    }

    public void applyColors() {
        setForeground(UiTheme.getStatusColor());
        setBackground(UiTheme.getSubtleColor());
    }

    public @NotNull MenuItem setItemText(final String title) {
        this.setText(title);
        return this;
    }

    /**
     * Looks up "me." plus the key, so key "copy" translates "me.copy".
     */
    public @NotNull MenuItem setKey(final String key) {
        this.key = key;
        this.setText(Translations.translate("me." + key));
        return this;
    }
}
