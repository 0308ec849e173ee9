package unnamed;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * File chooser with some convenience additions
 */
public class FileChooser extends JFileChooser {

    /**
     * Stored component key for title translation
     */
    private String key;

    /**
     * Creates a new file chooser to find files based from {@code baseFile}
     *
     * @param baseFile File to start from
     */
    public FileChooser(@Nullable File baseFile) {
        setCurrentDirectory(baseFile);
    }

    /**
     * Builds the UI with the system look and feel, then restores the previous one
     */
    @Override
    public void updateUI() {
        // The current look and feel is kept so that only this chooser is built with the system
        // one.
        LookAndFeel old = UIManager.getLookAndFeel();
        try {
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            // Nulling old skips the restore step when the system look and feel could not be set.
            old = null;
            Log.error(e);
        }

        super.updateUI();

        if (old != null) {
            try {
                // Restores the global look and feel; without this, every component built
                // afterwards would use the system one.
                UIManager.setLookAndFeel(old);
            } catch (UnsupportedLookAndFeelException uie) {
                Log.error(uie);
            }
        }
    }

    /**
     * Refreshes the title of the file chooser (translation)
     */
    public void refreshTitle() {
        // Does nothing until setTitleKey has stored a key, so titles given with setTitle are never
        // re-translated.
        if (key != null) {
            setTitleKey(key);
        }
    }

    /**
     * Sets a title to the file chooser (will be reset upon translation refresh)
     *
     * @param titleKey general class key representing the chooser title
     */
    public @NotNull FileChooser setTitleKey(@NotNull String titleKey) {
        key = titleKey;
        setDialogTitle(Translations.translate("ch." + key));
        return this;
    }

    /**
     * Sets a title to the file chooser
     *
     * @param title title to set
     */
    public @NotNull FileChooser setTitle(String title) {
        setDialogTitle(title);
        return this;
    }
}
