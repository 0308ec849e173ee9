/*
 * Builds input widgets bound to settings options: check boxes, text and integer fields, radio
 * buttons and combo boxes. Each factory reads the option's current value to set the widget's
 * initial state. It then registers a listener that writes every user change straight back to the
 * option. Overloads without label text take it from translations, looking up the option key or
 * each choice name under a se. prefix.
 */
package unnamed;

import javax.swing.ButtonGroup;

public final class SettingWidgets {

    private SettingWidgets() {}

    @Validated
    public static CheckBoxWidget createCheckBox(@Validated Option<Boolean> option, @Validated View layout) {
        // The label is the translation of the option key's UID.
        return createCheckBox(option, layout, translateKey(option.getKey()));
    }

    @Validated
    public static CheckBoxWidget createCheckBox(@Validated Option<Boolean> option, @Validated View layout, @Validated String text) {
        CheckBoxWidget box = new CheckBoxWidget(layout, option.getValue()).withLabelText(text);
        // Fires on each item state change and stores the box's current selection, so the option
        // mirrors every toggle.
        box.addItemListener(event -> option.setValue(box.isSelected()));
        return box;
    }

    @Validated
    public static PlaceholderTextField createTextField(@Validated Option<String> option, @Validated View parent) {
        return createTextField(option, parent, translateKey(option.getKey()));
    }

    @Validated
    public static PlaceholderTextField createTextField(@Validated Option<String> option, @Validated View parent, @Validated String description) {
        // The option's current value is set only as placeholder text. The option changes once the
        // user edits the field.
        PlaceholderTextField field = new PlaceholderTextField(parent)
                .setPlaceholderText(option.getValue())
                .setTooltipProvider(new TooltipText(description));
        // Every change writes the whole field text to the option.
        field.withChangeListener(event -> option.setValue(field.getText()));
        return field;
    }

    @Validated
    public static PlaceholderTextField createIntField(@Validated Option<Integer> option, @Validated View parent) {
        return createIntField(option, parent, translateKey(option.getKey()));
    }

    @Validated
    public static PlaceholderTextField createIntField(@Validated Option<Integer> option, @Validated View parent, @Validated String description) {
        PlaceholderTextField field = new PlaceholderTextField(parent)
                .setPlaceholderText(Integer.toString(option.getValue()))
                .setTooltipProvider(new TooltipText(description));
        // The integer validator is registered before the change listener that reads the text
        // through getIntValue.
        field.withValidator(TextRules.INTEGER);
        field.withChangeListener(event -> option.setValue(field.getIntValue()));
        return field;
    }

    /**
     * creates a set of radio buttons. requires that a translation
     * for the available options is present
     * @param option setting to bind to
     * @param parent component to add to
     * @param type anchor type used to place each following button
     * @return an array of available buttons created.
     */
    @Validated
    public static BoundRadioButton[] createRadioGroup(@Validated ChoiceSetting option, @Validated View parent, @Validated String type) {
        return createRadioGroupWithLabels(option, parent, type, translateOptions(option));
    }

    /**
     * creates a set of radio buttons with the given labels
     * @param option setting to bind to
     * @param parent component to add to
     * @param type anchor type used to place each following button
     * @return an array of available buttons created.
     */
    @Validated
    public static BoundRadioButton[] createRadioGroupWithLabels(@Validated ChoiceSetting option, @Validated View parent,
                                                                @Validated String type, @Validated String[] labels) {
        // Labels must pair one-to-one with the choices. Any length mismatch, longer or shorter,
        // throws IllegalArgumentException before anything is built.
        if (labels.length != option.getOptions().length) throw new IllegalArgumentException("too few arguments for setting" + option.getKey());
        String[] options = option.getOptions();
        ButtonGroup group = new ButtonGroup();
        BoundRadioButton[] buttons = new BoundRadioButton[options.length];

        for (int i = 0; i < options.length; i++) {
            // The first button is created on parent, and each later one is placed by an anchor of
            // the given type on the previous button, forming a chain. With three choices, button 0
            // sits on parent, button 1 is anchored to button 0, and button 2 to button 1.
            buttons[i] = new BoundRadioButton(i == 0 ? parent : ComponentAnchor.create(type, buttons[i-1]), group)
                    .setPlainText(labels[i]);
            // Copying the choice into a local gives each selection handler its own value, since
            // the lambda cannot capture the changing loop index.
            String itemName = options[i];

            // A button starts selected when its choice is the option's current value. The shared
            // ButtonGroup keeps at most one button selected.
            buttons[i].setSelected(option.hasValue(itemName));
            buttons[i].addSelectionHandler(event -> option.setValue(itemName));
        }
        return buttons;
    }

    @Validated
    public static BoundRadioButton createRadioButton(@Validated ChoiceSetting option, @Validated View parent, @Validated String name, @Validated ButtonGroup group) {
        // The label is the translated choice name, and selecting the button stores the
        // untranslated name.
        return createLabeledRadioButton(option, parent, name, group, translate(name));
    }

    @Validated
    public static BoundRadioButton createLabeledRadioButton(@Validated ChoiceSetting option, @Validated View parent, @Validated String name, @Validated ButtonGroup group, @Validated String label) {
        BoundRadioButton button = new BoundRadioButton(parent, group).setPlainText(label);
        button.setSelected(option.hasValue(name));
        button.addSelectionHandler(event -> option.setValue(name));
        return button;
    }

    @Validated
    public static ComboBox createComboBox(@Validated ChoiceSetting option, @Validated View parent) {
        return createComboBox(option, parent, translateOptions(option));
    }

    @Validated
    public static ComboBox createComboBox(@Validated ChoiceSetting option, @Validated View parent, @Validated String[] labels) {
        String[] opts = option.getOptions();
        // Labels and choices are parallel arrays, so a length mismatch throws
        // IllegalArgumentException.
        if (labels.length != opts.length) throw new IllegalArgumentException("too few arguments for setting" + option.getKey());
        ComboBox box = new ComboBox(parent).withItems(labels);
        // The initial selection uses the option's own index, which relies on that index following
        // the order of getOptions.
        box.setSelectedIndex(option.getSelectedIndex());
        // The selected index maps back into the captured choices array, so the option stores the
        // choice name, not the shown label. With choices a, b and labels A, B, picking B stores b.
        box.withItemConsumer(event -> option.setValue(opts[box.getSelectedIndex()]));
        return box;
    }

    private static String[] translateOptions(ChoiceSetting option) {
        String[] options = option.getOptions();
        String[] textOpts = new String[options.length];
        // Keeps the order of getOptions, so label i belongs to choice i.
        for (int i = 0; i < textOpts.length; i++) {
            textOpts[i] = translate(options[i]);
        }
        return textOpts;
    }

    private static String translateKey(UniqueKey<String> key) {
        // The key's UID is cast to String before the lookup.
        return translate((String) key.getUID());
    }

    private static String translate(String str) {
        // Every lookup adds the se. prefix, so a choice named easy is looked up as se.easy.
        return Translations.translate("se." + str);
    }

}
