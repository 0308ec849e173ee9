/*
 * Base for fixed-size, non-resizable Swing dialogs whose content is built lazily the first time
 * they are shown. Subclasses implement build to add Widget children. setVisible runs buildOnce on
 * the event dispatch thread, which calls onCreate, build, a first layout and onInit in that order.
 * Children are kept in a list beside the Swing component tree. They are laid out over the whole
 * dialog on each resize through ResizeListener and passed language and theme refreshes.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public abstract class AppDialog extends JDialog implements BundleSource
{
    /**
     * Widgets added through addChild, in insertion order; layout and refresh passes walk this
     * list.
     */
    @NotNull
    private List<Widget> children;
    /**
     * Set once build has run; it stops a second build and is what isReady reports.
     */
    private boolean ready;

    public AppDialog(final Frame frame, @NotNull final DialogSize size)
    {
        // Dialogs from this constructor are modal.
        this(frame, size, true);
    }

    public AppDialog(final Frame frame, @NotNull final DialogSize size, final boolean force)
    {
        // The size preset is turned into its Dimension, and the flag becomes the modal argument of
        // the last constructor.
        this(frame, size.getDimension(), force);
    }

    public AppDialog(final Frame frame, final Dimension size, final boolean modal)
    {
        super(frame, modal);
        this.children = new ArrayList<Widget>();
        this.getContentPane().setBackground(UiTheme.getTextColor());
        this.setIconImages(UiTheme.getIconImages());
        // With a null layout, children are placed by their Views in layoutChildren rather than by
        // a Swing layout manager.
        this.setLayout(null);
        this.setSize(size);
        this.setResizable(false);
        // A null argument centres the dialog on the screen; this follows setSize so the final size
        // is centred.
        this.setLocationRelativeTo(null);
        // Lays the children out again whenever the dialog is resized.
        this.addComponentListener(new ResizeListener(this));
        ListenerRegistry.fireEvent(this);
    }

    /**
     * Builds the dialog when it is shown the first time: the constructors of the dialogs set the fields build() reads
     * only after this constructor has run.
     */
    @Override
    public void setVisible(final boolean visible)
    {
        // Only the first show builds; later shows and any hide go straight to the superclass.
        if (visible && !this.ready)
        {
            // build touches Swing components, so it runs on the event dispatch thread;
            // invokeAndWait blocks until it finishes, so the dialog is not shown empty.
            if (SwingUtilities.isEventDispatchThread())
            {
                this.buildOnce();
            }
            else
            {
                try
                {
                    SwingUtilities.invokeAndWait(this::buildOnce);
                }
                catch (final InterruptedException | InvocationTargetException e)
                {
                    // Interruption or an exception from build is rethrown unchecked, and the
                    // dialog is then not shown.
                    throw new IllegalStateException(e);
                }
            }
        }
        super.setVisible(visible);
    }

    private void buildOnce()
    {
        // Checked again because two callers off the event thread can both pass the check in
        // setVisible before either queued build runs; the second then does nothing.
        if (!this.ready)
        {
            this.onCreate();
            this.build(this);
            // ready is set before the first layout and onInit, so isReady already reports true
            // while they run.
            this.ready = true;
            this.layoutChildren();
            this.onInit();
        }
    }

    protected void onCreate()
    {
    }

    public abstract void build(final AppDialog p0);

    public void onInit()
    {
    }

    @NotNull
    public AppDialog showDialog()
    {
        // For a modal dialog setVisible(true) blocks until the dialog closes; running it on a new
        // thread lets this return at once, possibly before the dialog is built or visible.
        new Thread(() -> this.setVisible(true)).start();
        return this;
    }

    @Override
    @NotNull
    public List<Widget> getChildren()
    {
        return this.children;
    }

    @Override
    public void refreshLanguage()
    {
        for (int i = 0; i < this.children.size(); ++i)
        {
            this.children.get(i).refreshLanguage();
        }
    }

    @Override
    public void refreshTheme()
    {
        this.getContentPane().setBackground(UiTheme.getTextColor());
        for (int i = 0; i < this.children.size(); ++i)
        {
            this.children.get(i).refreshTheme();
        }
    }

    @Override
    public int getDesiredWidth()
    {
        // Dialogs do not report a desired size; callers get Lines.UNSUPPORTED.
        throw Lines.UNSUPPORTED;
    }

    @Override
    public int getDesiredHeight()
    {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    @Override
    public View getView()
    {
        throw Lines.UNSUPPORTED;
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
        // Each child is detached and gets onResize; the list is replaced after the loop rather
        // than changed while it is walked.
        for (int i = 0; i < this.children.size(); ++i)
        {
            final Widget c = this.children.get(i);
            this.remove((Component) c);
            c.onResize();
        }
        this.children = new ArrayList<Widget>();
    }

    @Override
    public void removeChild(final Widget c)
    {
        // The widget leaves the list and gets onResize before its component is removed from the
        // dialog.
        this.children.remove(c);
        c.onResize();
        this.remove((Component) c);
    }

    @Override
    public void layoutChildren()
    {
        for (int i = 0; i < this.children.size(); ++i)
        {
            // Each child's View gets the dialog area from (0, 0), less the SwingUtil tip offsets;
            // e.g. a 400 by 300 dialog gives every child 400 - getTipX() by 300 - getTipY().
            this.children.get(i).getView().layout(0, 0, this.getWidth() - SwingUtil.getTipX(), this.getHeight() - SwingUtil.getTipY());
        }
    }

    @NotNull
    public AppDialog setTitleKey(@NotNull final String s)
    {
        // The title is the translation of the key prefixed with "fr."; the bare key becomes the
        // component name. The key is not stored, so refreshLanguage leaves this title as it is.
        this.setTitle(Translations.translate("fr." + s));
        this.setName(s);
        return this;
    }

    @NotNull
    public AppDialog setTitleText(@NotNull final String s)
    {
        this.setTitle(s);
        return this;
    }

    @NotNull
    public AppDialog setComponentName(final String s)
    {
        this.setName(s);
        return this;
    }

    @Override
    public boolean isReady()
    {
        return this.ready;
    }

    @Nullable
    public String getTextKey()
    {
        // Dialogs record no title key, so this is always null.
        return null;
    }

    @NotNull
    @Override
    public Widget addButton(final String s)
    {
        // addButton only names the dialog, addLabel sets a literal title and addPanel sets a
        // translated title from a key.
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
