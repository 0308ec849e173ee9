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
  public static final Color BACKGROUND_COLOR = AppContext.getInputColor()
      .darker();

  @NotNull
  public static final ImageIcon DOTS_ICON = Messages2
      .loadSecondaryImageIcon("dots");

  @NotNull
  private static final ImageIcon BADGE_ICON;

  static ThemedPanel sharedPanel;
  static int sharedMode;
  static boolean sharedFlag;

  protected int itemId;

  BasePanel button;

  static {
    Optional<BufferedImage> image = Messages2.readSecondaryImage("circle_35");
    Optional<BufferedImage> overlayImg = Messages2.readSecondaryImage("dots");
    if (!image.isPresent() || !overlayImg.isPresent()) {
      throw new NullPointerException();
    }
    @NotNull final BufferedImage img2 = Messages2.tint(image.get(),
        AppContext.getTextColor().darker());

    BufferedImage[] images = new BufferedImage[]{img2, overlayImg.get()};
    BufferedImage badgeImage = Messages2.mergeImagesAligned(true, images);
    BADGE_ICON = Messages2.imageToIcon(badgeImage);
  }

  protected ViewUpdater(int itemId) {
    this.itemId = itemId;
    initialize();
  }

  static void setContext(ThemedPanel panel, int mode, boolean flag) {
    ViewUpdater.sharedPanel = panel;
    ViewUpdater.sharedMode = mode;
    ViewUpdater.sharedFlag = flag;
  }

  static void addMoreButton(@NotNull final ThemedPanel parent,
      @NotNull final ContextMenu menu) {
    @NotNull final ComponentFactory layout = ComponentFactory
        .create(parent, "]]p<30>,||p");
    createMoreButton(layout, menu);
  }

  static void createMoreButton(@NotNull final ComponentFactory layout,
      @NotNull final ContextMenu menu) {
    @NotNull final PopupSize tooltip = new PopupSize(
        Messages.translate("tt.more"));
    final BasePanel moreButton = new BasePanel(layout, DOTS_ICON)
        .withTooltip2(tooltip);
    moreButton.setRolloverIcon(BADGE_ICON);
    moreButton.addActionListener(event -> menu.show(moreButton, 0, 0));
  }

  public abstract void initialize();

  @Override
  public abstract void refresh();

  @Override
  public abstract void onExpand();

  @Override
  public void onSearch(@NotNull final String text) {
    for (final JTextComponent component : getTextComponents()) {
      Browser.clearHighlights(component);
      Browser.highlight(component, text);
    }
  }

  public List<JTextComponent> getTextComponents() {
    return new LinkedList<>();
  }

  @Override
  public abstract void onCollapse();

  public int getItemId() {
    return itemId;
  }

}
