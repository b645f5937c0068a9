/*
 * Wraps a BufferedImage together with its pixel format code and resolution, and converts it to and
 * from encoded bytes. fromStream decodes through ImageIO and wraps the result as a Bitmap tagged
 * with its source format. The save methods map a format name or type code to an ImageIO writer,
 * flattening the image onto white where the target format has no alpha. Resolution starts at 96
 * dpi, and the raw format stays null unless the image came from fromStream.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.ImageFormat;
import com.aspose.tasks.private_.runtime.Ref;
import com.aspose.tasks.private_.io.InputStream2;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;

/**
 * A raster image in memory on a BufferedImage, with its pixel format (the GDI+ codes of
 * com.aspose.tasks.PixelFormat) and its resolution in dots per inch. Bitmap is the one kind made.
 */
public abstract class Image {
    /**
     * toImage hands out this object itself, so drawing on the returned BufferedImage changes this
     * image.
     */
    protected BufferedImage image;
    protected int pixelFormat;
    /**
     * Both axes default to 96 dots per inch; fromStream does not read a resolution from the
     * decoded file.
     */
    protected float horizontalResolution = 96f;
    protected float verticalResolution = 96f;
    private ImageFormat rawFormat;

    protected Image(BufferedImage image, int pixelFormat) {
        this.image = image;
        this.pixelFormat = pixelFormat;
    }

    /** Decodes a PNG, JPEG, BMP, GIF or TIFF image from the stream. */
    public static Image fromStream(InputStream2 stream) {
        // Delegates with useEmbeddedColorManagement set to false and validateImageData set to
        // true.
        return fromStream(stream, false, true);
    }

    public static Image fromStream(InputStream2 stream, boolean useEmbeddedColorManagement) {
        return fromStream(stream, useEmbeddedColorManagement, true);
    }

