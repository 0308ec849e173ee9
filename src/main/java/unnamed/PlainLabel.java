package unnamed;

/**
 * A TextAreaField subclass that adds nothing; createCaptionLabel builds its captions from it.
 */
final class PlainLabel extends TextAreaField {
    PlainLabel(View parent) {
        super(parent);
    }
}
