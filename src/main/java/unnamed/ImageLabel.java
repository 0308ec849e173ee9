/*
 * JLabel that shows an ImageIcon and scales it on a background daemon thread to the size last
 * given to setTargetSize. The target size and the pending flag live under lock: setTargetSize
 * writes them and wakes the thread, which copies them, scales the source and hands the result to
 * the Swing event thread through invokeLater. The updating flag lets only one resizer start at a
 * time, and the thread ends once the resize mode is CUT. Text and tooltip come from keys under
 * "pi." and "pi.tt.", as in the other bound widgets.
 */
package unnamed;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class ImageLabel extends JLabel implements Widget, Tooltipped {

    /**
     * Monitor for targetWidth, targetHeight and pending, and the object the resizer waits on.
     */
    private final Object lock = new Object();
    /**
     * True from the start of a resizer thread until its loop ends; startResizing returns early
     * while it is set.
     */
    private final AtomicBoolean updating = new AtomicBoolean(false);
    private ImageIcon source;
    private ImageResizeMode resizeMode;
    private int targetWidth;
    private int targetHeight;
    /**
     * Set by setTargetSize and cleared by the resizer after it wakes, so a wake-up without a new
     * size goes back to waiting.
     */
    private boolean pending;
    @NotNull private final ImageView container;
    private TooltipText tooltip;
    private String key;

    //constructors

    public ImageLabel(@NotNull ImageView container, @Nullable ImageIcon image) {
        this(container, image, ImageResizeMode.RESIZE_PROP);
    }

    public ImageLabel(@NotNull ImageView container, @Nullable ImageIcon image, @NotNull ImageResizeMode resizeMode) {
        super(image, LEFT);
        this.resizeMode = resizeMode;
        setOpaque(false);
        setBackground(UiTheme.getAccentColor());
        setHorizontalTextPosition(CENTER);
        container.attachImage(this);
        // Must be assigned before setSource, which revalidates the container.
        this.container = container;
        setSource(image);
        // setSource has already started the thread unless the mode is CUT, so this call returns at
        // the updating check.
        if (resizeMode != ImageResizeMode.CUT) startResizing();
        ListenerRegistry.fireEvent(this);
    }

    //resize thread

    private void startResizing() {
        if (resizeMode == ImageResizeMode.CUT) return;
        if (updating.getAndSet(true)) return;
        Thread resizer = new Thread(() -> {
            boolean waiting = true;
            // The mode is re-read on each pass; a thread blocked in wait only sees a switch to CUT
            // after the next size change wakes it and one more resize runs.
            while (resizeMode != ImageResizeMode.CUT) {
                if (waiting) {
                    synchronized (lock) {
                        try {
                            while (!pending) lock.wait();
                        } catch (InterruptedException ex) {
                            Log.error(ex);
                        }
                        pending = false;
                    }
                }
                // False means the target changed while scaling, so the next pass rescales without
                // waiting.
                waiting = resizeIcon();
            }
            updating.set(false);
        });
        resizer.setDaemon(true);
        resizer.start();
    }

    //returns whether the scaled icon already has the target size
    private boolean resizeIcon() {
        int width;
        int height;
        synchronized (lock) {
            // Copied under the lock so width and height form one pair even if setTargetSize runs
            // meanwhile.
            width = targetWidth;
            height = targetHeight;
        }
        ImageIcon scaled = new ImageIcon(source.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
        // setIcon and the repaint run on the Swing event thread, not on the resizer.
        SwingUtilities.invokeLater(() -> {
            setIcon(scaled);
            ComponentAnchor.findFrame(this).repaint();
        });
        synchronized (lock) {
            // Compared with the current targets: scaling to 200 by 100 while the target moved to
            // 300 by 150 gives false.
            return scaled.getIconWidth() == targetWidth && scaled.getIconHeight() == targetHeight;
        }
    }

    //api

    public void setTargetSize(int width, int height) {
        synchronized (lock) {
            if (width == targetWidth && height == targetHeight) return; //skip when the new size matches the old size
            targetWidth = width;
            targetHeight = height;
            pending = true;
            lock.notifyAll(); //wake up the update thread
        }
    }

    public void setResizeMode(ImageResizeMode newMode) {
        if (resizeMode == newMode) return;
        // A thread is started only when leaving CUT; otherwise one is already running or the new
        // mode is CUT.
        boolean noThread = resizeMode == ImageResizeMode.CUT;
        resizeMode = newMode;
        if (noThread) startResizing();
        container.revalidate();
    }

    public void setSource(ImageIcon source) {
        this.source = source;
        updateSize();
        // A running resizer is not woken here, so a new source is only scaled after the next
        // setTargetSize call that changes the size.
        startResizing();
        container.revalidate();
    }

    @NotNull
    public ImageLabel setHorizontalAlign(int horizontalAlignment) {
        // Only LEFT, CENTER and RIGHT are accepted; anything else throws before the label changes.
        if (!(horizontalAlignment == LEFT || horizontalAlignment == CENTER || horizontalAlignment == RIGHT))
            throw new IllegalArgumentException("horizontal alignment illegal argument: " + horizontalAlignment);
        setHorizontalAlignment(horizontalAlignment);
        return this;
    }

    @NotNull
    public ImageLabel setVerticalAlign(int verticalAlignment) {
        if (!(verticalAlignment == TOP || verticalAlignment == CENTER || verticalAlignment == BOTTOM))
            throw new IllegalArgumentException("vertical alignment illegal argument: " + verticalAlignment);
        setVerticalAlignment(verticalAlignment);
        return this;
    }

    //interfaces methods

    @Override
    public void refreshTheme() {
    }

    @Override
    public void refreshLanguage() {
        if (key != null) {
            setText(Translations.translate("pi." + key));
            if (tooltip != null) tooltip.reapplyText(this, "pi.tt." + key);
        }
    }

    /**
     * Sets the key whose translation becomes the label's text.
     */
    @NotNull
    public ImageLabel setKey(@NotNull String key) {
        this.key = key;
        setText(Translations.translate("pi." + key));
        setName(key);
        return this;
    }

    @NotNull
    public ImageLabel setPlainText(@NotNull String text) {
        setText(text);
        return this;
    }

    @NotNull
    public ImageLabel setComponentName(String componentName) {
        setName(componentName);
        return this;
    }

    //tooltip

    @NotNull
    public ImageLabel setTooltip(@NotNull TooltipText tooltip) {
        this.tooltip = tooltip;
        tooltip.applyTo(this);
        return this;
    }

    @NotNull
    public ImageLabel setKeyWithTooltip(String key, @NotNull TooltipText tooltip) {
        // Stores the key but, unlike setKeyAndTooltip, leaves the label text unchanged until
        // refreshLanguage runs.
        this.tooltip = tooltip;
        this.key = key;
        tooltip.applyText(this, "pi.tt." + key);
        return this;
    }

    @NotNull
    public ImageLabel setKeyAndTooltip(@NotNull String key, @NotNull TooltipText tooltip) {
        this.tooltip = tooltip;
        tooltip.applyText(this, "pi.tt." + key);
        return setKey(key);
    }

    @Override @NotNull
    public Point getToolTipLocation(MouseEvent e) {
        return UiTheme.computeOffset(this);
    }

    @Override
    public TooltipText getTooltipStyle() {
        return tooltip;
    }

    @Override
    public String getTitle() {
        return key;
    }

    //size meter

    @Override
    public int getDesiredWidth() {
        // Size of the unscaled source, or 0 with no source; the same holds for the height.
        if (source != null) return source.getIconWidth();
        return 0;
    }

    @Override
    public int getDesiredHeight() {
        if (source != null) return source.getIconHeight();
        return 0;
    }

    public int getInnerWidth() {
        return container.getWidth();
    }

    public int getInnerHeight() {
        return container.getHeight();
    }

    //getters

    public ImageView getContainer() {
        return container;
    }

    public ImageResizeMode getResizeMode() {
        return resizeMode;
    }

    public ImageIcon getSource() {
        return source;
    }

    @NotNull
    public static ImageLabel fromLayout(@NotNull BundleSource fragment, @NotNull String name) {
        return (ImageLabel) ComponentPaths.findIn(fragment, name, ImageLabel.class);
    }

    @Override
    public View getView() {
        return getContainer();
    }

    @Override @NotNull
    public Widget addButton(String componentName) {
        return setComponentName(componentName);
    }

    @Override @NotNull
    public Widget addLabel(@NotNull String componentName) {
        return setPlainText(componentName);
    }

    @Override @NotNull
    public Widget addPanel(@NotNull String text) {
        return setKey(text);
    }

    @Override @NotNull
    public Tooltipped withTooltip(@NotNull String text, @NotNull TooltipText style) {
        return setKeyAndTooltip(text, style);
    }

    @Override @NotNull
    public Tooltipped withTooltip(@NotNull TooltipText style) {
        return setTooltip(style);
    }

}
