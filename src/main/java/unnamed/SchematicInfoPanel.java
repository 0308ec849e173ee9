/*
 * Builds the expanded card for a placeable project. initialize loads the project for itemId and
 * also stores it in the inherited map field. onExpand lays out the title, then either a clickable
 * creator name when sharedFlag is set or the project's total block count. After that come as many
 * clickable tags as fit, the list of structure names and a more button with the project menu. The
 * title, creator, tag and structures fields go into textComponents, which getTextComponents
 * returns.
 */
package unnamed;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.JTextComponent;

/**
 * A card showing a schematic project with its title, creator or block count, tags and structures.
 */
public class SchematicInfoPanel extends PlainItemRow {
	private PlaceableProject schematic;

	public SchematicInfoPanel(final int itemKey, final boolean sharedButtons) {
		super(itemKey, sharedButtons);
	}

	@Override
	public void initialize() {
		schematic = Projects.getPlaceableProject(itemId);
		map = schematic;
	}

	@Override
	public void onExpand() {
		textComponents = new LinkedList<>();
		final var content = new ContentPanel(ComponentAnchor.create(sharedPanel, "||p,||p"), BACKGROUND_COLOR);
		content.setPreferredSize(new Dimension(256, 150));

		button = new TextButton(ComponentAnchor.create(content, "[[<>256<>,[[<>150<>"), icon)
				.withActionListener(event -> StructureViewManager.navigateTo(schematic));
		button.setCursor(Constants.HAND_CURSOR);

		final var title = new TextAreaField(ComponentAnchor.create("H[]<20>p,[[<14>p", button)).setRawText(schematic.getTitle());
		title.setLineWrap(false);
		textComponents.add(title);
		final var baseLastComponent = ComponentAnchor.create("[]<20>p,[]<14>p", button, title);

		TextAreaField lastComponent;

		if(sharedFlag) {
			final var createdL = new TextAreaField(baseLastComponent).setRawText(Translations.translate("i.cre")+": ");
			lastComponent = createdL;

			final var creator = new TextAreaField(ComponentAnchor.create("[]<>p,||p", lastComponent)).setRawText(schematic.getCreator().getName());
			creator.setLineWrap(false);
			textComponents.add(creator);

			PmcUtils.makeClickable(creator, () -> StructureViewManager.navigateTo(schematic.getCreator()));
		} else {
			final var blocks = new TextAreaField(baseLastComponent).setKeyArgs("totBlks", Utils.formatNumber(Projects.sumPoints(schematic.getPid())));
			lastComponent = blocks;
		}

		final var tagLabel = new TextAreaField(ComponentAnchor.create("[]<20>p,[]<14>p", button, lastComponent)).setRawText(Translations.translate("i.tag")+": ");
		lastComponent = tagLabel;

		int tags = 0;

		int width = 0;
		final var sepWidth = SwingUtil.measureWidth(", ");

		// count how many tags fit into the available width
		final var rawTags = schematic.getTags();
		// Adds each tag's width plus a separator and stops at the first tag that brings the total
		// to 290 or more, leaving that tag out; widths 100, 120 and 90 with a separator of 10 give
		// 110, 240 and 340, so 2 tags show, and a first tag alone that wide shows none.
		for(; tags < rawTags.length; tags++) {
			width += SwingUtil.measureWidth(rawTags[tags])+sepWidth;
			if(width < 290) {
				continue;
			}
			break;
		}

		for(int i = 0; i < tags; i++) {
			final var tag = new TextAreaField(ComponentAnchor.create("[]<>p,||p", lastComponent)).setRawText(rawTags[i]);
			textComponents.add(tag);
			final var itemIndex = i;
			PmcUtils.makeClickable(tag, () -> StructureViewManager.searchSession.applyFilter(StructureViewManager.searchPanel, rawTags[itemIndex]));
			lastComponent = tag;
			// Every shown tag but the last is followed by ", ", and the last gets "..." when tags
			// were cut off, giving for example "a, b...".
			if(i < tags-1 || i==tags-1 && tags!=rawTags.length) {
				lastComponent = new TextAreaField(ComponentAnchor.create("[]<>p,||p", lastComponent)).setRawText(i < tags-1 ? ", " : "...");
			}
		}

		String structures = Translations.translate("te.strs")+": ";
		for(int i = 0; i < schematic.getPlaceCount(); i++) {
			if(i > 0) {
				structures += ", ";
			}
			structures += schematic.getPlaceName(i);
		}
		// Anchored under the tag label rather than the last tag field.
		final var structuresL = new TextAreaField(ComponentAnchor.create("[]<20>m,[]<14>m", button, tagLabel)).setRawText(structures);
		textComponents.add(structuresL);

		addMoreButton(content, PmcUtils.createProjectMenu(schematic, content, true, selectable));
	}

	@Override
	public List<JTextComponent> getTextComponents()
	{
		return textComponents;
	}
}
