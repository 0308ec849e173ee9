/*
 * Base class for the page item cards. It holds the static context (panel, mode, flag) that
 * subclasses read while building layouts; setContext must run before onExpand or onCollapse. The
 * constructor stores the item id and then calls initialize, which runs before any subclass field
 * is assigned. It also builds the more button, whose rollover badge is a tinted circle merged with
 * the dots image, and highlights search text in whatever getTextComponents returns.
 */
package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.text.JTextComponent;

public abstract class ViewUpdater implements PageItem {

  @NotNull
  public static final Color BACKGROUND_COLOR = UiTheme.getInputColor()
      .darker();

  @NotNull
  public static final ImageIcon DOTS_ICON = ImageUtils
      .loadSecondaryImageIcon("dots");

  @NotNull
  private static final ImageIcon BADGE_ICON;

  /**
   * These statics are shared by every card, so the latest setContext call applies to all layouts
   * built afterwards.
   */
  static ContentPanel sharedPanel;
  static int sharedMode;
  static boolean sharedFlag;

  protected int itemId;

  TextButton button;

  static {
    Optional<BufferedImage> image = ImageUtils.readSecondaryImage("circle_35");
    Optional<BufferedImage> overlayImg = ImageUtils.readSecondaryImage("dots");
    // A missing image makes class initialization fail with NullPointerException.
    if (!image.isPresent() || !overlayImg.isPresent()) {
      throw new NullPointerException();
    }
    @NotNull final BufferedImage img2 = ImageUtils.tint(image.get(),
        UiTheme.getTextColor().darker());

    BufferedImage[] images = new BufferedImage[]{img2, overlayImg.get()};
    BufferedImage badgeImage = ImageUtils.mergeImagesAligned(true, images);
    BADGE_ICON = ImageUtils.imageToIcon(badgeImage);
  }

  protected ViewUpdater(int itemId) {
    this.itemId = itemId;
    // The subclass constructor body and field initializers have not run yet at this point.
    initialize();
  }

  static void setContext(ContentPanel panel, int mode, boolean flag) {
    ViewUpdater.sharedPanel = panel;
    ViewUpdater.sharedMode = mode;
    ViewUpdater.sharedFlag = flag;
  }

  static void addMoreButton(@NotNull final ContentPanel parent,
      @NotNull final ContextMenu menu) {
    @NotNull final ComponentAnchor layout = ComponentAnchor
        .create(parent, "]]p<30>,||p");
    createMoreButton(layout, menu);
  }

  static void createMoreButton(@NotNull final ComponentAnchor layout,
      @NotNull final ContextMenu menu) {
    @NotNull final TooltipText tooltip = new TooltipText(
        Translations.translate("tt.more"));
    final TextButton moreButton = new TextButton(layout, DOTS_ICON)
        .withTooltip2(tooltip);
    moreButton.setRolloverIcon(BADGE_ICON);
    // The menu is shown at the more button's top-left corner.
    moreButton.addActionListener(event -> menu.show(moreButton, 0, 0));
  }

  public abstract void initialize();

  @Override
  public abstract void refresh();

  @Override
  public abstract void onExpand();

  @Override
  public void onSearch(@NotNull final String text) {
    // Each component's old highlights are cleared first. In the subclasses the list is null until
    // a layout has been built.
    for (final JTextComponent component : getTextComponents()) {
      SwingUtil.clearHighlights(component);
      SwingUtil.highlight(component, text);
    }
  }

  public List<JTextComponent> getTextComponents() {
    // The default is a fresh empty list, so onSearch highlights nothing.
    return new LinkedList<>();
  }

  @Override
  public abstract void onCollapse();

  public int getItemId() {
    return itemId;
  }

}
