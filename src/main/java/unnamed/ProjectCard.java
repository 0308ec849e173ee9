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

  @NotNull
  private static final ImageIcon REPOS_ICON = Messages2
      .loadSecondaryImageIcon("repos");
  @NotNull
  private static final ImageIcon REPOS_HOVER_ICON = Messages2
      .loadSecondaryImageIcon("repos_hover");
  @NotNull
  private static final ImageIcon REPOS_PRESSED_ICON = Messages2
      .loadSecondaryImageIcon("repos_pressed");

  @NotNull
  private static final ImageIcon REMOVE_ICON = Messages2
      .loadSecondaryImageIcon("remove");
  @NotNull
  private static final ImageIcon REMOVE_HOVER_ICON = Messages2
      .loadSecondaryImageIcon("remove_hover");
  @NotNull
  private static final ImageIcon REMOVE_PRESSED_ICON = Messages2
      .loadSecondaryImageIcon("remove_pressed");

  @NotNull
  private final BackupDetails entry;
  @NotNull
  private final StructureViewType type;
  private LinkedList<JTextComponent> textComponents;

  @NotNull
  private Icon icon = Constants.EMPTY_THUMBNAIL;

  ProjectCard(@NotNull final BackupDetails entry,
      @NotNull final StructureViewType type) {
    super(entry.getOffsetZ());
    this.entry = entry;
    this.type = type;
  }

  @Override
  public void initialize() {
  }

  @Override
  public void refresh() {
    final Optional<BufferedImage> image = PmcUtils
        .getScreenshot(entry.getOffsetZ());
    if (image.isPresent()) {
      if (!entry.isEditable()) {
        new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null)
            .filter(image.get(), image.get());
      }
      icon = Messages2.imageToIcon(image.get());
      if (button != null) {
        button.setIcon(icon);
      }
    }
  }

  @Override
  public void onExpand() {
    textComponents = new LinkedList<>();
    int leftSpace = 2 * AppContext.getDividerThickness();
    int rightSpace = 0;
    if (type == StructureViewType.TYPE_REPOS) {
      leftSpace += REPOS_ICON.getIconWidth();
      rightSpace = leftSpace + AppContext.getDividerThickness() + Browser
          .maxWidth(AppContext.getFontMenu(), Messages.translate("te.repos"));
    } else if (type == StructureViewType.TYPE_REMOVE) {
      leftSpace += REMOVE_ICON.getIconWidth();
      rightSpace = leftSpace + AppContext.getDividerThickness() + Browser
          .maxWidth(AppContext.getFontMenu(), Messages.translate("te.remove"));
    } else if (type == StructureViewType.TYPE_PLACED) {
      rightSpace = leftSpace + DOTS_ICON.getIconWidth();
    }

    final ThemedPanel body = new ThemedPanel(
        ComponentFactory.create(sharedPanel, "||p,||p"), BACKGROUND_COLOR);
    body.setPreferredSize(new Dimension(256, 150));

    final ActionListener listener = (event) ->
        Navigator.openMap(CardData.getMapInfo(entry.getOffsetZ()));
    final String constraints = "[[<>256<>,[[<>150<>";
    button = new BasePanel(ComponentFactory.create(body, constraints), icon)
        .withActionListener(listener);
    button.setCursor(Constants.HAND_CURSOR);

    final String s1;
    if (entry.getSource() == PlacedSourceType.SRC_PROJECT) {
      s1 = "aProj";
    } else {
      s1 = "aCol";
    }

    final String s4 = "H[]<20>m<" + leftSpace + ">,[[<15>p";
    final StatusLabel nameLabel = new StatusLabel(
        ComponentFactory.create(s4, button)).setKeyArgs(s1,
        entry.getLocationText());
    nameLabel.setLineWrap(false);
    textComponents.add(nameLabel);

    final BlockArea area = entry.getBlockArea();
    final String s3 = Messages.translateFormat("te.blocksArea",
        Formatter.formatNumber(entry.getBlockCount()), area.getSizeX(),
        area.getSizeY(), area.getSizeZ());
    final String s2 = "[[<>m<" + rightSpace + ">,[]<15>p";
    final StatusLabel sizeLabel = new StatusLabel(ComponentFactory.create(s2,
        nameLabel)).setRawText(s3);
    sizeLabel.setLineWrap(false);

    final BlockPosition position = entry.getPosition();
    final String s6 = "H[]<20>m<" + leftSpace + ">,]]p";
    final StatusLabel posLabel = new StatusLabel(
        ComponentFactory.create(s6, button)).setKeyArgs("pos1",
        position.getX(), position.getY(), position.getZ());
    posLabel.setLineWrap(false);

    final String[] keys = {"plc", "rep", "rem"};
    final String s7 = "[[<>p,][p";
    final StatusLabel miscLabel = new StatusLabel(
        ComponentFactory.create(s7, posLabel)).setKeyArgs(
        keys[entry.getType().getIndex()],
        PmcUtils.formatDateTime(entry.getDatePlaced()));
    miscLabel.setLineWrap(false);

    final String s5 = entry.getFooterText();
    final String s8 = "[]<>m<" + rightSpace + ">,||<>p<>";
    final StatusLabel footerLabel = new StatusLabel(
        ComponentFactory.create(s8, miscLabel)).setRawText(s5);
    footerLabel.setLineWrap(false);
    textComponents.add(footerLabel);

    final ContextMenu menu = buildMenu();
    menu.attachListenersRecursive(body);

    if (type == StructureViewType.TYPE_PLACED) {
      addMoreButton(body, menu);
    } else if (type == StructureViewType.TYPE_REPOS) {
      final BasePanel reposButton = new BasePanel(ComponentFactory
          .create(body, "]]p,||p"), REPOS_ICON, REPOS_HOVER_ICON,
          REPOS_PRESSED_ICON);
      reposButton.withActionListener((e) -> {
        Navigator.reposView.addEntry(entry);
        Navigator.showView(Navigator.reposView);
      });
      Dialogs.createCaptionLabel(reposButton, "repos", Alignment.LEFT);
    } else if (type == StructureViewType.TYPE_REMOVE) {
      final BasePanel removeButton = new BasePanel(ComponentFactory
          .create(body, "]]p,||p"), REMOVE_ICON, REMOVE_HOVER_ICON,
          REMOVE_PRESSED_ICON);
      removeButton.withActionListener((e) -> {
        Navigator.removeView.addEntry(entry);
        Navigator.showView(Navigator.removeView);
      });
      Dialogs.createCaptionLabel(removeButton, "remove", Alignment.LEFT);
    }
  }

  @Override
  public void onCollapse() {
    textComponents = new LinkedList<>();
    final LayerPane item = new LayerPane(
        ComponentFactory.create(sharedPanel, "||p,||p"));
    item.setBackground(BACKGROUND_COLOR);

    final ActionListener listener = (event) ->
        Navigator.openMap(CardData.getMapInfo(entry.getOffsetZ()));
    final String constraints = "[[<>256<>,[[<>150<>";
    button = new BasePanel(ComponentFactory.create(item, constraints), icon)
        .withActionListener(listener);
    button.setCursor(Constants.HAND_CURSOR);
    item.setLayer(button, 0);

    final JTextPane text = new JTextPane();
    text.setFont(AppContext.getFontMenu());
    text.setText(entry.getLocationText());
    text.setForeground(AppContext.getProgressColor());
    text.setBackground(new Color(0, 0, 0, 175));
    text.setBounds(0, 10, 256, 10);
    final int labH = text.getPreferredSize().height;
    text.setBounds(0, 150 - labH, 256, labH);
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

    final boolean editable = entry.isEditable();
    if (editable) {
      menu.add(new MenuItem((event) -> {
        Navigator.reposView.addEntry(entry);
        Navigator.showView(Navigator.reposView);
      }).setKey("repos"));

      menu.add(new MenuItem((event) -> {
        Navigator.removeView.addEntry(entry);
        Navigator.showView(Navigator.removeView);
      }).setKey("remove"));

      menu.addSeparator();
    }

    final int creatorId = entry.getOffsetX();
    final String creatorName = CardData.getCreatorUrl(creatorId);
    String str = Messages.translate("me.openCre1") + ' ';
    str += creatorName;
    str += Messages.translate("me.openCre2");
    menu.add(new MenuItem((event) -> {
      Browser.openUrl("https://www.planetminecraft.com/member/"
          + entry.getDisplayName());

      final String url = CardData.getCreatorUrl(entry.getOffsetX());
      final String key = "pmc/creator/" + entry.getDisplayName();
      ExternalPageTrack.send(key, url, MenuTag.EXT_MENU_PLACED);
    }).setItemText(str));
    str = Messages.translate("me.goCre") + ' ' + creatorName;
    menu.add(new MenuItem((event) -> Navigator
        .openCreator(CardData.getCreatorInfo(creatorId))).setItemText(str));

    if (editable) {
      menu.addSeparator();
    }

    menu.add(new MenuItem((event) -> Browser
        .openUrl("https://www.planetminecraft.com/project/"
            + entry.getDescription()))
        .setKey("openProj"));

    menu.add(new MenuItem((event) -> Navigator
        .openMap(CardData.getMapInfo(entry.getOffsetZ()))).setKey("goProj"));

    return menu;
  }

  @Override
  public List<JTextComponent> getTextComponents() {
    return textComponents;
  }

}
