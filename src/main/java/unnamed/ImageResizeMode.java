package unnamed;

/**
 * Controls the mode the {@link ImageLabel} uses to scale the image to the component's size.
 */
public enum ImageResizeMode {

    /**
     * Will render the image not at all, and instead just cuts off what's outside of the viewport.
     */
    CUT,

    /**
     * Renders the image to the current width and height of the label.
     */
    RESIZE,

    /**
     * Will try and scale the image to fit inside the current viewport,
     * without changing the images height and width ratio.
     */
    RESIZE_PROP,

    /**
     * Will ensure that the image has always the same width as the label,
     * without changing the images height and width ratio.
     */
    FIT_WIDTH,

    /**
     * Will ensure that the image has always the same height as the label,
     * without changing the images height and width ratio.
     */
    FIT_HEIGHT

}
