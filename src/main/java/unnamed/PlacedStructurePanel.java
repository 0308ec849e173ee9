/*
 * Builds a card for one placed LocalInfo that is passed in directly, so the parent gets -1 as key
 * and initialize and refresh do nothing. Both layouts go through build, which recreates the
 * content panel and the components list. It then adds the file name, the block count with size,
 * the date added and the placed count. The flag changes only the corner control: a place button
 * with caption when expanded, a more button holding the menu when collapsed. Navigation failures
 * are caught as StorageException and reported through StorageUtils.handleException.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.JTextComponent;

/**
 * The card panel to represent a {@link LocalInfo}.
 */
public class PlacedStructurePanel extends ViewUpdater
{
	private final LocalInfo structure;

	private LinkedList<JTextComponent> components;

	/**
	 * Constructs the panel.
	 *
	 * @param map The placed structure.
	 */
	PlacedStructurePanel(final LocalInfo map)
	{
		super(-1);
		this.structure = map;
	}

	@Override
	public void initialize()
	{
		// ignore
	}

	@Override
	public void refresh()
	{
		// ignore
	}

	@Override
	public void onExpand()
	{
		build(true);
	}

	@Override
	public void onCollapse()
	{
		build(false);
	}

	private void build(final boolean exp)
	{
		components = new LinkedList<>();
		final var content = new ContentPanel(ComponentAnchor.create(sharedPanel, "||p,||p"), BACKGROUND_COLOR);
		content.setPreferredSize(new Dimension(256, 150));

		final var titlePane = new TextAreaField(ComponentAnchor.create(content, "[[<20>p,[[<14>p")).setRawText(structure.getFileName());
		titlePane.setLineWrap(false);
		components.add(titlePane);
		// Clicking the title navigates to the structure, with the same error handling as the menu
		// listener below.
		PmcUtils.makeClickable(titlePane, () -> {
			try
			{
				StructureViewManager.navigateTo(structure);
			}
			catch(final StorageException e)
			{
				StorageUtils.handleException(e);
			}
		});

		final var area = structure.getSize();
		final var str = Translations.translateFormat("te.blocksArea", Utils.formatNumber(structure.getBlockCount()), Utils.formatNumber(area.getDimX()),
				Utils.formatNumber(area.getDimY()), Utils.formatNumber(area.getDimZ()));
		final var areaL = new TextAreaField(ComponentAnchor.create("V[[<20>p,[]<14>p", titlePane)).setRawText(str);
		areaL.setLineWrap(false);

		final var dateL = new TextAreaField(ComponentAnchor.create("V[[<20>p,[]<14>p", areaL)).setKeyArgs("addOn",
				PmcUtils.formatDate(structure.getDateAdded()));
		dateL.setLineWrap(false);

		// Only a count of exactly 1 uses the singular key; 0 or 3 go through "te.placedTimes" with
		// the count.
		final var placedS = structure.getPlaced()==1 ? Translations.translate("te.placedOnce") : Translations.translateFormat("te.placedTimes", structure.getPlaced());
		new TextAreaField(ComponentAnchor.create("V[[<20>p,[]<14>p", dateL)).setRawText(placedS);

		final var menu = new ContextMenu();
		// One listener serves both the menu item and the expanded place button.
		final var listener = (ActionListener)event -> {
			try
			{
				StructureViewManager.navigateTo(structure);
			}
			catch(final StorageException e)
			{
				StorageUtils.handleException(e);
			}
		};
		menu.add(new MenuItem(listener).setKey("place"));
		menu.attachListenersRecursive(content);

		if(exp)
		{
			final var placeButton = new TextButton(ComponentAnchor.create(content, "]]p,||p"), PmcUtils.placeIcon, PmcUtils.placeHoverIcon, PmcUtils.placePressedIcon)
					.withActionListener(listener);
			Widgets.createCaptionLabel(placeButton, "plcStrRound", Alignment.LEFT);
		}
		else
		{
			ViewUpdater.createMoreButton(ComponentAnchor.create(content, "]]p,||p"), menu);
		}
	}

	@Override
	public List<JTextComponent> getTextComponents()
	{
		return components;
	}
}
