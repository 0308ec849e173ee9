/*
 * Static helpers for loading bundled images and for converting, recolouring, transforming,
 * clipping, scaling and layering them. Resources are found on the classpath under the theme's data
 * or cache folder with a .png suffix, then read as icons or BufferedImages. Most operations draw
 * into a fresh ARGB image and leave the input unchanged. toBufferedImage, however, returns its
 * input when it is already a BufferedImage.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Optional;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ImageUtils {

    private ImageUtils() {}

    @Validated
    public static URL getPrimaryImageUrl(@Validated String resource) {
        // The path is the data folder name, the resource name and .png joined as is. A missing
        // resource throws NullPointerException instead of returning null.
        URL url = ImageUtils.class.getResource(UiTheme.getDataFolderName() + resource + ".png");
        if (url == null) throw new NullPointerException("invalid url: " + UiTheme.getDataFolderName() + resource + ".png");
        return url;
    }

    public static URL getSecondaryImageUrl(@Validated String resource) {
        // Same lookup as getPrimaryImageUrl, but under the cache folder name.
        URL url = ImageUtils.class.getResource(UiTheme.getCacheFolderName() + resource + ".png");
        if (url == null) throw new NullPointerException("invalid url: " + UiTheme.getCacheFolderName() + resource + ".png");
        return url;
    }

    @Validated
    public static ImageIcon loadImageIcon(@Validated String resource) {
        try {
            return new ImageIcon(getPrimaryImageUrl(resource));
        } catch (NullPointerException e) {
            throw new NullPointerException("name: " + resource + ", url: " + getPrimaryImageUrl(resource));
        }
    }

    @Validated
    public static ImageIcon loadSecondaryImageIcon(@Validated String resource) {
        try {
            return new ImageIcon(getSecondaryImageUrl(resource));
        } catch (NullPointerException e) {
            throw new NullPointerException("name: " + resource + ", url: " + getSecondaryImageUrl(resource));
        }
    }

    public static Image iconToImage(@Validated Icon icon) {
        if (icon instanceof ImageIcon) {
            // An ImageIcon already holds an Image, so that image is returned directly.
            return ((ImageIcon)icon).getImage();
        } else {
            // Other icons are painted into an opaque RGB image, so their transparent pixels come
            // out black.
            BufferedImage image = new BufferedImage(
                    icon.getIconWidth(),
                    icon.getIconHeight(),
                    BufferedImage.TYPE_INT_RGB);
            icon.paintIcon(null, image.getGraphics(), 0, 0);
            return image;
        }
    }

    @Validated
    @Contract("_ -> new")
    public static ImageIcon imageToIcon(@Validated Image img) {
        return new ImageIcon(img);
    }

    @Validated
    public static Optional<BufferedImage> readImage(@Validated String resource) {
        try {
            // Only read failures give an empty Optional. A missing resource throws from the URL
            // lookup instead.
            return Optional.of(ImageIO.read(getPrimaryImageUrl(resource)));
        } catch (IOException e) {
            Log.error(e);
            return Optional.empty();
        }
    }

    @Validated
    public static Optional<BufferedImage> readSecondaryImage(@Validated String resource) {
        try {
            return Optional.of(ImageIO.read(getSecondaryImageUrl(resource)));
        } catch (IOException e) {
            Log.error(e);
            return Optional.empty();
        }
    }

    @Validated
    public static BufferedImage readImageFile(@Validated File file) {
        try {
            return ImageIO.read(file);
        } catch (IOException e) {
            Log.error(e);
            // The read error is logged, then rethrown as IllegalArgumentException naming the
            // file's absolute path.
            throw new IllegalArgumentException("null buffered for: " + file.getAbsolutePath());
        }
    }

    @Validated
    public static BufferedImage iconToBufferedImage(@Validated Icon icon) {
        // create a blank image with the same width and height as the icon
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);

        // get a graphics object from the image
        Graphics g = image.getGraphics();

        // paint the icon onto the graphics object at top-left corner of the image
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        return image;
    }

    @Validated
    public static BufferedImage toBufferedImage(@Validated Image img) {
        if (img instanceof BufferedImage) {
            // An existing BufferedImage is returned as is, so the caller shares it with whoever
            // passed it in.
            return (BufferedImage) img;
        } else {
            // Create a buffered image with transparency
            BufferedImage bufferedImage = new BufferedImage(
                    img.getWidth(null),
                    img.getHeight(null),
                    BufferedImage.TYPE_INT_ARGB);

            // Draw the image on to the buffered image
            Graphics2D g = bufferedImage.createGraphics();
            g.drawImage(img, 0, 0, null);
            g.dispose();

            return bufferedImage;
        }
    }

    @Validated
    public static BufferedImage tint(@Validated BufferedImage image, @Validated Color tint) {
        int tr = tint.getRed();
        int tg = tint.getGreen();
        int tb = tint.getBlue();

        BufferedImage tintedImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);

        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Only the alpha of each source pixel is kept; red, green and blue are replaced by
                // the tint's, giving a flat silhouette. For example, pixel 0x80FF0000 with a pure
                // blue tint becomes 0x800000FF.
                int argb = image.getRGB(x, y);

                int a = (argb >> 24) & 0xFF;
                int r = tr & 0xFF;
                int g = tg & 0xFF;
                int b = tb & 0xFF;

                tintedImage.setRGB(x, y, (a << 24) | (r << 16) | (g << 8) | b);
            }
        }
        return tintedImage;
    }

    @Validated
    public static BufferedImage flipHorizontally(@Validated BufferedImage original) {
        // Create the transform, note that the transform operations are performed in reverse order.
        AffineTransform tx = new AffineTransform();
        tx.concatenate(AffineTransform.getScaleInstance(-1, 1));
        // Combined, a point x maps to -(x - width) = width - x. For width 10, x 0 lands at 10 and
        // x 10 at 0, so the mirrored image stays on the canvas.
        tx.concatenate(AffineTransform.getTranslateInstance(-original.getWidth(), 0));

        return drawTransformed(original, tx);
    }

    @Validated
    private static BufferedImage drawTransformed(@Validated BufferedImage image, @Validated AffineTransform tx) {
        // Create new (blank) image of the same size
        BufferedImage newImage = new BufferedImage(
                image.getWidth(), image.getHeight(),
                BufferedImage.TYPE_INT_ARGB);

        // Create graphics context
        Graphics2D g = newImage.createGraphics();

        // Set the transform
        g.transform(tx);

        // Draw the original image
        g.drawImage(image, 0, 0, null);

        // Clean up
        g.dispose();

        return newImage;
    }

    @Validated
    public static BufferedImage rotate(@Validated BufferedImage image, double degrees) {
        // Rotate around the image center; degrees are converted to radians.
        AffineTransform transform = AffineTransform.getRotateInstance(Math.toRadians(degrees), image.getWidth()/2F, image.getHeight()/2F);
        // Bilinear interpolation smooths the rotated pixels. The result is then redrawn onto a
        // canvas of the original size.
        return applyTransform(image, new AffineTransformOp(transform, AffineTransformOp.TYPE_BILINEAR));
    }

    @Validated
    public static BufferedImage applyTransform(BufferedImage image, @Validated AffineTransformOp transform) {
        BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = newImage.createGraphics();
        // The filter result is drawn at the origin onto a canvas with the input's width and
        // height. Anything the transform places outside that area is cut off.
        g.drawImage(transform.filter(image, null), 0, 0, null);
        g.dispose();
        return newImage;
    }

    @Validated
    public static BufferedImage clipToEllipse(@Validated BufferedImage originalImage) {
        // The ellipse is inscribed in the full image bounds, so a square image gives a circle.
        return clipToShape(originalImage, new Ellipse2D.Double(0, 0, originalImage.getWidth(), originalImage.getHeight()));
    }

    @Validated
    public static BufferedImage roundCorners(@Validated BufferedImage originalImage, int arc) {
        // arc is used as both the corner arc width and the arc height.
        return clipToShape(originalImage, new RoundRectangle2D.Double(0, 0, originalImage.getWidth(), originalImage.getHeight(), arc, arc));
    }

    @Validated
    public static BufferedImage clipToShape(BufferedImage image, @Validated Shape shape) {
        // Create a new image with transparent background
        BufferedImage newImage = new BufferedImage((int)shape.getBounds().getWidth(), (int)shape.getBounds().getHeight(), BufferedImage.TYPE_INT_ARGB);

        // Create graphics object for the new image
        Graphics2D g2 = newImage.createGraphics();

        // Set rendering hints for better quality
        g2.setComposite(AlphaComposite.Src);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Fill the shape that the image is clipped to
        g2.setColor(Color.WHITE);
        // Under the Src composite, the white fill replaces the transparent pixels, so only the
        // anti-aliased shape gets alpha.
        g2.fill(shape);

        // Set composite for the original image to be drawn onto the clip
        g2.setComposite(AlphaComposite.SrcAtop);
        // SrcAtop keeps the destination alpha, so image pixels land only where the shape was
        // filled and everything outside stays transparent.
        g2.drawImage(image, 0, 0, null);

        g2.dispose();

        return newImage;
    }

    @Validated
    public static ImageIcon scaleIcon(@Validated ImageIcon icon, int maxWidth, int maxHeight) {
        // Fits the icon inside the given box while keeping its aspect ratio.
        Pair<Integer, Integer> p = fitDimensions(maxWidth, maxHeight, icon.getIconWidth(), icon.getIconHeight());
        return scaleIconTo(icon, p.getFirst(), p.getSecond());
    }

    @Validated
    public static ImageIcon scaleIconTo(@Validated ImageIcon icon, int width, int height) {
        // Sizes of zero or below are raised to 1, so a non-positive size never reaches
        // getScaledInstance.
        if (width <= 0) width = 1;
        if (height <= 0) height = 1;
        return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }

    @Validated
    public static BufferedImage scaleImage(@Validated BufferedImage src, int maxWidth, int maxHeight) {
        Pair<Integer, Integer> p = fitDimensions(maxWidth, maxHeight, src.getWidth(), src.getHeight());
        return resizeImage(src, p.getFirst(), p.getSecond());
    }

    private static Pair<Integer, Integer> fitDimensions(int maxWidth, int maxHeight, int originalWidth, int originalHeight) {
        double widthScale = (double) maxWidth / originalWidth;
        double heightScale = (double) maxHeight / originalHeight;

        // The smaller ratio wins so both sides fit, and the aspect ratio holds whether shrinking
        // or enlarging. For a 200 by 50 image in a 100 by 100 box, the ratios are 0.5 and 2,
        // giving 100 by 25.
        double scaleFactor = Math.min(widthScale, heightScale);

        // Truncation can reach 0 for very thin images, so each side is raised to at least 1.
        int newWidth = Math.max(1, (int) (originalWidth * scaleFactor));
        int newHeight = Math.max(1, (int) (originalHeight * scaleFactor));
        return new Pair<>(newWidth, newHeight);
    }

    @Validated
    public static BufferedImage resizeImage(@Validated BufferedImage image, int newWidth, int newHeight) {
        BufferedImage scaleBuffered = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = scaleBuffered.createGraphics();
        // getScaledInstance does the smooth resampling. Drawing its result into the ARGB buffer
        // turns it back into a BufferedImage.
        g2d.drawImage(image.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH), 0, 0, null);
        g2d.dispose();
        return scaleBuffered;
    }

    @Validated
    public static BufferedImage mergeImages(@Validated BufferedImage... images) {
        // Every image is placed at the top-left corner of the shared canvas.
        return mergeImagesAligned(false, images);
    }

    @Validated
    public static BufferedImage mergeImagesAligned(boolean alignCenter, @Validated BufferedImage... images) {
        int width = 0;
        int height = 0;
        for (BufferedImage img : images) {
            // The canvas takes the largest width and the largest height over all images. With no
            // images both stay 0, and the BufferedImage constructor throws
            // IllegalArgumentException.
            width = Math.max(width, img.getWidth());
            height = Math.max(height, img.getHeight());
        }
        BufferedImage output = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = output.getGraphics();
        for (BufferedImage img : images) {
            int centerX = 0;
            int centerY = 0;
            if (alignCenter) {
                // Centring offsets each image by half its size difference: a 60-wide image on a
                // 100-wide canvas is drawn at x 20.
                centerX = (width - img.getWidth()) / 2;
                centerY = (height - img.getHeight()) / 2;
            }
            // Images are drawn in argument order, so later ones cover earlier ones where they
            // overlap.
            g.drawImage(img, centerX, centerY, null);
        }
        return output;
    }
}
