/*
 * Themed nested menu with the same item, submenu and separator helpers as ContextMenu but no list
 * of its children, so a ContextMenu refresh re-translates only this menu's own title.
 */
package unnamed;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class SubMenu extends JMenu {
    private String key;

    public SubMenu() {
        setFont(UiTheme.getFontBold());
        setBorder(UiTheme.getBorderSeparator());
        // The popup holding the children gets its own border here and its own background in
        // applyColors.
        getPopupMenu().setBorder(UiTheme.getBorderError());
        applyColors();
    }

    public void refreshText() {
        if (key != null) setKey(key);
    }

    public void applyColors() {
        setForeground(UiTheme.getStatusColor());
        setBackground(UiTheme.getSubtleColor());
        getPopupMenu().setBackground(UiTheme.getSubtleColor());
    }

    public @NotNull MenuItem addMenuItem(final String text) {
        final MenuItem item = new MenuItem().setItemText(text);
        add(item);

        return item;
    }

    public @NotNull SubMenu addSubMenu() {
        final SubMenu menu = new SubMenu();
        add(menu);
        return menu;
    }

    public @NotNull SubMenu addNamedSubMenu(final String title) {
        final SubMenu menu = new SubMenu().setLabelText(title);
        add(menu);
        return menu;
    }

    public void addSeparator() {
        add(new MenuSeparator());
    }

    public @NotNull SubMenu setLabelText(final String title) {
        setText(title);
        return this;
    }

    /**
     * Stores the key so refreshText can translate "me." plus it again; setLabelText sets plain
     * text without a key.
     */
    public @NotNull SubMenu setKey(final String key) {
        this.key = key;
        setText(Translations.translate("me." + key));
        return this;
    }

    @Override
    @NotNull
    public JMenuItem add(final String s) {
        return addMenuItem(s);
    }
}
