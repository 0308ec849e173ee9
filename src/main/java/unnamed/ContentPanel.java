/*
 * A panel with no layout manager that holds Widget children, tracks them in a list and positions
 * each through its View whenever its bounds change or it becomes visible. It attaches itself to
 * its own View on construction and passes theme and language refreshes down to its children. It
 * can carry a tooltip whose text comes from a translation key, and that text is applied again on a
 * language refresh. Title setters are not supported, and the tooltip key doubles as the title.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class ContentPanel extends JPanel implements Tooltipped, BundleSource
{
    @NotNull
    private List<Widget> children;
    /**
     * View this panel is attached to; attachLayout replaces it.
     */
    private View layout;
    /**
     * Style used to apply tooltip text; either tooltip setter sets it.
     */
    private TooltipText tooltips;
    /**
     * Only setTooltip sets this key; it stays null after setTooltips, so that tooltip is not
     * reapplied on a language refresh.
     */
    private String tooltipKey;

    public ContentPanel(@NotNull final View view, final Color color)
    {
        this(view);
        this.setBackground(color);
        // With this constructor the event fires twice: once in the delegated constructor and again
        // after the colour is set.
        ListenerRegistry.fireEvent(this);
    }

    public ContentPanel(@NotNull final View layout)
    {
        this.children = new ArrayList<Widget>();
        // Not focusable, positioned by hand, and opaque so its background colour is painted.
        this.setFocusable(false);
        this.setLayout(null);
        this.setOpaque(true);
        // The View is told about this panel before it is stored.
        layout.attachView(this);
        this.layout = layout;
        ListenerRegistry.fireEvent(this);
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
        // Needs both a key and a style; the key is prefixed with "pa.tt." in the same way as in
        // setTooltip.
        if (this.tooltipKey != null && this.tooltips != null)
        {
            this.tooltips.reapplyText(this, "pa.tt." + this.tooltipKey);
        }
        for (int i = 0; i < this.children.size(); ++i)
        {
            this.children.get(i).refreshLanguage();
        }
    }

    @NotNull
    public ContentPanel setTitleKey(@NotNull final String s)
    {
        // Panels have no title; both title setters throw Lines.UNSUPPORTED.
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public ContentPanel setTitleText(@NotNull final String s)
    {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public ContentPanel setComponentName(final String s)
    {
        this.setName(s);
        return this;
    }

    @Override
    public String getTitle()
    {
        // Reports the tooltip key as the title, so it is null when no key was set.
        return this.tooltipKey;
    }

    @Override
    public void addChild(final Widget c)
    {
        this.children.add(c);
        this.add((Component) c);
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
        // Readiness is just visibility, so a hidden panel skips layout until it is shown.
        if (!this.isReady())
        {
            return;
        }
        for (int i = 0; i < this.children.size(); ++i)
        {
            // Every child gets the whole panel area from (0, 0); e.g. a 200 by 100 panel lays out
            // each child over 200 by 100.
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

    @NotNull
    public ContentPanel setTooltip(@NotNull final String s, @NotNull final TooltipText tooltipText)
    {
        this.tooltips = tooltipText;
        this.tooltipKey = s;
        // Key and style are stored before the text is applied, so refreshLanguage can later
        // reapply the same key.
        tooltipText.applyText(this, "pa.tt." + s);
        return this;
    }

    @NotNull
    public ContentPanel setTooltips(@NotNull final TooltipText tooltipText)
    {
        this.tooltips = tooltipText;
        // The style is applied as a whole, without a key.
        tooltipText.applyTo(this);
        return this;
    }

    @NotNull
    @Override
    public Point getToolTipLocation(final MouseEvent mouseEvent)
    {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle()
    {
        return this.tooltips;
    }

    @Override
    public void setBounds(final int n, final int n2, final int width, final int height)
    {
        // Every bounds change, including a pure move, lays the children out again.
        super.setBounds(n, n2, width, height);
        this.layoutChildren();
    }

    @Override
    public View getView()
    {
        return this.layout;
    }

    public void attachLayout(final View view)
    {
        this.layout = view;
        // Unlike in the constructor, the new View is attached with setViewOnly.
        this.layout.setViewOnly(this);
    }

    @NotNull
    public static ContentPanel findPanel(@NotNull final BundleSource bundleSource, @NotNull final String s)
    {
        // Looks up a ContentPanel by a path string under the given container and casts the result.
        return (ContentPanel) ComponentPaths.findIn(bundleSource, s, ContentPanel.class);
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
        // panel.
        return this.setTitleText(s);
    }

    @NotNull
    @Override
    public Widget addPanel(@NotNull final String s)
    {
        return this.setTitleKey(s);
    }

    @NotNull
    @Override
    public Tooltipped withTooltip(@NotNull final String s, @NotNull final TooltipText tooltipText)
    {
        return this.setTooltip(s, tooltipText);
    }

    @NotNull
    @Override
    public Tooltipped withTooltip(@NotNull final TooltipText tooltipText)
    {
        return this.setTooltips(tooltipText);
    }
}
