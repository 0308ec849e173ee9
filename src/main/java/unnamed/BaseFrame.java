/*
 * Base for application frames that build their content eagerly in the constructor and keep it laid
 * out as the frame is shown or resized. The constructor registers the frame with Registry2, lets
 * WindowOptions configure it, styles it, runs build and marks it ready. It then optionally shows
 * the frame and calls onInit. Children are tracked in a list beside the Swing tree, and layout
 * only runs while the frame is both built and visible; setVisible(true) and a size change seen in
 * validate lay them out again. Title keys are kept, so a language refresh can retranslate the
 * title.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public abstract class BaseFrame extends JFrame implements BundleSource
{
    /**
     * Set right after build in the constructor; isReady also needs the frame to be visible.
     */
    private final boolean ready;
    @NotNull
    private List<Widget> children;
    /**
     * Key given to setTitleKey; while it is null, refreshLanguage leaves the title alone.
     */
    private String titleKey;
    /**
     * Size seen at the last validate, starting at 0 by 0, so the first validate with a real size
     * triggers a layout.
     */
    private int lastWidth;
    private int lastHeight;

    public BaseFrame(@NotNull final DialogSize size)
    {
        // Builds options from flag value 4 with the given size and shows the frame once it is
        // built.
        this(new WindowOptions(4).withSize(size), true);
    }

    public BaseFrame(@NotNull final WindowOptions options, final boolean force)
    {
        this.children = new ArrayList<Widget>();
        // Registered first; dispose removes it again.
        Registry2.register(this);
        options.attach(this);
        options.init();
        UiTheme.styleFrame(this);
        // Closing the window is forwarded to the options' onClose.
        this.addWindowListener(new WindowCloseListener(this, options));
        // build runs inside this constructor, before any subclass constructor body or field
        // initialiser, so build cannot rely on fields the subclass sets there.
        this.build(this);
        // Until this is set, the layout calls triggered while build adds children do nothing.
        this.ready = true;
        if (force)
        {
            this.setVisible(true);
            // Only when the options carry flag 32 is the shown frame also brought to the front.
            if (options.hasFlag(32))
            {
                this.toFront();
            }
        }
        // onInit runs after the optional show, so it sees the frame visible when force is true.
        this.onInit();
        ListenerRegistry.fireEvent(this);
    }

    public abstract void build(final BaseFrame p0);

    protected void onInit()
    {
    }

    @NotNull
    public BaseFrame exitOnClose()
    {
        // 3 is JFrame's EXIT_ON_CLOSE, so closing this frame ends the application.
        this.setDefaultCloseOperation(3);
        return this;
    }

    @Override
    public void dispose()
    {
        // The frame leaves the registry before its window resources are released.
        Registry2.unregister(this);
        super.dispose();
    }

    @Override
    public void setBackground(final Color color)
    {
        super.setBackground(color);
        // The content pane covers the frame, so it gets the same colour for the colour to be seen.
        this.getContentPane().setBackground(color);
    }

    @Override
    public void refreshLanguage()
    {
        // Only a title set from a key is retranslated; a literal title stays. The children are
        // refreshed first and then laid out again.
        if (this.titleKey != null)
        {
            this.setTitle(Translations.translate("fr." + this.titleKey));
        }
        for (int i = 0; i < this.children.size(); ++i)
        {
            this.children.get(i).refreshLanguage();
        }
        this.layoutChildren();
    }

    @Override
    public void refreshTheme()
    {
        this.getContentPane().setBackground(UiTheme.getTextColor());
        // Shared UI defaults are refreshed before the frame background and the children take the
        // new theme.
        UiTheme.getUiDefaults().refresh();
        this.setBackground(UiTheme.getTextColor());
        for (int i = 0; i < this.children.size(); ++i)
        {
            this.children.get(i).refreshTheme();
        }
    }

    @NotNull
    public BaseFrame setTitleKey(@NotNull final String titleKey)
    {
        this.titleKey = titleKey;
        this.setTitle(Translations.translate("fr." + titleKey));
        this.setName(titleKey);
        return this;
    }

    @NotNull
    public BaseFrame setTitleText(@NotNull final String s)
    {
        this.setTitle(s);
        return this;
    }

    @NotNull
    public BaseFrame setComponentName(final String s)
    {
        this.setName(s);
        return this;
    }

    public String getTextKey()
    {
        return this.titleKey;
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
        for (int i = 0; i < this.children.size(); ++i)
        {
            final Widget c = this.children.get(i);
            // Nested containers are emptied first and Attachable children get tick() before each
            // child is detached; the list is replaced after the loop rather than changed while it
            // is walked.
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
        // A single child is cleared, ticked and detached in the same order as in
        // removeAllChildren.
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
        // Skipped until the frame is built and visible; setVisible(true) and validate catch up
        // later.
        if (!this.isReady())
        {
            return;
        }
        for (int i = 0; i < this.children.size(); ++i)
        {
            final View layout = this.children.get(i).getView();
            // Children without a View are skipped.
            if (layout != null)
            {
                // Each View gets the frame size less the SwingUtil offsets; e.g. an 800 by 600
                // frame gives 800 - getOffsetX() by 600 - getOffsetY().
                layout.layout(0, 0, this.getWidth() - SwingUtil.getOffsetX(), this.getHeight() - SwingUtil.getOffsetY());
            }
        }
    }

    @Override
    public void setVisible(final boolean b)
    {
        // Layout comes after super.setVisible because isReady needs isVisible() to be true.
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
        return this.isVisible() && this.ready;
    }

    @Override
    public void validate()
    {
        super.validate();
        // Layout is repeated only when the size differs from the last validate; e.g. a 1024 by 768
        // frame validated twice is laid out once.
        if (this.getWidth() != this.lastWidth || this.getHeight() != this.lastHeight)
        {
            this.lastWidth = this.getWidth();
            this.lastHeight = this.getHeight();
            this.layoutChildren();
        }
    }

    @NotNull
    @Override
    public View getView()
    {
        throw Lines.UNSUPPORTED;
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
        return this.setTitleText(s);
    }

    @NotNull
    @Override
    public Widget addPanel(@NotNull final String s)
    {
        return this.setTitleKey(s);
    }
}
