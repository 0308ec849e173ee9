package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;
import javax.swing.Icon;

public class DefaultIconSet
extends IconScheme {
    @Override
    @NotNull
    public List<BufferedImage> getFrames() {
        // One image per size, each read from a resource named "icon_" plus the size, e.g. icon_32.
        int[] sizes = new int[]{16, 20, 32, 40, 128, 256};
        ArrayList<BufferedImage> images = new ArrayList<BufferedImage>(sizes.length);
        for (int size : sizes) {
            try {
                images.add(ImageIO.read(ImageUtils.getPrimaryImageUrl("icon_" + size)));
            }
            catch (IOException e) {
                Log.error(e);
            }
        }
        return images;
    }

    @Override
    @NotNull
    public Icon getCheckIcon() {
        // Every icon getter loads a fresh icon on each call. Several getters share one resource
        // name, e.g. check, info and warning.
        return ImageUtils.loadImageIcon("radio_off");
    }

    @Override
    @NotNull
    public Icon getCloseIcon() {
        return ImageUtils.loadImageIcon("radio_on_pressed");
    }

    @Override
    @NotNull
    public Icon getMinimizeIcon() {
        return ImageUtils.loadImageIcon("radio_off_pressed");
    }

    @Override
    @NotNull
    public Icon getMaximizeIcon() {
        return ImageUtils.loadImageIcon("radio_on");
    }

    @Override
    @NotNull
    public Icon getArrowIcon() {
        return ImageUtils.loadImageIcon("radio_off_hover");
    }

    @Override
    @NotNull
    public Icon getInfoIcon() {
        return ImageUtils.loadImageIcon("radio_off");
    }

    @Override
    @NotNull
    public Icon getWarningIcon() {
        return ImageUtils.loadImageIcon("radio_off");
    }

    @Override
    @NotNull
    public Icon getErrorIcon() {
        return ImageUtils.loadImageIcon("switcher_off");
    }

    @Override
    @NotNull
    public Icon getSearchIcon() {
        return ImageUtils.loadImageIcon("switcher_on_pressed");
    }

    @Override
    @NotNull
    public Icon getSettingsIcon() {
        return ImageUtils.loadImageIcon("switcher_off_pressed");
    }

    @Override
    @NotNull
    public Icon getHomeIcon() {
        return ImageUtils.loadImageIcon("switcher_on");
    }

    @Override
    @NotNull
    public Icon getRefreshIcon() {
        return ImageUtils.loadImageIcon("switcher_off_hover");
    }

    @Override
    @NotNull
    public Icon getSaveIcon() {
        return ImageUtils.loadImageIcon("switcher_off");
    }

    @Override
    @NotNull
    public Icon getDeleteIcon() {
        return ImageUtils.loadImageIcon("switcher_on");
    }

    @Override
    @NotNull
    public Optional<BufferedImage> getLogo() {
        // Returned as an Optional, so callers must handle a missing logo.
        return ImageUtils.readImage("arrow_right");
    }
}
