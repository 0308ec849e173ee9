/*
 * Content panel inside a ScrollContainer that can stay pinned a set number of pixels below the
 * visible top while the page scrolls. On construction it walks up through View nodes to the
 * enclosing ScrollContainer and throws if it reaches a frame first. Every later setBounds passes
 * the requested y through clampToTop.
 */
package unnamed;

import java.awt.Color;

public class ScrollChildPanel extends ContentPanel
{
    private ScrollContainer scroll;
    /**
     * Pixels below the visible top at which the panel stays; 0 by default.
     */
    private int offset;

    public ScrollChildPanel(@NotNull final View view)
    {
        this(view, 0);
    }

    public ScrollChildPanel(@NotNull final View view, final Color color)
    {
        this(view, 0, color);
    }

    public ScrollChildPanel(@NotNull final View view, final int offset)
    {
        super(view);
        this.offset = offset;
        this.findScrollParent();
    }

    public ScrollChildPanel(@NotNull final View view, final int offset, final Color color)
    {
        super(view, color);
        this.offset = offset;
        this.findScrollParent();
    }

    private void findScrollParent()
    {
        BundleSource bundleSource;
        // Each step moves to the node owning the current View; the walk stops at the first
        // ScrollContainer or BaseFrame.
        for (bundleSource = this.getView().getNode(); !(bundleSource instanceof ScrollContainer) && !(bundleSource instanceof BaseFrame); bundleSource = bundleSource.getView().getNode())
        {
        }
        if (bundleSource instanceof BaseFrame)
        {
            throw new IllegalArgumentException("no child of MScroll");
        }
        this.scroll = (ScrollContainer) bundleSource;
    }

    @Override
    public void setBounds(int n, int i, final int n2, final int n3)
    {
        // scroll is still null while the superclass constructor runs, because findScrollParent
        // comes after it, so bounds set then are not clamped.
        if (this.scroll != null)
        {
            i = this.scroll.clampToTop(this.offset, i);
        }
        super.setBounds(n, i, n2, n3);
    }
}
