/*
 * Abstract source of the application's icons: subclasses return the icon for each named role, the
 * list of frame images and an optional logo. Every getter is abstract and annotated @NotNull, so
 * an absent logo is an empty Optional rather than null.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Optional;

import javax.swing.Icon;

/**
 * <p>
 * Defines the icons and images used by the application.
 * </p>
 */
public abstract class IconScheme {
    /**
     * @return the application icon images.
     */
    @NotNull
    public abstract List<BufferedImage> getFrames();

    /**
     * Each role getter returns a Swing Icon; the class holds no state, so any caching is left to
     * subclasses.
     */
    @NotNull
    public abstract Icon getCheckIcon();

    @NotNull
    public abstract Icon getCloseIcon();

    @NotNull
    public abstract Icon getMinimizeIcon();

    @NotNull
    public abstract Icon getMaximizeIcon();

    @NotNull
    public abstract Icon getArrowIcon();

    @NotNull
    public abstract Icon getInfoIcon();

    @NotNull
    public abstract Icon getWarningIcon();

    @NotNull
    public abstract Icon getErrorIcon();

    @NotNull
    public abstract Icon getSearchIcon();

    @NotNull
    public abstract Icon getSettingsIcon();

    @NotNull
    public abstract Icon getHomeIcon();

    @NotNull
    public abstract Icon getRefreshIcon();

    @NotNull
    public abstract Icon getSaveIcon();

    @NotNull
    public abstract Icon getDeleteIcon();

    /**
     * @return the optional logo image.
     */
    @NotNull
    public abstract Optional<BufferedImage> getLogo();
}
