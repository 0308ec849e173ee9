/*
 * Shows one placed structure record as a card, in a detailed layout from onExpand or a compact
 * overlay from onCollapse. The type field chooses the control on the right: a more button for
 * placed entries, or a direct reposition or remove button. The margins it reserves keep the text
 * clear of that control. refresh loads the screenshot by the entry's offsetZ and turns it gray
 * when no backup exists. buildMenu is shared by both layouts and offers editing actions only when
 * a backup exists.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.color.ColorSpace;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class ProjectCard extends ViewUpdater {

  /**
   * Normal, hover and pressed images for the reposition button.
   */
  @NotNull
  private static final ImageIcon REPOS_ICON = ImageUtils
      .loadSecondaryImageIcon("repos");
  @NotNull
  private static final ImageIcon REPOS_HOVER_ICON = ImageUtils
      .loadSecondaryImageIcon("repos_hover");
  @NotNull
  private static final ImageIcon REPOS_PRESSED_ICON = ImageUtils
      .loadSecondaryImageIcon("repos_pressed");

  /**
   * Normal, hover and pressed images for the remove button.
   */
  @NotNull
  private static final ImageIcon REMOVE_ICON = ImageUtils
      .loadSecondaryImageIcon("remove");
  @NotNull
  private static final ImageIcon REMOVE_HOVER_ICON = ImageUtils
      .loadSecondaryImageIcon("remove_hover");
  @NotNull
  private static final ImageIcon REMOVE_PRESSED_ICON = ImageUtils
      .loadSecondaryImageIcon("remove_pressed");

  @NotNull
  private final BackupDetails entry;
  @NotNull
  private final StructureViewType type;
  /**
   * This list is rebuilt by each layout and handed to onSearch for highlighting.
   */
  private LinkedList<JTextComponent> textComponents;

  /**
   * The placeholder is replaced by refresh and reused when a layout is rebuilt.
   */
  @NotNull
  private Icon icon = Constants.EMPTY_THUMBNAIL;

  ProjectCard(@NotNull final BackupDetails entry,
      @NotNull final StructureViewType type) {
    // offsetZ serves as the item id and is also the key for the screenshot and the map lookup.
    super(entry.getOffsetZ());
    this.entry = entry;
    this.type = type;
  }

  /**
   * This runs from the base constructor before entry is assigned, so it could not read entry.
   */
  @Override
  public void initialize() {
  }

  @Override
  public void refresh() {
    final Optional<BufferedImage> image = PmcUtils
        .getScreenshot(entry.getOffsetZ());
    if (image.isPresent()) {
      if (!entry.backupExists()) {
        // Filtering with the same image as source and destination converts the screenshot to
        // grayscale in place.
        new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null)
            .filter(image.get(), image.get());
      }
      icon = ImageUtils.imageToIcon(image.get());
      // refresh may run before any layout has created the button.
      if (button != null) {
        button.setIcon(icon);
      }
    }
  }

  @Override
  public void onExpand() {
    textComponents = new LinkedList<>();
    // With a divider of 4 and an icon width of 24, leftSpace is 32 and rightSpace is 32 + 4 + the
    // caption width. For placed entries leftSpace stays at two dividers and rightSpace adds the
    // dots icon width. For any other type rightSpace stays 0.
    int leftSpace = 2 * UiTheme.getDividerThickness();
    int rightSpace = 0;
    if (type == StructureViewType.TYPE_REPOS) {
      leftSpace += REPOS_ICON.getIconWidth();
      rightSpace = leftSpace + UiTheme.getDividerThickness() + SwingUtil
          .maxWidth(UiTheme.getFontMenu(), Translations.translate("te.repos"));
    } else if (type == StructureViewType.TYPE_REMOVE) {
      leftSpace += REMOVE_ICON.getIconWidth();
      rightSpace = leftSpace + UiTheme.getDividerThickness() + SwingUtil
          .maxWidth(UiTheme.getFontMenu(), Translations.translate("te.remove"));
    } else if (type == StructureViewType.TYPE_PLACED) {
      rightSpace = leftSpace + DOTS_ICON.getIconWidth();
    }

    final ContentPanel body = new ContentPanel(
        ComponentAnchor.create(sharedPanel, "||p,||p"), BACKGROUND_COLOR);
    body.setPreferredSize(new Dimension(256, 150));

    final ActionListener listener = (event) ->
        StructureViewManager.showMap(Projects.getMapInfo(entry.getOffsetZ()));
    final String constraints = "[[<>256<>,[[<>150<>";
    button = new TextButton(ComponentAnchor.create(body, constraints), icon)
        .withActionListener(listener);
    button.setCursor(Constants.HAND_CURSOR);

    final String s1;
    // Only project-sourced entries use the "aProj" key; every other source uses "aCol".
    if (entry.getSource() == PlacedSourceType.SRC_PROJECT) {
      s1 = "aProj";
    } else {
      s1 = "aCol";
    }

    // leftSpace is spliced into the constraint string so the text clears the icon on the left.
    final String s4 = "H[]<20>m<" + leftSpace + ">,[[<15>p";
    final TextAreaField nameLabel = new TextAreaField(
        ComponentAnchor.create(s4, button)).setKeyArgs(s1,
        entry.getStructureName());
    nameLabel.setLineWrap(false);
    textComponents.add(nameLabel);

    final BlockArea area = entry.getSize();
    final String s3 = Translations.translateFormat("te.blocksArea",
        Utils.formatNumber(entry.getBlockCount()), area.getSizeX(),
        area.getSizeY(), area.getSizeZ());
    // rightSpace is spliced in the same way so the size text stops short of the right-hand
    // control.
    final String s2 = "[[<>m<" + rightSpace + ">,[]<15>p";
    final TextAreaField sizeLabel = new TextAreaField(ComponentAnchor.create(s2,
        nameLabel)).setRawText(s3);
    sizeLabel.setLineWrap(false);

    final BlockPosition position = entry.getCorner();
    final String s6 = "H[]<20>m<" + leftSpace + ">,]]p";
    final TextAreaField posLabel = new TextAreaField(
        ComponentAnchor.create(s6, button)).setKeyArgs("pos1",
        position.getX(), position.getY(), position.getZ());
    posLabel.setLineWrap(false);

    // The entry type's uid indexes this array, so it must be 0, 1 or 2; anything else throws
    // ArrayIndexOutOfBoundsException.
    final String[] keys = {"plc", "rep", "rem"};
    final String s7 = "[[<>p,][p";
    final TextAreaField miscLabel = new TextAreaField(
        ComponentAnchor.create(s7, posLabel)).setKeyArgs(
        keys[entry.getType().getUid()],
        PmcUtils.formatDateTime(entry.getDatePlaced()));
    miscLabel.setLineWrap(false);

    final String s5 = entry.getFolderName();
    final String s8 = "[]<>m<" + rightSpace + ">,||<>p<>";
    final TextAreaField footerLabel = new TextAreaField(
        ComponentAnchor.create(s8, miscLabel)).setRawText(s5);
    footerLabel.setLineWrap(false);
    textComponents.add(footerLabel);

    final ContextMenu menu = buildMenu();
    // The menu listeners go onto body and all its children.
    menu.attachListenersRecursive(body);

    // The reposition and remove types get a direct button with a caption instead of the more
    // button.
    if (type == StructureViewType.TYPE_PLACED) {
      addMoreButton(body, menu);
    } else if (type == StructureViewType.TYPE_REPOS) {
      final TextButton reposButton = new TextButton(ComponentAnchor
          .create(body, "]]p,||p"), REPOS_ICON, REPOS_HOVER_ICON,
          REPOS_PRESSED_ICON);
      // The entry is queued on the target page before that page is shown.
      reposButton.withActionListener((e) -> {
        StructureViewManager.repositionPage.addEntry(entry);
        StructureViewManager.showView(StructureViewManager.repositionPage);
      });
      Widgets.createCaptionLabel(reposButton, "repos", Alignment.LEFT);
    } else if (type == StructureViewType.TYPE_REMOVE) {
      final TextButton removeButton = new TextButton(ComponentAnchor
          .create(body, "]]p,||p"), REMOVE_ICON, REMOVE_HOVER_ICON,
          REMOVE_PRESSED_ICON);
      removeButton.withActionListener((e) -> {
        StructureViewManager.removeStructurePanel.addEntry(entry);
        StructureViewManager.showView(StructureViewManager.removeStructurePanel);
      });
      Widgets.createCaptionLabel(removeButton, "remove", Alignment.LEFT);
    }
  }

  @Override
  public void onCollapse() {
    textComponents = new LinkedList<>();
    final LayerPane item = new LayerPane(
        ComponentAnchor.create(sharedPanel, "||p,||p"));
    item.setBackground(BACKGROUND_COLOR);

    final ActionListener listener = (event) ->
        StructureViewManager.showMap(Projects.getMapInfo(entry.getOffsetZ()));
    final String constraints = "[[<>256<>,[[<>150<>";
    button = new TextButton(ComponentAnchor.create(item, constraints), icon)
        .withActionListener(listener);
    button.setCursor(Constants.HAND_CURSOR);
    item.setLayer(button, 0);

    final JTextPane text = new JTextPane();
    text.setFont(UiTheme.getFontMenu());
    text.setText(entry.getStructureName());
    text.setForeground(UiTheme.getProgressColor());
    text.setBackground(new Color(0, 0, 0, 175));
    text.setBounds(0, 10, 256, 10);
    // Unlike PlainItemRow, this strip gets no extra padding around the measured height.
    final int labH = text.getPreferredSize().height;
    text.setBounds(0, 150 - labH, 256, labH);
    // Layer 1 puts the title strip above the button's layer 0.
    item.add(text, 1);

    final StyledDocument doc = text.getStyledDocument();
    final SimpleAttributeSet attrs = new SimpleAttributeSet();
    StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_CENTER);
    doc.setParagraphAttributes(0, doc.getLength(), attrs, false);
    textComponents.add(text);

    final ContextMenu menu = buildMenu();
    menu.attachListenersRecursive(item);
  }

  @NotNull
  private ContextMenu buildMenu() {
    @NotNull final ContextMenu menu = new ContextMenu();

    // Reposition and remove need an existing backup. The separators depend on the same test, so
    // the menu never starts with a separator.
    final boolean editable = entry.backupExists();
    if (editable) {
      menu.add(new MenuItem((event) -> {
        StructureViewManager.repositionPage.addEntry(entry);
        StructureViewManager.showView(StructureViewManager.repositionPage);
      }).setKey("repos"));

      menu.add(new MenuItem((event) -> {
        StructureViewManager.removeStructurePanel.addEntry(entry);
        StructureViewManager.showView(StructureViewManager.removeStructurePanel);
      }).setKey("remove"));

      menu.addSeparator();
    }

    // The creator id comes from offsetX, and the creator name in both labels is fixed when the
    // menu is built.
    final int creatorId = entry.getOffsetX();
    final String creatorName = Projects.getCreatorUrl(creatorId);
    String str = Translations.translate("me.openCre1") + ' ';
    str += creatorName;
    str += Translations.translate("me.openCre2");
    menu.add(new MenuItem((event) -> {
      // This opens the member page by display name and then records the external visit with a key
      // and the creator URL.
      SwingUtil.openUrl("https://www.planetminecraft.com/member/"
          + entry.getDisplayName());

      final String url = Projects.getCreatorUrl(entry.getOffsetX());
      final String key = "pmc/creator/" + entry.getDisplayName();
      ExternalPageTrack.send(key, url, MenuTag.EXT_MENU_PLACED);
    }).setItemText(str));
    str = Translations.translate("me.goCre") + ' ' + creatorName;
    menu.add(new MenuItem((event) -> StructureViewManager
        .showCreator(Projects.getCreator(creatorId))).setItemText(str));

    if (editable) {
      menu.addSeparator();
    }

    // The project page address is built from the entry's description.
    menu.add(new MenuItem((event) -> SwingUtil
        .openUrl("https://www.planetminecraft.com/project/"
            + entry.getDescription()))
        .setKey("openProj"));

    menu.add(new MenuItem((event) -> StructureViewManager
        .showMap(Projects.getMapInfo(entry.getOffsetZ()))).setKey("goProj"));

    return menu;
  }

  @Override
  public List<JTextComponent> getTextComponents() {
    return textComponents;
  }

}
