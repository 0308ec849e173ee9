/*
 * Answers both SettingsStore text queries from Settings2 entries: getText from dropExplorer and
 * getDefaultText from openWin, read again on each call.
 */
package unnamed;

public class DefaultVersionInfo implements SettingsStore {
    @Override
    @NotNull
    public String getText() {
        return Settings2.dropExplorer.getValue();
    }

    @Override
    @NotNull
    public String getDefaultText() {
        return Settings2.openWin.getValue();
    }
}
