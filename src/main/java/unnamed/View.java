/*
 * Base for a widget placed in a node: it stores the node, the attached widget and a preferred
 * width and height, and attachView hands the widget to the node. layout does nothing and
 * isResizable and isFixed answer false unless a subclass overrides them.
 */
package unnamed;

import java.awt.Container;

public class View {
    @NotNull
    protected final BundleSource node;
    protected Widget view;

    /**
     * Kept as char, so setters wrap into 0..65535: setWidth(-1) stores 65535 and setWidth(70000)
     * stores 4464.
     */
    protected char width; // pref
    protected char height; // pref

    public View(@NotNull final BundleSource node) {
        this.node = node;
    }

    public void revalidate() {
        node.layoutChildren();
    }

    /**
     * Attachable widgets first attach to the node, which must be a Container or
     * IllegalArgumentException follows; this.view is already set by then.
     */
    public @NotNull View attachView(@NotNull final Widget view) {
        this.view = view;

        if (view instanceof Attachable) {
            if (node instanceof Container) {
                ((Attachable) view).attach((Container) node);
            } else {
                throw new IllegalArgumentException("IView instance " + node.getName() + " doesn't inherit from container");
            }
        }

        node.attachView(this.view);
        return this;
    }

    public void layout(final int x, final int y, final int width, final int height) {
    }

    public @NotNull BundleSource getNode() {
        return this.node;
    }

    public @NotNull Widget getView() {
        return view;
    }

    public void setViewOnly(@NotNull final Widget view) {
        this.view = view;
    }

    public boolean isResizable() {
        return false;
    }

    public boolean isFixed() {
        return false;
    }

    public char getWidth() {
        return width;
    }

    public void setWidth(final int width) {
        this.width = (char) (width);
    }

    public char getHeight() {
        return height;
    }

    public void setHeight(final int height) {
        this.height = (char) (height);
    }

    public String toDebugString() {
        final StringBuilder sb = new StringBuilder();
        // Each line starts with a tab; sizes are cast to int so they print as numbers rather than
        // characters.
        sb.append('\t').append("parent: ").append(node.getName()).append('\t').append(ComponentInspector.getCreationTrace(node)).append(Lines.NEWLINE);
        sb.append('\t').append("width - pref: ").append((int) width).append(Lines.NEWLINE);
        sb.append('\t').append("height - pref: ").append((int) height).append(Lines.NEWLINE);

        return sb.toString();
    }
}
