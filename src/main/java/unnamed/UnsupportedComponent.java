/*
 * Bare AWT Component bound to a View that only supports setting its name: refreshTheme,
 * refreshLanguage, addLabel and addPanel all throw Lines.UNSUPPORTED, and getTitle returns null.
 * The constructor attaches it to the view and passes it to ListenerRegistry.fireEvent like the
 * other bound widgets.
 */
package unnamed;

import java.awt.Component;

public class UnsupportedComponent extends Component implements Widget {

    @NotNull private final View binding;

    public UnsupportedComponent(@NotNull View binding) {
        this.binding = binding;
        this.binding.attachView(this);
        ListenerRegistry.fireEvent(this);
    }

    @Override
    public View getView() {
        return binding;
    }

    @NotNull
    public UnsupportedComponent setComponentName(String componentName) {
        setName(componentName);
        return this;
    }

    @Override
    public void refreshTheme() {
        throw Lines.UNSUPPORTED;
    }

    @Override
    public void refreshLanguage() {
        throw Lines.UNSUPPORTED;
    }

    //unsupported

    @NotNull
    public UnsupportedComponent setPlainTextUnsupported(@NotNull String unused) {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public UnsupportedComponent setComponentNameUnsupported(@NotNull String unused) {
        throw Lines.UNSUPPORTED;
    }

    @Override @Nullable
    public String getTitle() {
        // Null because no key is ever stored.
        return null;
    }

    @NotNull
    public static UnsupportedComponent fromLayout(@NotNull BundleSource fragment, @NotNull String name) {
        return (UnsupportedComponent) ComponentPaths.findIn(fragment, name, UnsupportedComponent.class);
    }

    @Override @NotNull
    public Widget addButton(String componentName) {
        // The only supported Widget setter; it sets the AWT component name and returns this.
        return setComponentName(componentName);
    }

    @Override @NotNull
    public Widget addLabel(@NotNull String componentName) {
        // addLabel reaches setComponentNameUnsupported, which always throws, unlike addButton.
        return setComponentNameUnsupported(componentName);
    }

    @Override @NotNull
    public Widget addPanel(@NotNull String text) {
        return setPlainTextUnsupported(text);
    }
}
