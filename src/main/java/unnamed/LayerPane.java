/*
 * Layered-pane form of the same Widget container: it holds children without a layout manager, lays
 * each over its whole area through its View when resized or shown, and passes theme and language
 * refreshes down. New children go to position 0 of the pane, so the latest one is painted above
 * the earlier ones, while the tracking list keeps insertion order. It has no title and no tooltip.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;

public class LayerPane extends JLayeredPane implements BundleSource
{
    @NotNull
    private ArrayList<Widget> children;
    @NotNull
    private final View layout;

    public LayerPane(@NotNull final View layout)
    {
        this.children = new ArrayList<Widget>();
        this.setFocusable(false);
        this.setLayout(null);
        this.setOpaque(true);
        layout.attachView(this);
        this.layout = layout;
        ListenerRegistry.fireEvent(this);
    }

    /**
     * The index goes to Container.add while the list is still appended to, so list order and
     * component order can differ.
     */
    public void addChild(final Widget c, final int index)
    {
        this.children.add(c);
        this.add((Component) c, index);
    }

    @Override
    public void refreshTheme()
    {
        for (int i = 0; i < this.children.size(); ++i)
        {
            this.children.get(i).refreshTheme();
        }
    }

    @Override
    public void refreshLanguage()
    {
        for (int i = 0; i < this.children.size(); ++i)
        {
            this.children.get(i).refreshLanguage();
        }
    }

    @NotNull
    public LayerPane setTitleKey(@NotNull final String s)
    {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public LayerPane setTitleText(@NotNull final String s)
    {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public LayerPane setComponentName(final String s)
    {
        this.setName(s);
        return this;
    }

    @Nullable
    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public void addChild(final Widget c)
    {
        this.children.add(c);
        // Position 0 is the front of the component order, which Swing paints on top within the
        // layer.
        this.add((Component) c, 0);
    }

    @Override
    public void removeAllChildren()
    {
        // Nested containers are emptied and Attachable children ticked before each child is
        // detached; the list is replaced after the loop rather than changed while it is walked.
        for (int i = 0; i < this.children.size(); ++i)
        {
            final Widget c = this.children.get(i);
            if (c instanceof BundleSource)
            {
                ((BundleSource) c).removeAllChildren();
            }
            if (c instanceof Attachable)
            {
                ((Attachable) c).tick();
            }
            this.remove((Component) c);
            c.onResize();
        }
        this.children = new ArrayList<Widget>();
    }

    @Override
    public void removeChild(final Widget c)
    {
        this.children.remove(c);
        if (c instanceof BundleSource)
        {
            ((BundleSource) c).removeAllChildren();
        }
        if (c instanceof Attachable)
        {
            ((Attachable) c).tick();
        }
        this.remove((Component) c);
        c.onResize();
    }

    @Override
    public void layoutChildren()
    {
        // Readiness is just visibility, so a hidden pane skips layout until it is shown.
        if (!this.isReady())
        {
            return;
        }
        for (int i = 0; i < this.children.size(); ++i)
        {
            // Every child's View gets the full pane area from (0, 0), so stacked children overlap.
            this.children.get(i).getView().layout(0, 0, this.getWidth(), this.getHeight());
        }
    }

    @Override
    public void setVisible(final boolean b)
    {
        super.setVisible(b);
        if (b)
        {
            this.layoutChildren();
        }
    }

    @NotNull
    @Override
    public List<Widget> getChildren()
    {
        return this.children;
    }

    @Override
    public boolean isReady()
    {
        return this.isVisible();
    }

    @Override
    public void setBounds(final int n, final int n2, final int width, final int height)
    {
        super.setBounds(n, n2, width, height);
        // Every bounds change, including a pure move, lays the children out again.
        this.layoutChildren();
    }

    @Override
    public View getView()
    {
        return this.layout;
    }

    @NotNull
    public static LayerPane findLayer(@NotNull final BundleSource bundleSource, @NotNull final String s)
    {
        // Looks up a LayerPane by a path string under the given container and casts the result.
        return (LayerPane) ComponentPaths.findIn(bundleSource, s, LayerPane.class);
    }

    @NotNull
    @Override
    public Widget addButton(final String s)
    {
        return this.setComponentName(s);
    }

    @NotNull
    @Override
    public Widget addLabel(@NotNull final String s)
    {
        // addLabel and addPanel reach the title setters and so throw; addButton only names the
        // pane.
        return this.setTitleText(s);
    }

    @NotNull
    @Override
    public Widget addPanel(@NotNull final String s)
    {
        return this.setTitleKey(s);
    }
}
