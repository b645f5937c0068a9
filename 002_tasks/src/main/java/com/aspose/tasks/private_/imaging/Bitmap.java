/*
 * Wraps a BufferedImage chosen from a pixel format code, adding ways to build one blank, scaled
 * from another image, decoded from a stream or around an existing image, and to copy a rectangle
 * of it onto another bitmap with scaling.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.drawing.Image;
import java.awt.image.BufferedImage;

/**
 * An image made in memory (or decoded by Image.fromStream) that can be drawn on.
 */
public class Bitmap extends Image {
    public Bitmap(int width, int height) {
        // Without a format the bitmap is 32-bit ARGB.
        this(width, height, com.aspose.tasks.PixelFormat.Format32bppArgb);
    }

    public Bitmap(int width, int height, int pixelFormat) {
        super(new BufferedImage(width, height, toImageType(pixelFormat)), pixelFormat);
    }

    public Bitmap(int width, int height, float horizontalResolution, float verticalResolution) {
        this(width, height);
        // The resolution is set only after the pixels exist, through the same setter callers use.
        setResolution(horizontalResolution, verticalResolution);
    }

    public Bitmap(int width, int height, float horizontalResolution, float verticalResolution, int pixelFormat) {
        this(width, height, pixelFormat);
        setResolution(horizontalResolution, verticalResolution);
    }

    /** A copy of the image drawn at the given size. */
    public Bitmap(Image source, int width, int height) {
        this(width, height);
        java.awt.Graphics2D graphics = image.createGraphics();
        try {
            // Bilinear filtering smooths the resize; the graphics context is disposed even if
            // drawing throws.
            graphics.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION,
                    java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.drawImage(source.toImage(), 0, 0, width, height, null);
        } finally {
            graphics.dispose();
        }
    }

    /** The image decoded from the stream. */
    public Bitmap(com.aspose.tasks.private_.io.InputStream2 stream) {
        // Decodes through Image.fromStream and keeps the BufferedImage it yields.
        this(Image.fromStream(stream).toImage());
    }

    private Bitmap(BufferedImage image) {
        // The format is derived from whether the colour model has alpha: 32-bit ARGB if so, 24-bit
        // RGB otherwise.
        super(image, image.getColorModel().hasAlpha() ? com.aspose.tasks.PixelFormat.Format32bppArgb
                : com.aspose.tasks.PixelFormat.Format24bppRgb);
    }

    /** The bitmap that draws on image itself. */
    public static Bitmap fromBufferedImage(BufferedImage image) {
        return new Bitmap(image);
    }

    private static int toImageType(int pixelFormat) {
        switch (pixelFormat) {
            case com.aspose.tasks.PixelFormat.Format24bppRgb:
                return BufferedImage.TYPE_3BYTE_BGR;
            case com.aspose.tasks.PixelFormat.Format32bppRgb:
                return BufferedImage.TYPE_INT_RGB;
            case com.aspose.tasks.PixelFormat.Format32bppPArgb:
                return BufferedImage.TYPE_INT_ARGB_PRE;
            case com.aspose.tasks.PixelFormat.Format16bppRgb565:
                return BufferedImage.TYPE_USHORT_565_RGB;
            case com.aspose.tasks.PixelFormat.Format16bppRgb555:
                return BufferedImage.TYPE_USHORT_555_RGB;
            case com.aspose.tasks.PixelFormat.Format16bppGrayScale:
                return BufferedImage.TYPE_USHORT_GRAY;
            // The 4-bit and 8-bit indexed formats both get a byte-per-pixel indexed image.
            case com.aspose.tasks.PixelFormat.Format8bppIndexed:
            case com.aspose.tasks.PixelFormat.Format4bppIndexed:
                return BufferedImage.TYPE_BYTE_INDEXED;
            case com.aspose.tasks.PixelFormat.Format1bppIndexed:
                return BufferedImage.TYPE_BYTE_BINARY;
            // Any other code, 32-bit ARGB included, falls back to TYPE_INT_ARGB.
            default:
                return BufferedImage.TYPE_INT_ARGB;
        }
    }

    public final void setResolution(float horizontal, float vertical) {
        horizontalResolution = horizontal;
        verticalResolution = vertical;
    }

    /**
     * Draws into the target's own image, so the target changes and this bitmap is only read.
     */
    public final void copyTo(com.aspose.tasks.RectangleF source, Bitmap target, com.aspose.tasks.RectangleF destination) {
        java.awt.Graphics2D graphics = target.toImage().createGraphics();
        try {
            // Rectangle edges are rounded to whole pixels, so 1.5 becomes 2; a 10x10 source drawn
            // into a 20x20 destination is doubled in size.
            graphics.drawImage(image,
                    Math.round(destination.getLeft()), Math.round(destination.getTop()),
                    Math.round(destination.getRight()), Math.round(destination.getBottom()),
                    Math.round(source.getLeft()), Math.round(source.getTop()),
                    Math.round(source.getRight()), Math.round(source.getBottom()), null);
        } finally {
            graphics.dispose();
        }
    }
}
