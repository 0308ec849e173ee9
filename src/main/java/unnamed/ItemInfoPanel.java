/*
 * Builds a creator card in two layouts on a content panel of preferred size 256 by 120. initialize
 * looks up the Creator for itemId, and every later method reads it, so it has to run before
 * refresh, onExpand or onCollapse. onExpand and onCollapse each rebuild the card from scratch.
 * They recreate the button that refresh updates and the components list that getTextComponents
 * returns. The expanded card shows a statistic chosen by the inherited sharedMode, plus level and
 * subscriber counts; the collapsed card shows only the name and the icon button.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.text.JTextComponent;

/**
 * A card showing information about a creator, with its avatar icon and a context menu.
 */
public class ItemInfoPanel extends ViewUpdater {
	private LinkedList<JTextComponent> components;
	/**
	 * Starts as the shared default avatar, so a card built before refresh shows the placeholder.
	 */
	private ImageIcon icon = Projects.defaultAvatar;
	Creator info;

	ItemInfoPanel(final int itemKey) {
		super(itemKey);
	}

	@Override
	public void initialize() {
		info = Projects.getCreator(itemId);
	}

	@Override
	public void refresh() {
		icon = info.getIcon();
		// Compared by reference, so the button icon is replaced only when the creator supplies its
		// own image; button must already exist from onExpand or onCollapse.
		if(icon!=Projects.defaultAvatar) {
			button.setIcon(icon);
		}
	}

	@Override
	public void onExpand() {
		components = new LinkedList<>();
		final var content = new ContentPanel(ComponentAnchor.create(sharedPanel, "||p,||p"), BACKGROUND_COLOR);
		content.setPreferredSize(new Dimension(256, 120));

		button = new TextButton(ComponentAnchor.create(content, "[[<>120<>,[[<>120<>"), icon)
				.withActionListener(event -> StructureViewManager.navigateTo(info));
		button.setCursor(Constants.HAND_CURSOR);

		final var title = new TextAreaField(ComponentAnchor.create("H[]<20>p,[[p", button)).setRawText(info.getName());
		title.setLineWrap(false);
		components.add(title);

		String statusLabel = "";

		// Modes 3 to 7 index Categories.ITEM_CATEGORIES, 0 and 1 use the total block count, 2 sums
		// over every entry of every item, and 8 or 9 join one date per item; any other mode leaves
		// the number empty.
		if(sharedMode >= 3 && sharedMode <= 7) {
			statusLabel += Utils.formatNumber(Projects.sumCounter(Categories.ITEM_CATEGORIES[sharedMode], info.getItems()));
		} else if(sharedMode==0 || sharedMode==1) {
			statusLabel += Utils.formatNumber(info.getTotalBlocks());
		} else if(sharedMode==2) {
			var res = 0;
			for(final int rating : info.getItems()) {
				final var entries = Projects.getEntries(rating);
				for(final var entry : entries) {
					// Takes the second field after splitting on the separator character and
					// multiplies the char codes at index 0 and 2, so codes 3 and 4 add 12.
					final var data = entry.split("\uFFFB")[1];
					res += data.charAt(0)*data.charAt(2);
				}
			}
			statusLabel += Utils.formatNumber(res);
		} else if(sharedMode==9 || sharedMode==8) {
			for(final int position : info.getItems()) {
				if(statusLabel.length() > 0) {
					statusLabel += ", ";
				}
				if(sharedMode==9) {
					statusLabel += Projects.getFormattedDate(position);
				} else {
					statusLabel += Projects.getFormattedEndDate(position);
				}
			}
		}
		// Date modes get a translated prefix and a colon; every other mode gets the category label
		// and the "i.all" label after the number.
		if(sharedMode==9 || sharedMode==8) {
			statusLabel = Translations.translate(sharedMode==9 ? "i.pst" : "i.udt")+": "+statusLabel;
		} else {
			statusLabel += ' '+Translations.translate(Categories.CATEGORY_LABELS[sharedMode])+' '+Translations.translate("i.all");
		}
		final var statusL = new TextAreaField(ComponentAnchor.create("[]<20>p,[]<15>p", button, title)).setRawText(statusLabel);
		statusL.setLineWrap(false);

		// Only exactly one subscriber picks "i.sub", so 0 or 2 give "i.subs"; a tab separates this
		// from the level.
		statusLabel = Translations.translate("i.lvl")+' '+info.getLevel()+'\t'+Utils.formatNumber(info.getSubscribers())+' '+(info.getSubscribers()==1 ? Translations.translate("i.sub")
				: Translations.translate("i.subs"));
		new TextAreaField(ComponentAnchor.create("[]<20>m,[]<15>p", button, statusL)).setRawText(statusLabel);
		statusL.setLineWrap(false);

		addMoreButton(content, createMenu(content));
	}

	@Override
	public void onCollapse() {
		components = new LinkedList<>();
		final var content = new ContentPanel(ComponentAnchor.create(sharedPanel, "||p,||p"), BACKGROUND_COLOR);
		content.setPreferredSize(new Dimension(256, 120));
		content.setBackground(UiTheme.getBackgroundColor().brighter().brighter());
		content.setCursor(Constants.HAND_CURSOR);
		content.addMouseListener(new ItemInfoMouseListener(this));

		final var nameLabel = new TextAreaField(ComponentAnchor.create(content, "||p,[[<5>p")).setRawText(info.getName());
		components.add(nameLabel);

		button = new TextButton(ComponentAnchor.create(content, "||120,]]<>120<>"), icon).withActionListener(event -> StructureViewManager.navigateTo(info));
		button.setCursor(Constants.HAND_CURSOR);

		createMenu(content);
	}

	@NotNull
	private ContextMenu createMenu(@NotNull final Container parent) {
		final var menu = new ContextMenu();

		menu.add(new MenuItem(event -> PmcUtils.openCreator(info, MenuTag.EXT_MENU_CRE))
				.setItemText(Translations.translate("me.openCre1")+' '+info.getName()+Translations.translate("me.openCre2")));
		menu.add(new MenuItem(event -> StructureViewManager.navigateTo(info))
				.setItemText((Translations.translate("me.goCre")+' '+info.getName())));
		// Both builders call this last, after the card's child components exist.
		menu.attachListenersRecursive(parent);
		return menu;
	}

	@Override
	public List<JTextComponent> getTextComponents()
	{
		return components;
	}
}
