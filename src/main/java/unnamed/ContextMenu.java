/*
 * Popup menu that opens on a third-button click over the components it is attached to, and keeps
 * the items it creates so their texts can be re-translated. Its constructor registers it with
 * PopupRegistry, whose refresh calls reach refreshItems. attachListeners gives each component its
 * own PopupMouseAdapter and records the pair, so detachListeners can remove exactly those
 * listeners; show then notifies any ShownListener.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ContextMenu extends JPopupMenu {
    /**
     * Created by the first addShownListener call and null until then.
     */
    private LinkedList<ShownListener> shownListeners;
    @NotNull
    private LinkedList<Pair<Component, MouseListener>> mouseBindings = new LinkedList<>();
    /**
     * Filled only by this class's add helpers; separators are not tracked.
     */
    @NotNull
    private final LinkedList<JMenuItem> menuItems = new LinkedList<>();

    public ContextMenu() {
        PopupRegistry.addPopup(this);
        setBorder(UiTheme.getBorderError());
        applyColors();
    }

    /**
     * Items whose translation key was never set keep their current text.
     */
    public void refreshItems() {
        for (final JMenuItem item : menuItems) {
            if (item instanceof SubMenu) {
                ((SubMenu) item).refreshText();
            } else if (item instanceof MenuItem) {
                ((MenuItem) item).refreshText();
            }
        }
    }

    public void applyColors() {
        setBackground(UiTheme.getSubtleColor());
    }

    public @NotNull MenuItem addMenuItem(final String text) {
        final MenuItem item = new MenuItem().setItemText(text);
        menuItems.add(item);
        add(item);

        return item;
    }

    public @NotNull SubMenu addSubMenu() {
        final SubMenu menu = new SubMenu();
        menuItems.add(menu);
        add(menu);
        return menu;
    }

    public @NotNull SubMenu addNamedSubMenu(final String title) {
        final SubMenu menu = new SubMenu().setLabelText(title);
        menuItems.add(menu);
        add(menu);
        return menu;
    }

    public void addSeparator() {
        add(new MenuSeparator());
    }

    /**
     * Depth-first: Container children are descended into, other children get a listener directly,
     * and the target itself gets one last.
     */
    public void attachListenersRecursive(@NotNull final Container target) {
        final int n = target.getComponentCount();
        for (int i = 0; i < n; ++i) {
            if (target.getComponent(i) instanceof Container) {
                attachListenersRecursive((Container) target.getComponent(i));
            } else {
                attachListeners(target.getComponent(i));
            }
        }
        attachListeners(target);
    }

    public void attachListeners(@NotNull final Component... targets) {
        for (final Component target : targets) {
            final PopupMouseAdapter l = new PopupMouseAdapter(this);
            mouseBindings.add(new Pair<>(target, l));
            target.addMouseListener(l);
        }
    }

    /**
     * Focus is requested on the source before the menu appears at the click point, in the source's
     * coordinates.
     */
    void handlePopupTrigger(final MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON3) {
            final JComponent component = (JComponent) e.getSource();
            component.requestFocus();
            this.show(component, e.getX(), e.getY());
        }
    }

    @Override
    public void show(final Component invoker, final int x, final int y) {
        super.show(invoker, x, y);

        if (shownListeners != null) {
            for (final ShownListener listener : shownListeners) {
                listener.shown();
            }
        }
    }

    public void addShownListener(final ShownListener listener) {
        if (shownListeners == null) shownListeners = new LinkedList<>();

        shownListeners.add(listener);
    }

    /**
     * The list is replaced afterwards, so a second call removes nothing twice.
     */
    public void detachListeners() {
        for (final Pair<Component, MouseListener> mouseBinding : mouseBindings) {
            mouseBinding.getFirst().removeMouseListener(mouseBinding.getSecond());
        }

        mouseBindings = new LinkedList<>();
    }

    /**
     * Routes the string overload through addMenuItem so those items are refreshed too.
     */
    @NotNull
    @Override
    public JMenuItem add(final String text) {
        return addMenuItem(text);
    }
}
