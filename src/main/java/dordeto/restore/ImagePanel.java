package dordeto.restore;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Shows one image centred in the panel, rescaled to the panel size whenever the panel is
 * invalidated.
 */
public final class ImagePanel extends JPanel {
    private Image image;
    private boolean fitInside;
    private Image scaledImage;

    public ImagePanel(Image image) {
        this(image, true);
    }

    private ImagePanel(Image image, boolean fitInside) {
        super();
        this.image = image;
        // The field starts false, so passing true sets it and runs invalidate once to build the
        // first scaled copy.
        if (fitInside != this.fitInside) {
            this.fitInside = fitInside;
            invalidate();
        }
    }

    public final Dimension getPreferredSize() {
        if (image == null) {
            return super.getPreferredSize();
        }
        else {
            // Uses the unscaled image size; width or height is -1 while the image is not yet
            // loaded.
            return new Dimension(image.getWidth(this), image.getHeight(this));
        }
    }

    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        Image img = null;
        if (scaledImage != null) {
            img = scaledImage;
        }
        else if (image != null) {
            img = image;
        }
        if (img != null) {
            // The offset is negative when the image is larger than the panel, so it is clipped
            // evenly on both sides.
            int x = (getWidth() - img.getWidth(this)) / 2;
            int y = (getHeight() - img.getHeight(this)) / 2;
            g.drawImage(img, x, y, this);
        }
    }

    /**
     * Rebuilds the scaled copy on every invalidate. The image must be non-null and the panel size
     * non-zero, or the scale is 0 or infinite.
     */
    public final void invalidate() {
        scaledImage = null;
        if (image.getWidth(this) <= 0 || image.getHeight(this) <= 0) {
            super.invalidate();
            return;
        }
        if (fitInside) {
            Dimension panelSize = getSize();
            Dimension imageSize = new Dimension(image.getWidth(this), image.getHeight(this));
            BufferedImage copy = copyImage(image);
            double d = 1d;
            if (panelSize != null) {
                // Fit inside: the smaller ratio wins, so a 400x300 image in a 200x200 panel gets
                // 0.5 and becomes 200x150.
                double ratioWidth = ((double) panelSize.width) / ((double) imageSize.width);
                double ratioHeight = ((double) panelSize.height) / ((double) imageSize.height);
                d = Math.min(ratioWidth, ratioHeight);
            }
            scaledImage = scaleImage(copy, d, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);
        }
        else {
            Dimension panelSize = getSize();
            Dimension imageSize = new Dimension(image.getWidth(this), image.getHeight(this));
            BufferedImage copy = copyImage(image);
            // Fill: the larger ratio wins, so the same image in 200x200 gets 0.667 and becomes
            // 267x200, cropped when painted.
            double d = Math.max(((double) panelSize.width) / ((double) imageSize.width),
                      ((double) panelSize.height) / ((double) imageSize.height));
            scaledImage = scaleImage(copy, d, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);
        }
        super.invalidate();
    }

    /**
     * Get a "compatible" image, and copy the given image onto it.
     */
    private BufferedImage copyImage(Image src) {
        BufferedImage target = createScratchImage(new Dimension(src.getWidth(this), src.getHeight(this)));
        Graphics2D g = target.createGraphics();
        g.drawImage(src, 0, 0, this);
        g.dispose();
        return target;
    }

    /**
     * Return a "scratch" BufferedImage to use for the specified size. The returned image uses as much info
     * from the current GraphicsConfiguration as possible.
     */
    private BufferedImage createScratchImage(Dimension size) {
        return createCompatibleImage(size.width, size.height);
    }

    /**
     * Return a translucent image of the requested size, compatible with the current GraphicsConfiguration.
     */
    private BufferedImage createCompatibleImage(int width, int height) {
        GraphicsConfiguration gc = getGraphicsConfiguration();
        if (gc == null) {
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice gs = env.getDefaultScreenDevice();
            gc = gs.getDefaultConfiguration();
        }
        BufferedImage image = gc.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
        // Premultiplies alpha so translucent pixels blend correctly in the later drawImage passes.
        image.coerceData(true);
        return image;
    }

    /**
     * Returns a scaled instance of the provided {@code BufferedImage}.
     *
     * @param image the original image to be scaled
     * @param scale the desired scale of the image (values up to 1 cause the image to shrink, values greater
     *              than 1 result in the image being enlarged)
     * @param interpolationType which RenderingHints value should drive interplation
     * @param quality ignored; the image is always scaled in steps
     * @return a scaled version of the original {@code BufferedImage}
     */
    private BufferedImage scaleImage(BufferedImage image, double scale,
                                     Object interpolationType, boolean quality) {
        // Rounds to whole pixels; a scale of exactly 1.0 still takes the downscale path and makes
        // one copy.
        int newWidth = (int) Math.round(image.getWidth() * scale);
        int newHeight = (int) Math.round(image.getHeight() * scale);

        BufferedImage result;

        if (scale <= 1.0) {
            result = scaleDownImage(image, newWidth, newHeight,
                                    interpolationType, true);
        }
        else {
            result = scaleUpImage(image, newWidth, newHeight,
                    interpolationType, true);
        }

        return result;
    }

    private static BufferedImage scaleDownImage(BufferedImage image, int targetWidth, int targetHeight,
            Object interpolationType, boolean progressiveBilinear) {
        int transparency = image.getTransparency() == BufferedImage.OPAQUE ?
                BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;

        BufferedImage result = image;
        int w, h;
        // With both targets at zero or below, a 1x1 image is returned instead of drawing into an
        // empty image.
        if ((targetHeight <= 0) && (targetWidth <= 0)) {
            result = new BufferedImage(1, 1, transparency);
            return result;
        }
        else if (progressiveBilinear) {
            w = image.getWidth();
            h = image.getHeight();
        }
        else {
            w = targetWidth;
            h = targetHeight;
        }

        // Halves each side per pass until it reaches its target, so bilinear never skips source
        // pixels. 1000 wide to 300 goes 500 then 300.
        do {
            if (progressiveBilinear && w > targetWidth) {
                w /= 2;
                if (w < targetWidth) {
                    w = targetWidth;
                }
            }

            if (progressiveBilinear && h > targetHeight) {
                h /= 2;
                if (h < targetHeight) {
                    h = targetHeight;
                }
            }

            // The minimum of 1 keeps a zero or negative target on only one side from failing the
            // image creation.
            BufferedImage tmp = new BufferedImage(Math.max(w, 1), Math.max(h, 1), transparency);
            Graphics2D g2 = tmp.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolationType);
            g2.drawImage(result, 0, 0, w, h, null);
            g2.dispose();

            result = tmp;
        } while (w != targetWidth || h != targetHeight);
        return result;
    }

    /**
     * Convenience method that returns an enlarged instance of the provided
     * {@code BufferedImage}.
     *
     * @param image the original image to be scaled
     * @param targetWidth the desired width of the scaled instance,
     *    in pixels
     * @param targetHeight the desired height of the scaled instance,
     *    in pixels
     * @param hint one of the rendering hints that corresponds to
     *    {@code RenderingHints.KEY_INTERPOLATION} (e.g.
     *    {@code RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR},
     *    {@code RenderingHints.VALUE_INTERPOLATION_BILINEAR},
     *    {@code RenderingHints.VALUE_INTERPOLATION_BICUBIC})
     * @param higherQuality if true, the image is enlarged in several
     *    doubling steps until the target size is reached
     * @return a scaled version of the original {@code BufferedImage}
     */
    private static BufferedImage scaleUpImage(BufferedImage image, int targetWidth, int targetHeight,
                                            Object hint, boolean higherQuality) {
        int type = BufferedImage.TYPE_INT_ARGB;
        BufferedImage ret = image;
        int w, h;
        if (higherQuality) {
            // Use multi-step technique: start with original size, then
            // scale up in multiple passes with drawImage()
            // until the target size is reached
            w = image.getWidth();
            h = image.getHeight();
        }
        else {
            // Use one-step technique: scale directly from original
            // size to target size with a single drawImage() call
            w = targetWidth;
            h = targetHeight;
        }

        // Doubles each side per pass and clamps at the target: 100 to 350 goes 200 then 350. A
        // side already past its target never changes, so the loop would not end.
        do {
            if (higherQuality && w < targetWidth) {
                w *= 2;
                if (w > targetWidth) {
                    w = targetWidth;
                }
            }

            if (higherQuality && h < targetHeight) {
                h *= 2;
                if (h > targetHeight) {
                    h = targetHeight;
                }
            }

            BufferedImage tmp = new BufferedImage(w, h, type);
            Graphics2D g2 = tmp.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
            g2.drawImage(ret, 0, 0, w, h, null);
            g2.dispose();

            ret = tmp;
        } while (w != targetWidth || h != targetHeight);
        return ret;
    }
    
}