    public static Image fromStream(InputStream2 stream, boolean useEmbeddedColorManagement, boolean validateImageData) {
        BufferedImage decoded;
        String formatName = null;
        try (javax.imageio.stream.ImageInputStream input = ImageIO.createImageInputStream(stream.toInputStream())) {
            // createImageInputStream gives null when no provider fits the input, and a format with
            // no reader gives an empty iterator. Both cases raise the same
            // IllegalArgumentException as an I/O failure.
            java.util.Iterator<javax.imageio.ImageReader> readers = input == null ? null : ImageIO.getImageReaders(input);
            if (readers == null || !readers.hasNext()) {
                throw new IllegalArgumentException("Parameter is not valid.");
            }
            // Only the first matching reader is tried, and read(0) decodes only the first image,
            // so later frames of a multi-image GIF or TIFF are dropped.
            javax.imageio.ImageReader reader = readers.next();
            try {
                formatName = reader.getFormatName();
                // With seekForwardOnly and ignoreMetadata both true, the reader reads the stream
                // once and skips the metadata.
                reader.setInput(input, true, true);
                decoded = reader.read(0);
            } finally {
                // The reader is disposed whether or not decoding succeeds; the try-with-resources
                // then closes the ImageInputStream.
                reader.dispose();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Parameter is not valid.", e);
        }
        Image result = Bitmap.fromBufferedImage(decoded);
        // The reader's format name, such as "png", is kept so that getRawFormat can report what
        // the bytes were.
        result.rawFormat = ImageFormat.fromName(formatName);
        return result;
    }

    /** The format the image was decoded from; null for an image made in memory. */
    public final ImageFormat getRawFormat() {
        return rawFormat;
    }

    /** The bounds of the image, in pixels: the unit is set to 2 (pixel). */
    public final com.aspose.tasks.RectangleF getBounds(Ref<Integer> unit) {
        // Ref acts as an out parameter: the caller's holder receives 2, and the rectangle starts
        // at the origin with the image's pixel size.
        unit.value = 2;
        return new com.aspose.tasks.RectangleF(0f, 0f, getWidth(), getHeight());
    }

    /** Whether the GDI+ pixel format has an alpha channel (its Alpha bit, 0x40000). */
    public static boolean isAlphaPixelFormat(int pixelFormat) {
        // Tests a single bit, so any code with 0x40000 set counts as having alpha, whatever its
        // other bits.
        return (pixelFormat & 0x40000) != 0;
    }

    /** Whether the GDI+ pixel format indexes a palette (its Indexed bit, 0x10000). */
    public static boolean isIndexedPixelFormat(int pixelFormat) {
        return (pixelFormat & 0x10000) != 0;
    }

    public final BufferedImage toImage() {
        return image;
    }

    /** The image of a JDK image (a copy unless it is a BufferedImage), null for null. */
    public static Image fromImage(java.awt.Image value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BufferedImage) {
            // A BufferedImage is wrapped as it is, not copied.
            return Bitmap.fromBufferedImage((BufferedImage) value);
        }
        // Any other image is drawn into a new ARGB buffer, which keeps its transparency and gives
        // Bitmap a BufferedImage to wrap.
        BufferedImage copy = new BufferedImage(value.getWidth(null), value.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = copy.createGraphics();
        try {
            g.drawImage(value, 0, 0, null);
        } finally {
            g.dispose();
        }
        return Bitmap.fromBufferedImage(copy);
    }

    /** The JDK image of an image, null for null. */
    public static java.awt.Image toImage(Image value) {
        return value != null ? value.toImage() : null;
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }

    public final SizeF getSize() {
        return new SizeF(getWidth(), getHeight());
    }

    public final int getPixelFormat() {
        return pixelFormat;
    }

    public final float getHorizontalResolution() {
        return horizontalResolution;
    }

    public final float getVerticalResolution() {
        return verticalResolution;
    }

    /** Writes the image in the raster format (png, jpeg, bmp or gif). */
    public final void save(InputStream2 stream, ImageFormat format) {
        // Dispatches on the format's string form, so only the four lowercase names are accepted.
        // Anything else throws, including TIFF, which fromStream can decode.
        switch (format.toString()) {
            case "jpeg":
                save(stream, 4);
                break;
            case "png":
                save(stream, 5);
                break;
            case "bmp":
                save(stream, 6);
                break;
            case "gif":
                save(stream, 8);
                break;
            default:
                throw new IllegalArgumentException("No raster encoder for " + format);
        }
    }

    public final void save(InputStream2 stream, int imageType) {
        save(stream.toOutputStream(), imageType);
    }

    /**
     * Writes the image in the format of the image type code its callers pass (4 JPEG, 5 PNG, 6 BMP,
     * 8 GIF). JPEG and BMP carry no alpha, so those get the image drawn on white first.
     */
    public final void save(OutputStream stream, int imageType) {
        String name;
        switch (imageType) {
            case 4:
                name = "jpeg";
                break;
            case 5:
                name = "png";
                break;
            case 6:
                name = "bmp";
                break;
            case 8:
                name = "gif";
                break;
            default:
                throw new IllegalArgumentException("No raster encoder for image type " + imageType);
        }
        BufferedImage out = image;
        // Only JPEG and BMP targets whose image has alpha are flattened onto white. A fully
        // transparent pixel becomes white and a half-transparent red one becomes pink; images
        // without alpha are written unchanged.
        if ((imageType == 4 || imageType == 6) && image.getColorModel().hasAlpha()) {
            out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = out.createGraphics();
            try {
                g.setColor(java.awt.Color.WHITE);
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.drawImage(image, 0, 0, null);
            } finally {
                g.dispose();
            }
        }
        try {
            // ImageIO.write returns false when no writer takes this name and image type, which is
            // turned into an IllegalStateException so the failure is not silent.
            if (!ImageIO.write(out, name, stream)) {
                throw new IllegalStateException("No " + name + " writer for this image");
            }
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, keeping the original message and cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Writes the image as JPEG at a quality of 0 to 100.
     */
    public final void saveWithQuality(InputStream2 stream, int quality) {
        // The image is always flattened onto white, even when it has no alpha channel, so the JPEG
        // writer receives plain RGB.
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = out.createGraphics();
        try {
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.drawImage(image, 0, 0, null);
        } finally {
            g.dispose();
        }
        javax.imageio.ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        try (javax.imageio.stream.ImageOutputStream output = ImageIO.createImageOutputStream(stream.toOutputStream())) {
            javax.imageio.ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(javax.imageio.ImageWriteParam.MODE_EXPLICIT);
            // Quality is clamped to 0..100 and then scaled to the writer's 0..1 range: 75 gives
            // 0.75, 150 gives 1.0 and -10 gives 0.
            param.setCompressionQuality(Math.max(0, Math.min(100, quality)) / 100f);
            writer.setOutput(output);
            // No stream metadata, image metadata or thumbnails are written.
            writer.write(null, new javax.imageio.IIOImage(out, null, null), param);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            // Runs after the try-with-resources has already closed the output stream.
            writer.dispose();
        }
    }

    public final void dispose() {
        // flush frees the resources AWT caches for the image; the field still refers to it, so the
        // size getters keep working.
        if (image != null) {
            image.flush();
        }
    }
}
