/*
 * Builds one list entry for a map looked up by item id, in either a detailed layout from onExpand
 * or a compact layout from onCollapse. The map is fetched in initialize, which the base
 * constructor calls. refresh swaps in the first screenshot once it loads. The detailed layout
 * chains labels for the title, an optional creator, the tags that fit and an optional block count.
 * Its last stat line is chosen by the static sharedMode and sharedFlag from ViewUpdater, which
 * must be set before a layout is built. Each layout rebuilds textComponents, which onSearch
 * highlights.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class PlainItemRow extends ViewUpdater {

  /**
   * This value is passed to the project menu in both layouts.
   */
  protected final boolean selectable;

  /**
   * This starts as a placeholder and is kept in a field, so a layout rebuilt after refresh shows
   * the loaded screenshot.
   */
  @NotNull
  protected ImageIcon icon = Constants.EMPTY_THUMBNAIL;

  /**
   * This field has no initializer because initialize assigns it during the super constructor; an
   * initializer here would run afterwards and overwrite the map.
   */
  protected MapInfo map;
  protected LinkedList<JTextComponent> textComponents;

  public PlainItemRow(final int offset, final boolean select) {
    super(offset);
    this.itemId = offset;
    selectable = select;
  }

  @Override
  public void initialize() {
    // This runs from the ViewUpdater constructor, before selectable is assigned.
    map = Projects.getMapInfo(itemId);
  }

  @Override
  public void refresh() {
    // Only the first screenshot URL is used; an empty array throws ArrayIndexOutOfBoundsException.
    final String src = map.getScreenshotUrls()[0];
    final Optional<BufferedImage> image = PmcUtils.loadScreenshot(src);
    if (image.isPresent()) {
      icon = ImageUtils.imageToIcon(image.get());
      // The button only exists after onExpand or onCollapse has run, so refresh must come after a
      // layout.
      button.setIcon(icon);
    }
  }

  @Override
  public void onExpand() {
    textComponents = new LinkedList<>();
    final ContentPanel body = new ContentPanel(
        ComponentAnchor.create(sharedPanel, "||p,||p"), BACKGROUND_COLOR);
    body.setPreferredSize(new Dimension(256, 150));

    final ActionListener listener = (event) -> StructureViewManager.showMap(map);
    String constraints = "[[<>256<>,[[<>150<>";
    button = new TextButton(ComponentAnchor.create(body, constraints), icon)
        .withActionListener(listener);
    button.setCursor(Constants.HAND_CURSOR);

    final String s5 = "H[]<20>p,[[<14>p";
    final TextAreaField nameLabel = new TextAreaField(
        ComponentAnchor.create(s5, button)).setRawText(map.getTitle());
    nameLabel.setLineWrap(false);
    textComponents.add(nameLabel);

    TextAreaField creatorLabel = null;
    // The creator line appears only when sharedFlag is set. Otherwise creatorLabel stays null, and
    // the tag line below anchors to nameLabel.
    if (sharedFlag) {
      String s6 = "[]<20>p,[]<14>p";
      creatorLabel = new TextAreaField(ComponentAnchor.create(s6, button,
          nameLabel)).setRawText(Translations.translate("i.cre") + ": ");

      final String s3 = "[]<>p,||p";
      final TextAreaField creatorNameLabel = new TextAreaField(
          ComponentAnchor.create(s3, creatorLabel))
          .setRawText(map.getCreator().getName());
      creatorNameLabel.setLineWrap(false);
      textComponents.add(creatorNameLabel);

      PmcUtils.makeClickable(creatorNameLabel,
          () -> StructureViewManager.showCreator(map.getCreator()));
    }

    String s4 = "[]<20>p,[]<14>p";
    final ComponentAnchor factory = ComponentAnchor.create(s4, button,
        sharedFlag ? creatorLabel : nameLabel);

    final TextAreaField tagLabel = new TextAreaField(factory).setRawText(
        Translations.translate("i.tag") + ": ");
    // count the tags that fit into the available width
    int tagTotalLen = 0;
    int tagIndex;
    final int tagSep = SwingUtil.measureWidth(", ");
    final String[] tags = map.getTags();
    // Each tag's width plus one separator is added until the running total reaches 290. tagIndex
    // then points at the tag that overflowed, which is not shown. For example, widths of 100 each
    // with a 10-pixel separator give 110, 220, 330, so the loop stops at index 2 and two tags are
    // shown. If every tag fits, tagIndex equals tags.length.
    for (tagIndex = 0; tagIndex < tags.length; tagIndex++) {
      final int len = SwingUtil.measureWidth(tags[tagIndex]);
      tagTotalLen += len + tagSep;
      if (tagTotalLen >= 290) {
        break;
      }
    }
    TextAreaField tmp = tagLabel;
    for (int i = 0; i < tagIndex; i++) {
      s4 = "[]<>p,||p";
      // Each tag label anchors to the previous label, so the tags run in one line after the "tag"
      // caption.
      tmp = new TextAreaField(ComponentAnchor.create(s4, tmp))
          .setRawText(tags[i]);
      textComponents.add(tmp);

      final int index = i;
      // Clicking a tag applies it as the search filter.
      PmcUtils.makeClickable(tmp, () -> StructureViewManager.searchSession
          .applyFilter(StructureViewManager.searchPanel, tags[index]));

      // A ", " label follows every shown tag except the last, and it becomes the anchor for the
      // next tag.
      if (i < tagIndex - 1 && (i != tagIndex - 1 || tagIndex != tags.length)) {
        s4 = "[]<>p,||p";
        tmp = new TextAreaField(ComponentAnchor.create(s4, tmp))
            .setRawText(i < tagIndex - 1 ? ", " : "...");
      }
    }

    // Only the first schematic is read; an empty list throws IndexOutOfBoundsException.
    final SchematicRef schematic = map.getSchematics().get(0);
    TextAreaField blockLabel = null;
    if (!sharedFlag) {
      s4 = "[]<20>p,[]<14>p";
      blockLabel = new TextAreaField(ComponentAnchor.create(s4, button,
          tagLabel));
      blockLabel.setRawText(PmcUtils
          .formatLabel("i.blk", Utils.formatNumber(schematic.getBlockCount())));
      textComponents.add(blockLabel);

      // The block count is already shown, so modes 0 and 1, which would repeat it, are switched to
      // 2 (area). This writes the shared static, so every later row built with the same context
      // also uses mode 2.
      if (sharedMode == 1 || sharedMode == 0) {
        sharedMode = 2;
      }
    }

    final String stat;
    final String s1 = ": ";
    // Modes 0 and 1 show the block count, 3 to 7 a per-category counter, 8 and 9 the map name, and
    // 2 the footprint. Any other mode throws.
    if (sharedMode == 0 || sharedMode == 1) {
      stat = s1 + Utils.formatNumber(schematic.getBlockCount());
    } else if (sharedMode >= 3 && sharedMode <= 7) {
      final int val = Projects.getCounter(Categories.ITEM_CATEGORIES[sharedMode],
          getItemId());
      stat = s1 + Utils.formatNumber(val);
    } else if (sharedMode == 9 || sharedMode == 8) {
      // The full name is used only in mode 8 for featured maps; mode 9 always uses the plain name.
      if (sharedMode != 9 && map.isFeatured()) {
        stat = s1 + map.getFullName();
      } else {
        stat = s1 + map.getName();
      }
    } else if (sharedMode == 2) {
      final BlockArea area = schematic.getArea();
      final String stat2 = (" " + Translations.translate("i.sqm"));
      // A 12 by 8 area gives ": 12x8, 96" followed by the translated unit.
      stat = s1 + Utils.formatNumber(area.getSizeX()) + 'x' + Utils
          .formatNumber(area.getSizeZ()) + ", " + Utils
          .formatNumber(area.getSizeX() * area.getSizeZ()) + stat2;
    } else {
      throw new IllegalArgumentException();
    }

    s4 = "[]<20>p,[]<14>p";
    final ComponentAnchor layout = ComponentAnchor.create(s4, button,
        blockLabel == null ? tagLabel : blockLabel);
    final TextAreaField miscLabel = new TextAreaField(layout)
        .setRawText(Translations.translate(Categories.CATEGORY_LABELS[sharedMode]) + stat);
    miscLabel.setLineWrap(false);
    final ContextMenu menu = PmcUtils.createProjectMenu(map, body, true,
        selectable);
    addMoreButton(body, menu);
  }

  @Override
  public void onCollapse() {
    textComponents = new LinkedList<>();
    final LayerPane item = new LayerPane(
        ComponentAnchor.create(sharedPanel, "||p,||p"));
    item.setBackground(BACKGROUND_COLOR);

    final ActionListener listener = (event) -> StructureViewManager.showMap(map);
    String constraints = "[[<>256<>,[[<>150<>";
    button = new TextButton(ComponentAnchor.create(item, constraints), icon)
        .withActionListener(listener);
    button.setCursor(Constants.HAND_CURSOR);
    item.setLayer(button, 0);

    final JTextPane text = new JTextPane();
    text.setFont(UiTheme.getFontMenu());
    text.setText(map.getTitle());
    text.setForeground(UiTheme.getCardColor());
    text.setBackground(new Color(0, 0, 0, 205));
    text.setBounds(0, 10, 256, 10);
    // The first bounds fix the width at 256 so the preferred height is measured for that width.
    // Then 3 pixels of padding are added above and below, and the strip is set flush with the
    // 150-pixel bottom.
    final int labH = text.getPreferredSize().height + 3 * 2;
    text.setBounds(0, 150 - labH, 256, labH);
    // Layer 1 sits above the button's layer 0, so the title strip overlays the thumbnail.
    item.add(text, new Integer(1));
    textComponents.add(text);

    final StyledDocument doc = text.getStyledDocument();
    final SimpleAttributeSet attrs = new SimpleAttributeSet();
    StyleConstants.setSpaceAbove(attrs, 3);
    StyleConstants.setLeftIndent(attrs, 10);
    StyleConstants.setRightIndent(attrs, 10);
    // The whole paragraph gets 3 pixels above it and 10-pixel indents on both sides.
    doc.setParagraphAttributes(0, doc.getLength(), attrs, false);

    // The compact layout gets the project menu but no more button.
    PmcUtils.createProjectMenu(map, item, true, selectable);
  }

  @Override
  public List<JTextComponent> getTextComponents() {
    return textComponents;
  }

}
