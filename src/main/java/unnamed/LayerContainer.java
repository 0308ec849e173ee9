/*
 * A layered pane that rebuilds part of its content from a value of type S. refresh runs initialize
 * once, removes the children the previous populate added, calls populate while recording new
 * children, then revalidates the view made by attachTo, which must run before the first refresh.
 * Child layout runs only while the pane is visible and layoutEnabled is set, and is triggered by
 * setBounds and by showing the pane. With an active child chosen by focusChild, the preferred
 * height follows that child's content; setDimensions instead fixes both dimensions.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;

public abstract class LayerContainer<S>
extends JLayeredPane
implements Initializable,
BundleSource {
    @NotNull
    private List<Widget> children = new ArrayList<Widget>();
    /**
     * Children added by the last populate call. It is null until the first refresh, and children
     * added at other times, including in initialize, are never put in it.
     */
    @Nullable
    private List<Widget> pendingChildren;
    @Nullable
    private Widget activeChild;
    private View layout;
    /**
     * Both are -1 until set. focusChild sets height back to -1 because the height then comes from
     * the active child.
     */
    private int width = -1;
    private int height = -1;
    private boolean initialized;
    private boolean collecting;
    /**
     * Cleared while initialize and populate run, so isReady is false and layoutChildren does
     * nothing until that batch of changes is done.
     */
    private boolean layoutEnabled = true;

    /**
     * Starts hidden, so no child layout runs until setVisible(true).
     */
    public LayerContainer() {
        this.setVisible(false);
        UiTheme.styleLayeredPane(this);
        ListenerRegistry.fireEvent(this);
    }

    @NotNull
    public static LayerContainer findLayerContainer(@NotNull BundleSource bundle, @NotNull String s) {
        return (LayerContainer)ComponentPaths.findIn(bundle, s, LayerContainer.class);
    }

    public void attachTo(@NotNull ScrollContainer s) {
        this.layout = ComponentAnchor.create(s, "||<>m<>,||<>m<>");
        this.layout.setViewOnly(this);
    }

    @Override
    public void initialize() {
    }

    public void refresh(S s) {
        if (!this.initialized) {
            this.initialized = true;
            // initialize runs with layout off and before collecting is set, so the children it
            // adds stay across refreshes.
            this.layoutEnabled = false;
            this.initialize();
            this.layoutEnabled = true;
        }
        this.clearPending(s);
        // children added while populating are remembered so the next refresh can remove them
        this.collecting = true;
        this.layoutEnabled = false;
        this.populate(s);
        this.collecting = false;
        this.layoutEnabled = true;
        this.layout.revalidate();
        this.repaint();
        this.onRefresh(s);
    }

    public void onRefresh(S s) {
    }

    protected abstract void populate(S value);

    protected void clearPending(S s) {
        if (this.pendingChildren != null) {
            for (int i = 0; i < this.pendingChildren.size(); ++i) {
                this.removeChild(this.pendingChildren.get(i));
            }
        }
        this.pendingChildren = new ArrayList<Widget>();
    }

    protected void reset() {
        this.removeAllChildren();
        this.initialized = false;
    }

    public void setDimensions(int width, int height) {
        this.activeChild = null;
        this.width = width;
        this.height = height;
        this.setPreferredSize(new Dimension(this.width, this.height));
        this.validate();
    }

    public void focusChild(@NotNull Widget child, int newWidth) {
        // Checked before any field changes, since the child is later cast to Component to read its
        // bounds.
        if (!(child instanceof Component)) {
            throw new ClassCastException("must be instance of Component");
        }
        // Layout is forced here even when called during populate, then the previous flag is
        // restored.
        boolean previous = this.layoutEnabled;
        this.layoutEnabled = true;
        this.layoutChildren();
        this.layoutEnabled = previous;
        this.activeChild = child;
        this.width = newWidth;
        this.height = -1;
        this.updateBounds();
    }

    // Measures the active child at unbounded height to size this pane to its content
    private void updateBounds() {
        if (this.activeChild == null) {
            return;
        }
        View childLayout = this.activeChild.getView();
        // First lays the child out at width max(requested, current) and height 65535, reads its
        // bounds, then lays it out again at the pane's real size. For example, bounds y 10 and
        // height 200 with a south gap of 8 give a preferred height of 218.
        childLayout.layout(0, 0, this.computeWidth(), this.computeHeight());
        Rectangle bounds = ((Component)this.activeChild).getBounds();
        childLayout.layout(0, 0, this.getWidth(), this.getHeight());
        int bottom = bounds.y + bounds.height;
        if (childLayout instanceof ComponentAnchor) {
            bottom += ((ComponentAnchor)childLayout).getGapSouth();
        }
        this.setPreferredSize(new Dimension(this.width, bottom));
        this.validate();
    }

    public Object getIndex() {
        return -1;
    }

    private int computeWidth() {
        if (this.activeChild == null) {
            return this.getWidth();
        }
        return Math.max(this.width, this.getWidth());
    }

    private int computeHeight() {
        if (this.activeChild == null) {
            return this.getHeight();
        }
        return 65535;
    }

    @Override
    public void refreshTheme() {
        this.setBackground(UiTheme.getTextColor());
        for (int i = 0; i < this.children.size(); ++i) {
            this.children.get(i).refreshTheme();
        }
    }

    @Override
    public void refreshLanguage() {
        for (int i = 0; i < this.children.size(); ++i) {
            this.children.get(i).refreshLanguage();
        }
    }

    @NotNull
    public LayerContainer tag(@NotNull String s) {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public LayerContainer title(@NotNull String s) {
        throw Lines.UNSUPPORTED;
    }

    @Override
    @NotNull
    public String getTitle() {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public LayerContainer named(String s) {
        this.setName(s);
        return this;
    }

    @Override
    public void addChild(Widget child) {
        this.addChildAt(child, 0);
    }

    /**
     * index goes to setLayer as the layer number, not a position in children; addChild always uses
     * layer 0. While collecting, pendingChildren is non-null because clearPending has just created
     * it.
     */
    public void addChildAt(Widget child, int index) {
        this.children.add(child);
        this.setLayer((Component)child, index);
        this.add((Component)child);
        if (this.collecting) {
            this.pendingChildren.add(child);
        }
    }

    @Override
    public void removeAllChildren() {
        // Nested bundles are emptied and attachable children ticked before each child is removed
        // and told via onResize. The list is then replaced, so a reference taken from getChildren
        // keeps the old entries.
        for (int i = 0; i < this.children.size(); ++i) {
            Widget child = this.children.get(i);
            if (child instanceof BundleSource) {
                ((BundleSource)child).removeAllChildren();
            }
            if (child instanceof Attachable) {
                ((Attachable)child).tick();
            }
            this.remove((Component)child);
            child.onResize();
        }
        this.children = new ArrayList<Widget>();
    }

    @Override
    public void removeChild(Widget child) {
        this.children.remove(child);
        if (child instanceof BundleSource) {
            ((BundleSource)child).removeAllChildren();
        }
        if (child instanceof Attachable) {
            ((Attachable)child).tick();
        }
        this.remove((Component)child);
        child.onResize();
    }

    @Override
    public void layoutChildren() {
        if (!this.isReady()) {
            return;
        }
        for (int i = 0; i < this.children.size(); ++i) {
            this.children.get(i).getView().layout(0, 0, this.getWidth(), this.getHeight());
        }
        this.updateBounds();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            this.layoutChildren();
        }
    }

    @Override
    @NotNull
    public List<Widget> getChildren() {
        return this.children;
    }

    @Override
    public boolean isReady() {
        return this.isVisible() && this.layoutEnabled;
    }

    @Override
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        this.layoutChildren();
    }

    @Override
    public View getView() {
        return this.layout;
    }

    public List<Widget> getPendingChildren() {
        return this.pendingChildren;
    }

    @Override
    @NotNull
    public Widget addButton(String s) {
        return this.named(s);
    }

    /**
     * addLabel and addPanel route to title and tag, which throw Lines.UNSUPPORTED; addButton only
     * sets this pane's name.
     */
    @Override
    @NotNull
    public Widget addLabel(@NotNull String s) {
        return this.title(s);
    }

    @Override
    @NotNull
    public Widget addPanel(@NotNull String s) {
        return this.tag(s);
    }
}
