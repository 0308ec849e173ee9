/*
 * A page with two modes chosen by tabs: mode 0 lists help entries, each with a button that opens
 * its tutorial, and mode 1 shows an image and caption for each icon name. Each tab listener asks
 * StructureViewManager to show this view with its mode. populate then selects the matching tab and
 * rebuilds a chained layout in which every widget is anchored to the one before it. getPath
 * derives the page path from the current mode, so the mode must stay 0 or 1.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Page with a list of tutorials and explanations of GUI icons
 */
public class TutorialPanel extends BasePage<Integer> {
    public static final String placeKey = "plcStr";

    static final String scanKey = "scnStr";
    static final String replaceKey = "repStr";
    static final String removeKey = "remStr";
    static final String placeShapeKey = "plcShp";

    private static final String[] tutorialKeys = new String[] {"vTuts", "vCrft"};
    private static final String[] tutorialFolders = new String[] {"tutorials/", "crafting/"};
    /**
     * The array order sets the on-screen order. Each key names the row label, the HTML text, and
     * the tutorial URL lookup "tutURL.<key>".
     */
    private static final String[] helpKeys = new String[] {"strExpl", "plcStr", "scnStr", "repStr", "remStr", "plcShp"};
    /**
     * Each name serves as both the row's label key and the image file under crafting/.
     */
    private static final String[] iconNames = new String[] {"b_green", "b_red", "i_bb_1", "i_bb_2", "i_expl", "i_place", "i_remove", "i_repos", "i_shape"};
    private static final int tutorialMode = 0;
    private static final int craftMode = 1;

    /**
     * Kept between populate calls, so an argument of -1 reuses the last mode.
     */
    private int mode = 0;
    private TabBar tabBar;

    @Override
    public void initialize() {
        ActionListener[] listeners = new ActionListener[]{
            e -> StructureViewManager.showViewWith(TutorialPanel.this, tutorialMode),
            e -> StructureViewManager.showViewWith(TutorialPanel.this, craftMode)
        };
        tabBar = new TutorialTabs(this, SpecialView.create(this, "[[<15>m,[[<>61<>", 1), listeners, tutorialKeys);
    }

    @Override
    protected void populate(Integer m) {
        if (m != -1) mode = m;
        tabBar.selectTab(mode);

        if (mode == tutorialMode) {
            HtmlPane p = new HtmlPane(ComponentAnchor.create(this, "[[<30>m,[[<76>p"))
                                .setTextKey("tut");
            // The button width fits the translated text plus 50 and two divider thicknesses; for
            // example, text 80 wide with 2-pixel dividers gives 134.
            int buttonSize = SwingUtil.maxWidth(UiTheme.getFontDefault(), Translations.translate("bu.openTut")) + 50 + (2 * UiTheme.getDividerThickness());
            String anchor = "[[p<" + buttonSize + ">,[]<10>p<20>";

            // Each pass anchors a label below the previous pane and a new pane below that label,
            // so p always holds the last widget for the next row.
            for (String k : helpKeys) {
                LabeledField t = new LabeledField(ComponentAnchor.create("V[[m,[]<20>p", p)).setKey(k);
                ActionListener al = ControlledPageTrack.createLinkListener("tutorials/" + Translations.translate("tutURL." + k), "", ViewTag.VIEW_TUTORIALS);
                new TextButton(ComponentAnchor.create("V]]p,[]<10>s<>", t)).withActionListener(al)
                               .setTextKey("openTut");
                p = new HtmlPane(ComponentAnchor.create(anchor, t))
                        .setTextKey(k);
            }
            focusChild(p, 600);
        } else if (mode == craftMode) {
            ImageLabel p = null;

            for (int i = 0; i < iconNames.length; i++) {
                SpecialView rowAnchor;

                // The first row anchors to the page, and later rows sit below the previous image.
                if (i == 0) {
                    rowAnchor = SpecialView.create(this, "[[m,[[<76>46", i);
                } else {
                    rowAnchor = SpecialView.create("V[[m,[]<20>46", p, i);
                }
                // add frame behind the text & label
                ScrollChildPanel row = new ScrollChildPanel(rowAnchor, 61, UiTheme.getTextColor());

                new LabeledField(ComponentAnchor.create(row, "[[<>m,]]<>p<>")).setKey(iconNames[i]);
                ImageView imageAnchor;
                if (i == 0) {
                    imageAnchor = ImageView.create(this, "[[<30>236,[[<137>110");
                } else {
                    imageAnchor = ImageView.create("[[<>236,[]<81>110", p);
                }
                // Loads the image from crafting/<name> and cuts it to fit; it becomes the anchor
                // for its caption and for the next row.
                p = new ImageLabel(imageAnchor, ImageUtils.loadSecondaryImageIcon("crafting/" + iconNames[i]), ImageResizeMode.CUT);
                new TextAreaField(ComponentAnchor.create("[]p,||<>p", p)).setKey(iconNames[i]);
            }
            focusChild(p, 500);
        } else {
            throw new IllegalArgumentException("illegal mode " + m);
        }
    }

    @Override
    public void onRefresh(Integer m) {
        // Defers the reload onto the Swing event queue.
        SwingUtilities.invokeLater(this::reloadPage);
    }

    @Override
    @NotNull
    public String getPath() {
        // Mode 0 gives "tutorials/tutorials/" and mode 1 gives "tutorials/crafting/".
        return "tutorials/" + tutorialFolders[mode];
    }

    @Override
    @NotNull
    public ViewId getViewType() {
        return ViewId.VIEW_TUTORIALS;
    }

    @Override
    public int getViewIndex() {
        return 3;
    }

}
