package unnamed;

public class DefaultVersionInfo implements SettingsStore {
    @Override
    @NotNull
    public String getText() {
        return Settings.dropExplorer.getValue();
    }

    @Override
    @NotNull
    public String getDefaultText() {
        return Settings.openWin.getValue();
    }
}
