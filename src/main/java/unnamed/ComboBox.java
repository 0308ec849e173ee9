/*
 * Wraps a Swing combo box whose items come from literal strings or from translation keys under the
 * "co." prefix. It sizes itself to its widest item and translates its items again when the
 * language changes. A text field can be linked through withField or withFieldAndBorder: typing
 * selects the first item whose text starts with the field's text, and a selection change writes
 * the item's text back into the field. The flags field, which ComboFieldFocusListener also reads,
 * keeps an update on one side from echoing back through the other.
 */
package unnamed;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ComboBox extends JComboBox implements Widget, Selectable<ItemListener, Integer, ItemEvent>,
                                                   Tooltipped {

	/**
	 * Added to the widest item's measured width, and used alone when there are no items to
	 * measure.
	 */
	public static final int BASE_WIDTH = 45;
	public static final int PADDING_HEIGHT = 8;
	/**
	 * Set while a linked field drives the selection, and cleared briefly around each update made
	 * from code so the listener on the other side ignores it.
	 */
	private static final int FLAG_TYPING = 1;
	/**
	 * Records that the current field text matches an item, so the focus border is set only when
	 * the text goes from no match to a match.
	 */
	private static final int FLAG_MATCHED = 2;

	@NotNull
	private final View theme;
	private List<Item2<ItemListener, Integer, ItemEvent>> itemListeners = new LinkedList<>();

	/**
	 * The keys last passed to withKeys, kept so refreshLanguage can translate them again; stays
	 * null when the items were set literally.
	 */
	private String[] keys;
	private String[] items;
	private TooltipText tooltip;
	/**
	 * Package-private so ComboFieldFocusListener can test the FLAG_TYPING bit.
	 */
	int flags;

	public ComboBox(@NotNull View theme) {
		addFocusListener(new ComboFocusListener(this));
		UiTheme.styleComboBox(this);
		refreshTheme();
		theme.attachView(this);
		this.theme = theme;
		updateHeight();

		ListenerRegistry.fireEvent(this);
	}

	public static @NotNull ComboBox create(@NotNull BundleSource bundle, @NotNull String name) {
		return (ComboBox) ComponentPaths.findIn(bundle, name, ComboBox.class);
	}

	/**
	 * Selects the first matching item while typing in the field and shows on the field's border whether an item matched.
	 */
	public @NotNull ComboBox withField(@NotNull PlaceholderTextField field) {
		return withFieldAndBorder(field, true);
	}

	/**
	 * Selects the first matching item while typing in the field.
	 *
	 * @param applyBorder whether the field's border shows if an item matched
	 */
	public @NotNull ComboBox withFieldAndBorder(@NotNull PlaceholderTextField field, boolean applyBorder) {
		flags |= FLAG_TYPING;
		field.addFocusListener(new ComboFieldFocusListener(this, field));
		field.withChangeListener(e -> {
			// select the first item starting with the typed text
			if ((flags & FLAG_TYPING) != 0) {
				// Compares ignoring case; an empty field matches the first item.
				int index = indexOfPrefix(field.getText());
				if (index == -1) {
					flags &= ~FLAG_MATCHED;
					if (applyBorder) field.setBorder(UiTheme.getBorderHover());
				} else {
					if ((flags & FLAG_MATCHED) == 0) {
						flags |= FLAG_MATCHED;
						if (applyBorder) field.setBorder(UiTheme.getBorderFocus());
					}
					// Clearing the flag around the selection keeps the item consumer below from
					// overwriting the text the user is still typing.
					flags &= ~FLAG_TYPING;
					setSelectedIndex(index);
					flags |= FLAG_TYPING;
				}
			}
		});
		withItemConsumer(e -> {
			if ((flags & FLAG_TYPING) != 0) {
				// avoid repeated events by typing
				flags &= ~FLAG_TYPING;
				// With the flag cleared, the field's change listener skips the setText below, so
				// the selection is not recomputed from the new text.
				Object item = getSelectedItem();
				if (item != null) field.setText(item.toString());
				flags |= FLAG_TYPING;
			}
		});
		return this;
	}

	/**
	 * Installs a ComboItemRenderer only if another renderer is in place, then replaces its range;
	 * first and last are both included.
	 */
	public void setRendererRange(int first, int last) {
		if (!(getRenderer() instanceof ComboItemRenderer)) {
			setRenderer(new ComboItemRenderer());
		}
		((ComboItemRenderer) getRenderer()).selectRange(first, last);
	}

	@Override
	public void setSelectedIndex(int anIndex) {
		// An index outside the renderer's range, including -1, is ignored without error, so the
		// current selection stays.
		if (getRenderer() instanceof ComboItemRenderer && !((ComboItemRenderer) getRenderer()).isSelectedIndex(anIndex)) return;
		super.setSelectedIndex(anIndex);
	}

	/**
	 * Returns the first index whose item text starts with text, ignoring case; for items "Apple"
	 * and "apricot", "AP" gives 0 and "b" gives -1.
	 */
	public int indexOfPrefix(@NotNull String text) {
		text = text.toLowerCase();
		for (int i = 0; i < getModel().getSize(); i++) {
			String item = getModel().getElementAt(i).toString();
			if (item.toLowerCase().startsWith(text)) return i;
		}
		return -1;
	}

	@Override
	public void refreshTheme() {
		UiTheme.getUiDefaults().refresh();
		setForeground(UiTheme.getLabelColor());
		setBackground(UiTheme.getSelectionColor());
	}

	@Override
	public void refreshLanguage() {
		if (keys != null) {
			withKeys(keys);
		}
	}

	public @NotNull ComboBox withKey(@NotNull String key) {
		return withKeys(key);
	}

	public @NotNull ComboBox withKeys(String... names) {
		// names needs at least one entry, since the first key becomes the component name.
		this.keys = names;
		setName(names[0]);
		withItems(Translations.translateAllWithPrefix("co.", names));
		return this;
	}

	public @NotNull ComboBox withItem(@NotNull String item) {
		return withItems(item);
	}

	public @NotNull ComboBox withItems(@NotNull String... items) {
		this.items = items;
		// A DefaultComboBoxModel built from an array selects its first item, so replacing the
		// model resets the selection.
		setModel(new DefaultComboBoxModel<>(items));
		updateWidth();
		return this;
	}

	public @NotNull ComboBox withComponentName(String name) {
		setName(name);
		return this;
	}

	@Override
	public @NotNull String getTitle() {
		// A combo box has no title; callers must not ask for one.
		throw Lines.UNSUPPORTED;
	}

	public @NotNull ComboBox withTooltip3(@NotNull TooltipText tooltipStyle) {
		tooltip = tooltipStyle;
		tooltipStyle.applyTo(this);
		return this;
	}

	public @NotNull ComboBox withTooltipKey(@NotNull String text2, @NotNull TooltipText tooltipStyle) {
		tooltip = tooltipStyle;
		setName(text2);
		tooltipStyle.applyText(this, "co.tt." + text2);
		return this;
	}

	@Override
	@NotNull
	public Point getToolTipLocation(MouseEvent e) {
		return UiTheme.computeOffset(this);
	}

	@Override
	public TooltipText getTooltipStyle() {return tooltip;}

	@Override
	public void setModel(ComboBoxModel aModel) {
		super.setModel(aModel);
		getDesiredWidth(); // Recompute
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		updateSize();
	}

	/**
	 * The width of the widest item plus {@link #BASE_WIDTH}.
	 */
	@Override
	public int getDesiredWidth() {
		// Example: a widest item of 80 pixels in the bold theme font gives 125; the bold font is
		// used even if the combo's own font differs.
		if (items == null || !(getModel() instanceof DefaultComboBoxModel)) return BASE_WIDTH;
		return SwingUtil.maxWidth(UiTheme.getFontBold(), items) + BASE_WIDTH;
	}

	@Override
	public int getDesiredHeight() {return SwingUtil.getMetrics(getFont()).getHeight() + PADDING_HEIGHT;}

	@Override
	public View getView() {return theme;}

	public int getThemeWidth() {return theme.getWidth();}

	public int getThemeHeight() {return theme.getHeight();}

	public String[] getKeys() {return keys;}

	public String[] getItems3() {return items;}

	// @formatter:off
	/** @see ChangeNotifier */
	public ComboBox withItemConsumer(EventHandler<ItemEvent> consumer) {return withItemListener(new ChangeNotifier(consumer));}
	public ComboBox withItemConsumer(EventHandler<ItemEvent> consumer, boolean applySelection) {return withItemListener(new ChangeNotifier(consumer, applySelection));}
	public ComboBox withItemListener(Item2<ItemListener, Integer, ItemEvent> listener) {
		itemListeners.add(listener);
		// The wrapper reacts only to DESELECTED events, so each change reaches the listener once
		// rather than twice, with the index read from getSelectedIndex.
		listener.setLabel(e -> {if (e.getStateChange() == ItemEvent.DESELECTED) listener.apply(getSelectedIndex(), e);});
		addItemListener(listener.getLabel());
		return this;
	}
	@Override public void setValue2(Integer x) {setSelectedIndex(x);}
	@Override public void unregisterItem(Item2<ItemListener, Integer, ItemEvent> l) {removeItemListener(l.getLabel());}
	@Override public List<Item2<ItemListener, Integer, ItemEvent>> getItems() {return itemListeners;}

	/**
	 * These map the generic Widget builder calls onto combo methods: a button name becomes the
	 * component name, a label a single literal item, and a panel key a translated item.
	 */
	@Override @NotNull public Widget addButton(String name) {return withComponentName(name);}
	@Override @NotNull public Widget addLabel(@NotNull String text) {return withItem(text);}
	@Override @NotNull public Widget addPanel(@NotNull String key) {return withKey(key);}
	@Override @NotNull public Tooltipped withTooltip(@NotNull String key, @NotNull TooltipText tooltipStyle) {return withTooltipKey(key, tooltipStyle);}
	@Override @NotNull public Tooltipped withTooltip(@NotNull TooltipText tooltipStyle) {return withTooltip3(tooltipStyle);}
	// @formatter:on

	@Override
	public Widget addItem(Item2 item) {return withItemListener(item);}

	@Override
	public Widget addListener(EventHandler<ItemEvent> consumer, boolean applySelection) {
		return withItemConsumer(consumer, applySelection);
	}

	@Override
	public Widget addListener(EventHandler<ItemEvent> consumer) {return withItemConsumer(consumer);}

}
