/*
 * Adapts a split pane to the widget bundle interface, treating its two sides as the only children.
 * Sides are set through setComponents or setComponentsOriented. The single-argument add, addChild,
 * removeAllChildren and layoutChildren do nothing, so theme and language refreshes reach just the
 * two sides. addLabel, addPanel, title, tag, getTitle and removeChild throw Lines.UNSUPPORTED.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSplitPane;

public class SplitContainer
extends JSplitPane
implements BundleSource {
    @NotNull
    private final View layout;

    /**
     * The view is attached to this pane before it is stored, and the registry event fires once
     * setup is done.
     */
    public SplitContainer(@NotNull View layout) {
        UiTheme.styleSplitPane(this);
        layout.attachView(this);
        this.layout = layout;
        ListenerRegistry.fireEvent(this);
    }

    public SplitContainer(@NotNull View layout, int dividerLocation) {
        this(layout);
        this.setDividerLocation(dividerLocation);
        ListenerRegistry.fireEvent(this);
    }

    /**
     * Resize weight is the share of extra space given to the left or top side; 0.5 splits it
     * evenly.
     */
    @NotNull
    public SplitContainer setWeight(double weight) {
        this.setResizeWeight(weight);
        return this;
    }

    @NotNull
    public SplitContainer enableOneTouch() {
        this.setOneTouchExpandable(true);
        return this;
    }

    public void setComponents(Component first, Component second) {
        this.setComponentsOriented(first, second, true);
    }

    /**
     * Orientation 1 is JSplitPane.HORIZONTAL_SPLIT with left and right sides, and 0 is
     * VERTICAL_SPLIT with top and bottom sides. setComponents always picks the horizontal split.
     */
    public void setComponentsOriented(Component first, Component second, boolean horizontal) {
        if (horizontal) {
            this.setLeftComponent(first);
            this.setRightComponent(second);
            this.setOrientation(1);
        } else {
            this.setTopComponent(first);
            this.setBottomComponent(second);
            this.setOrientation(0);
        }
    }

    @NotNull
    private Widget[] getSplitComponents() {
        // Slot 0 is the left or top side and slot 1 the right or bottom side, chosen by the
        // current orientation. A side that is missing or not a Widget stays null.
        Widget[] widgets = new Widget[2];
        if (this.getOrientation() == 1) {
            if (this.getLeftComponent() instanceof Widget) {
                widgets[0] = (Widget)this.getLeftComponent();
            }
            if (this.getRightComponent() instanceof Widget) {
                widgets[1] = (Widget)this.getRightComponent();
            }
        } else {
            if (this.getTopComponent() instanceof Widget) {
                widgets[0] = (Widget)this.getTopComponent();
            }
            if (this.getBottomComponent() instanceof Widget) {
                widgets[1] = (Widget)this.getBottomComponent();
            }
        }
        return widgets;
    }

    @Override
    public void refreshTheme() {
        this.setForeground(UiTheme.getFrameColor());
        Widget[] widgets = this.getSplitComponents();
        for (int i = 0; i < widgets.length; ++i) {
            // Null slots from getSplitComponents are skipped.
            if (widgets[i] != null) widgets[i].refreshTheme();
        }
    }

    @Override
    public void refreshLanguage() {
        Widget[] widgets = this.getSplitComponents();
        for (int i = 0; i < widgets.length; ++i) {
            if (widgets[i] != null) widgets[i].refreshLanguage();
        }
    }

    @NotNull
    public SplitContainer tag(@NotNull String s) {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public SplitContainer title(@NotNull String s) {
        throw Lines.UNSUPPORTED;
    }

    @NotNull
    public SplitContainer named(String s) {
        this.setName(s);
        return this;
    }

    @Override
    @NotNull
    public String getTitle() {
        throw Lines.UNSUPPORTED;
    }

    @Override
    public void addChild(Widget child) {
    }

    @Override
    @Nullable
    public Component add(Component component) {
        return null;
    }

    @Override
    public void removeAllChildren() {
    }

    @Override
    public void removeChild(Widget child) {
        throw Lines.UNSUPPORTED;
    }

    @Override
    public void layoutChildren() {
    }

    @Override
    @NotNull
    public List<Widget> getChildren() {
        // The list always has two entries and may hold nulls for sides that are missing or not
        // Widgets.
        return new ArrayList<Widget>(Arrays.asList(this.getSplitComponents()));
    }

    @Override
    public View getView() {
        return this.layout;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @NotNull
    public static SplitContainer findSplitPane(@NotNull BundleSource bundle, @NotNull String s) {
        return (SplitContainer)ComponentPaths.findIn(bundle, s, SplitContainer.class);
    }

    @Override
    @NotNull
    public Widget addButton(String s) {
        return this.named(s);
    }

    @Override
    @NotNull
    public Widget addLabel(@NotNull String s) {
        return this.title(s);
    }

    @Override
    @NotNull
    public Widget addPanel(@NotNull String s) {
        return this.tag(s);
    }
}
