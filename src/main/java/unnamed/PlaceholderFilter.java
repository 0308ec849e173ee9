/*
 * Document filter that passes every edit of a PlaceholderTextField through a Validator. It drives
 * a TipBorderFlasher that shows when the validator changed the input. The constructor installs the
 * filter on the field's document and adds a FilterFocusListener, which calls clearPlaceholder and
 * showPlaceholder while the flasher is active. filterText joins the existing text and the input,
 * filters the whole, and returns only the part after the existing text.
 */
package unnamed;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class PlaceholderFilter extends DocumentFilter {

	protected final PlaceholderTextField textField;
	protected final @NotNull Validator model;

	/**
	 * Shared with FilterFocusListener, which reads isActive to decide how focus changes are
	 * handled.
	 */
	@NotNull final TipBorderFlasher placeholderState;


	public PlaceholderFilter(PlaceholderTextField textField, Validator model) {
		this.textField = textField;
		this.textField.setTooltipProvider(new TooltipText(model.getDescription()));
		this.textField.setFocusSuspended(true);

		placeholderState = new TipBorderFlasher(textField);

		this.model = model;
		this.textField.addFocusListener(new FilterFocusListener(this));
		((AbstractDocument) this.textField.getDocument()).setDocumentFilter(this);
	}

	void clearPlaceholder() {
		textField.setSavedText(textField.getText());
		if (textField.isClearOnFocus() || textField.getText().equals(textField.getPlaceholder())) {
			textField.setText("");
			textField.setForeground(UiTheme.getTooltipColor());
			textField.setFont(UiTheme.getFontSmall());
		}
		textField.setBackground(UiTheme.getSeparatorColor());
	}

	void showPlaceholder() {
		if (textField.getText().isEmpty()) {
			textField.setText(textField.getPlaceholder());
			textField.setForeground(UiTheme.getDisabledColor());
			textField.setFont(UiTheme.getFontLarge());
		}
		textField.setBackground(UiTheme.getIconColor());
	}


	@Override
	public void remove(FilterBypass fb, int offset, int length)
			throws BadLocationException
	{
		// The text as it will be after the removal is filtered with empty input so that the
		// flasher reflects whether the remaining text passes the validator; the filtered string is
		// not used.
		final String currentText = textField.getText(),
		             renderedText = SwingUtil.removeRange(currentText, offset, length);
		filterText(renderedText, "");
		super.remove(fb, offset, length);
	}

	@Override
	public void insertString(FilterBypass fb, int offset, @NotNull String value, AttributeSet attr)
			throws BadLocationException
	{
		String currentText = textField.getText();
		super.insertString(fb, offset, filterText(currentText, value), attr);
	}

	@Override
	public void replace(@NotNull FilterBypass fb, int offset, int length, @NotNull String value,
	                    AttributeSet attr)
			throws BadLocationException
	{
		super.replace(fb, offset, length, filterText("", value), attr);
	}

	private @NotNull String
	filterText(@NotNull String text, String input)
	{
		// Input equal to the placeholder passes through unfiltered, and existing text equal to the
		// placeholder counts as empty, so typed input replaces it.
		if (input.equals(textField.getPlaceholder())) {
			return input;
		} else if (text.equals(textField.getPlaceholder())) {
			text = "";
		}

		final String result = model.filter(text + input);
		// The flasher is active only while filtering changed the length, e.g. if text "12" plus
		// input "3a" filters to "123", length 3 differs from 4 and the flasher activates.
		if (input.equals(textField.getPlaceholder()) || (result.length() == (input.length() + text.length()))) {
			if (placeholderState.isActive()) {
				placeholderState.deactivate();
			}
		} else {
			if (!placeholderState.isActive()) {
				placeholderState.activate();
			}
		}
		// Strips the existing prefix, so with text "12" and result "123" only "3" is inserted.
		return result.substring(text.length());
	}


}
