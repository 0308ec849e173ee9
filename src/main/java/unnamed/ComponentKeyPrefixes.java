/*
 * Short dotted prefixes that start component keys: one per kind of component, plus several for
 * text roles (tooltip text, action, description, selection, hint). Keys such as "hi.fileName" and
 * "hi.url", which FileNameRule and UrlRule pass to Translations, start with HINT_PREFIX.
 */
package unnamed;

/**
 * Constants for component keys
 */
public final class ComponentKeyPrefixes {

    public static final String FRAME_PREFIX = "fr.";
    public static final String INPUT_PREFIX = "if.";
    public static final String PANEL_PREFIX = "pa.";
    public static final String BUTTON_PREFIX = "bu.";
    public static final String COMBO_PREFIX = "co.";
    public static final String CHECKBOX_PREFIX = "ch.";
    public static final String EDIT_PREFIX = "ed.";
    public static final String LABEL_PREFIX = "la.";
    public static final String FIELD_PREFIX = "f.";
    public static final String GROUP_PREFIX = "g.";
    public static final String PICKER_PREFIX = "pi.";
    public static final String PROGRESS_PREFIX = "pr.";
    public static final String RADIO_PREFIX = "ra.";
    public static final String SLIDER_PREFIX = "sl.";
    public static final String SPINNER_PREFIX = "sp.";
    public static final String SWITCH_PREFIX = "sw.";
    public static final String TAB_PREFIX = "ta.";
    public static final String TEXT_PREFIX = "te.";
    public static final String TOOLTIP_PREFIX = "tp.";
    public static final String TITLE_PREFIX = "ti.";
    public static final String TOGGLE_PREFIX = "to.";
    public static final String MENU_PREFIX = "me.";

    /**
     * Differs from TOOLTIP_PREFIX "tp."; each prefix here is a distinct string, so keys of
     * different roles cannot collide.
     */
    public static final String TEXT_TOOLTIP_PREFIX = "tt.";

    public static final String ACTION_PREFIX = "ac.";
    public static final String DESCRIPTION_PREFIX = "de.";
    public static final String SELECTION_PREFIX = "se.";
    public static final String HINT_PREFIX = "hi.";



    /**
     * Private and empty, so the class only serves as a holder of constants and cannot be created.
     */
    private ComponentKeyPrefixes() {
    }

}
