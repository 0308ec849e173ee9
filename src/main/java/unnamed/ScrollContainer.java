/*
 * Scroll pane that shows one of several LayerContainer pages in its viewport and acts as a Widget
 * container by forwarding added children to the current page. setPages sets the pages, and
 * selectPage hides every other page, installs the chosen one in a new GatedViewport and refreshes
 * it with a selection value. The static create methods also install one DefaultSelection page and
 * select it; current stays null until a page is selected. Arrow keys scroll by 40 pixels through
 * ScrollAction. clampToTop and computeOffsets let child panels stay pinned below the visible top
 * while the page scrolls.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.InputMap;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class ScrollContainer extends JScrollPane implements BundleSource
{
    /**
     * Action names paired by index with the key codes below; the index also tells ScrollAction
     * which scroll bar and direction to use.
     */
    private static final String[] KEY_NAMES;
    /**
     * AWT virtual key codes for the up, down, left and right arrows, in the same order as
     * KEY_NAMES.
     */
    private static final int[] KEY_CODES;
    /**
     * Step in pixels; the constructor and ScrollAction use the same value 40 as literals.
     */
    private static final int UNIT_INCREMENT = 40;
    private final View layout;
    /**
     * Set true only at the end of the constructor, and isReady needs it, so layout calls made
     * while constructing do nothing.
     */
    private final boolean enabled;
    @NotNull
    private ArrayList<LayerContainer> pages;
    /**
     * Page shown in the viewport; it is null until selectPage runs, so addChild, clampToTop,
     * computeOffsets and applySize need a selected page first.
     */
    private LayerContainer current;
    /**
     * Package-private scroll and drag state; in this file only autoScroll is written, true by
     * default and through setAutoScroll.
     */
    boolean autoScroll;
    boolean dragging;
    Point pressPoint;
    Point dragPoint;

    public ScrollContainer(@NotNull final BundleSource bundleSource)
    {
        // Uses a default anchor spec under the given parent; unlike create, the constructors
        // select no page.
        this(ComponentAnchor.create(bundleSource, "||<>m<>,||<>m<>"), true);
    }

    public ScrollContainer(final View view)
    {
        this(view, true);
    }

    public ScrollContainer(final View layout, final boolean b)
    {
        this.pages = new ArrayList<LayerContainer>();
        this.autoScroll = true;
        this.layout = layout;
        this.layout.attachView(this);
        UiTheme.styleScrollPane(this);
        // Both bars step 40 pixels per unit, the same step the arrow-key actions use.
        this.getVerticalScrollBar().setUnitIncrement(40);
        this.getHorizontalScrollBar().setUnitIncrement(40);
        if (b)
        {
            this.enableArrowKeys();
        }
        this.enabled = true;
        ListenerRegistry.fireEvent(this);
    }

    @NotNull
    public static ScrollContainer create(@NotNull final BundleSource bundleSource)
    {
        return create(ComponentAnchor.create(bundleSource, "||<>m<>,||<>m<>"), true);
    }

    @NotNull
    public static ScrollContainer create(final View view)
    {
        return create(view, true);
    }

    @NotNull
    public static ScrollContainer create(final View view, final boolean b)
    {
        final ScrollContainer scrollContainer = new ScrollContainer(view, b);
        // A single DefaultSelection page is installed and selected, so the container can take
        // children right away.
        scrollContainer.setPages(new LayerContainer[]{new DefaultSelection()});
        scrollContainer.selectPage(0);
        return scrollContainer;
    }

    @NotNull
    public static ScrollContainer find(@NotNull final BundleSource bundleSource, @NotNull final String s)
    {
        return (ScrollContainer) ComponentPaths.findIn(bundleSource, s, ScrollContainer.class);
    }

    public void setPages(@NotNull final LayerContainer... a)
    {
        // The varargs array is copied into a new list, and each page is attached to this pane;
        // current is left unchanged, so selectPage is still needed.
        this.pages = new ArrayList<LayerContainer>(Arrays.asList(a));
        for (final LayerContainer layerContainer : a)
        {
            layerContainer.attachTo(this);
        }
    }

    public void selectPage(final int n)
    {
        // The index is into the pages list; an index outside it throws IndexOutOfBoundsException.
        this.selectPage(this.pages.get(n));
    }

    public void selectPage(final int n, final Object o)
    {
        this.selectPage(this.pages.get(n), o);
    }

    public void selectPage(@NotNull final LayerContainer layerContainer)
    {
        // Uses the page's own index as the selection value, e.g. -1 for DefaultSelection.
        this.selectPage(layerContainer, layerContainer.getIndex());
    }

    public void selectPage(@NotNull final LayerContainer layerContainer, final Object o)
    {
        // The page is switched only when it differs from the current one, but refresh runs every
        // time, so reselecting the same page just refreshes it with the new value.
        if (!layerContainer.equals(this.current))
        {
            for (final LayerContainer layerContainer2 : this.pages)
            {
                // Exactly the chosen page is visible afterwards, if it is in the list.
                layerContainer2.setVisible(layerContainer2 == layerContainer);
            }
            this.current = layerContainer;
            this.setViewportView(layerContainer);
        }
        layerContainer.refresh(o);
    }

    @NotNull
    public ScrollContainer enableArrowKeys()
    {
        // 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so the keys work while any component in the
        // window has focus.
        final InputMap inputMap = this.getInputMap(2);
        // The order matters: ScrollAction uses models[index / 2], so indexes 0 and 1 (Up, Down)
        // move the vertical bar and 2 and 3 (Left, Right) the horizontal one.
        final BoundedRangeModel[] array = {this.getVerticalScrollBar().getModel(), this.getHorizontalScrollBar().getModel()};
        for (int i = 0; i < 4; ++i)
        {
            inputMap.put(KeyStroke.getKeyStroke(ScrollContainer.KEY_CODES[i], 0), ScrollContainer.KEY_NAMES[i]);
            this.getActionMap().put(ScrollContainer.KEY_NAMES[i], new ScrollAction(this, array, i));
        }
        return this;
    }

    @NotNull
    public ScrollContainer enableMouseDrag()
    {
        // Dragging needs both a button listener and a motion listener.
        this.addMouseListener(new MiddleDragScroller(this));
        this.addMouseMotionListener(new ScrollPointTracker(this));
        return this;
    }

    public void scrollToTop()
    {
        this.verticalScrollBar.setValue(this.verticalScrollBar.getMinimum());
    }

    public void scrollToLeft()
    {
        this.horizontalScrollBar.setValue(this.horizontalScrollBar.getMinimum());
    }

    public void scrollToBottom()
    {
        // The scroll bar model limits the value to the maximum less the visible extent, so this
        // shows the last screen.
        this.verticalScrollBar.setValue(this.verticalScrollBar.getMaximum());
    }

    public void scrollToRight()
    {
        this.horizontalScrollBar.setValue(this.horizontalScrollBar.getMaximum());
    }

    public void setAutoScroll(final boolean autoScroll)
    {
        this.autoScroll = autoScroll;
    }

    /**
     * With n the pin offset and n2 the requested y, once the page top is above n the pinned y is n
     * minus page y, used unless n2 is already lower. E.g. page y -100 and offset 20 give 120: a
     * request of 50 becomes 120, while 150 stays 150; with page y 30 the request is returned
     * unchanged.
     */
    public int clampToTop(final int n, final int n2)
    {
        final int y = this.current.getY();
        if (y < n)
        {
            final int n3 = -1 * y + n;
            if (n3 > n2)
            {
                return n3;
            }
        }
        return n2;
    }

    @NotNull
    public int[] computeOffsets(final int n, final int n2, final int n3, final int n4)
    {
        final int y = this.current.getY();
        if (y < n)
        {
            final int n5 = -1 * y + n;
            if (n5 > n3)
            {
                // E.g. page y -100, n 20, n2 10, n3 50, n4 200: n5 is 120, above 50, so the result
                // is {120, max(0, 200 - 100 + 10 - 20)} = {120, 90}; the second value never drops
                // below 0.
                return new int[]{n5, Math.max(0, n4 + y + n2 - n)};
            }
        }
        return new int[]{n3, n4};
    }

    public void setContentSize(final int n, final int n2)
    {
        this.applySize(new Dimension(n, n2));
    }

    public void applySize(final Dimension preferredSize)
    {
        this.setPreferredSize(preferredSize);
        // The same size goes to the pane and to the current page.
        this.current.setPreferredSize(preferredSize);
    }

    public LayerContainer currentPage()
    {
        return this.current;
    }

    @Override
    public void setBounds(final int n, final int n2, final int n3, final int n4)
    {
        super.setBounds(n, n2, n3, n4);
        this.layoutChildren();
    }

    @Override
    public void setViewportView(final Component component)
    {
        // Each call installs a fresh GatedViewport before setting the view, so the previous page's
        // viewport is dropped.
        this.setViewport(new GatedViewport(this));
        this.getViewport().setView(component);
    }

    @Override
    public void setVisible(final boolean b)
    {
        super.setVisible(b);
        // After any visibility change the pane's View is asked to revalidate.
        this.layout.revalidate();
    }

    @Override
    public void addChild(final Widget c)
    {
        // Children go to the current page, not to the pane itself.
        this.current.addChild(c);
    }

    @Override
    public void removeAllChildren()
    {
        // Each page is emptied, ticked if Attachable and sent onResize; the pages list is then
        // replaced.
        for (int i = 0; i < this.pages.size(); ++i)
        {
            final LayerContainer layerContainer = this.pages.get(i);
            layerContainer.removeAllChildren();
            if (layerContainer instanceof Attachable)
            {
                ((Attachable) layerContainer).tick();
            }
            layerContainer.onResize();
        }
        this.pages = new ArrayList<LayerContainer>();
    }

    @Override
    public void removeChild(final Widget c)
    {
        // Only pages can be removed; any other widget is ignored.
        if (c instanceof LayerContainer)
        {
            ((LayerContainer) c).removeAllChildren();
            this.pages.remove(c);
            c.onResize();
        }
    }

    @Override
    public void layoutChildren()
    {
        // Layout is passed on to each page, which lays out its own children, only while the pane
        // is enabled and visible.
        if (!this.isReady())
        {
            return;
        }
        for (int i = 0; i < this.pages.size(); ++i)
        {
            this.pages.get(i).layoutChildren();
        }
    }

    @NotNull
    @Override
    public List<LayerContainer> getChildren()
    {
        return this.pages;
    }

    @Override
    public void updateWidth()
    {
        // Calls getDesiredWidth on every page; the returned values are not used here.
        for (int i = 0; i < this.pages.size(); ++i)
        {
            this.pages.get(i).getDesiredWidth();
        }
    }

    @Override
    public void updateHeight()
    {
        // Calls getDesiredHeight on every page; the returned values are not used here.
        for (int i = 0; i < this.pages.size(); ++i)
        {
            this.pages.get(i).getDesiredHeight();
        }
    }

    @Override
    public View getView()
    {
        return this.layout;
    }

    @Override
    public void refreshTheme()
    {
        for (int i = 0; i < this.pages.size(); ++i)
        {
            this.pages.get(i).refreshTheme();
        }
    }

    @Override
    public void refreshLanguage()
    {
        for (int i = 0; i < this.pages.size(); ++i)
        {
            this.pages.get(i).refreshLanguage();
        }
    }

    @NotNull
    public ScrollContainer setTitleKey(@NotNull final String s)
    {
        // Scroll panes have no title; both title setters throw Lines.UNSUPPORTED.
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public ScrollContainer setTitleText(@NotNull final String s)
    {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public ScrollContainer setComponentName(final String s)
    {
        this.setName(s);
        return this;
    }

    @Override
    public boolean isReady()
    {
        return this.enabled && this.isVisible();
    }

    @Nullable
    @Override
    public String getTitle()
    {
        return null;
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

    /**
     * Fills the key tables that enableArrowKeys reads by index 0 to 3.
     */
    static
    {
        KEY_NAMES = new String[]{"Up", "Down", "Left", "Right"};
        KEY_CODES = new int[]{38, 40, 37, 39};
    }
}
