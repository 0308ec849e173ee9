/*
 * Anchor carrying a priority: when its node is a LayerContainer, attachView inserts the widget
 * through addChildAt with that priority instead of attaching it plainly. The create methods choose
 * horizontal and vertical reference widgets from the first character of the parameter string, the
 * same way ImageView's do, and pass the priority through.
 */
package unnamed;

import java.awt.Container;

public class SpecialView extends ComponentAnchor {
    /**
     * Handed unchanged to addChildAt; set only by the constructor.
     */
    private int priority;

    protected SpecialView(@NotNull final char[] params, @NotNull final BundleSource node, @NotNull final Widget horizontal, @NotNull final Widget vertical, final int flags, final int priority) {
        super(params, node, horizontal, vertical, flags);
        this.priority = priority;
    }

    /**
     * 'H' and 'V' pair the source with its layout parent and use flags 1, 'B' uses the source for
     * both with flags 1; an empty string fails at code[0].
     */
    @NotNull
    @Contract(value = "_, _, _ -> new")
    public static SpecialView create(@NotNull final String params, @NotNull final Widget sourceView, final int priority) {
        final char[] code = params.toCharArray();
        if (code[0] == 'H') {
            return new SpecialView(code, sourceView.getView().node, sourceView, findLayoutParent(sourceView), 1, priority);
        } else if (code[0] == 'V') {
            return new SpecialView(code, sourceView.getView().node, findLayoutParent(sourceView), sourceView, 1, priority);
        }

        return new SpecialView(code, sourceView.getView().node, sourceView, sourceView,
                code[0] == 'B' ? 1 : 0,
                priority);
    }

    /**
     * Throws IllegalArgumentException unless the destination shares the source's node and the code
     * does not start with 'A'..'Z'.
     */
    @NotNull
    @Contract(value = "_, _, _, _ -> new")
    public static SpecialView create(@NotNull final String params, @NotNull final Widget sourceView, @NotNull final Widget destView, final int priority) {
        final BundleSource node = sourceView.getView().node;
        final char[] code = params.toCharArray();
        if (node == destView.getView().node) {
            if (code[0] < 'A' || code[0] > 'Z') {
                return new SpecialView(code, node, sourceView, destView, 0, priority);
            }
        }

        throw new IllegalArgumentException();
    }

    @NotNull
    @Contract(value = "_, _, _, _, _ -> new")
    public static SpecialView create(@NotNull final BundleSource node, @NotNull final String params, @NotNull final Widget sourceView, @NotNull final Widget destView, final int priority) {
        return new SpecialView(params.toCharArray(), node, sourceView, destView, 0, priority);
    }

    @NotNull
    @Contract(value = "_, _, _ -> new")
    public static SpecialView create(@NotNull final BundleSource node, @NotNull final String params, final int priority) {
        return new SpecialView(params.toCharArray(), node, node, node, 0, priority);
    }

    /**
     * Attachable widgets attach to the node first, which must be a Container or this throws; the
     * view is stored before either check.
     */
    @NotNull
    @Override
    public View attachView(@NotNull final Widget view) {
        this.view = view;
        if (view instanceof Attachable) {
            if (node instanceof Container) {
                ((Attachable) view).attach((Container) node);
            } else {
                throw new IllegalArgumentException("IView instance " + node.getName() + " doesn't inherit from container");
            }
        }

        if (node instanceof LayerContainer) {
            ((LayerContainer) node).addChildAt(view, priority);
        } else {
            node.attachView(this.view);
        }
        return this;
    }

    public int getPriority() {
        return priority;
    }
}
