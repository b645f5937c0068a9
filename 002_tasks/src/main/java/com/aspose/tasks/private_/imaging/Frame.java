/*
 * Reads one frame of a multi-frame image through a shared ImageReader: size and header are fetched
 * once in the constructor, while each pixel request decodes just the asked area again. Whether
 * readPixels gives ARGB or packed stored samples depends on the decoder settings found through the
 * owning sequence's root, and readWidePixels always scales every sample to 16 bits.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.header.FrameHeader;
import com.aspose.tasks.private_.model.DocumentNode;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageException;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.IOException;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;

/**
 * One frame (page) of a multi-frame image: its size and header, and its pixels, which the reader of
 * the image decodes area by area (the samples as stored are those of the raster it decodes).
 */
public class Frame {
    private final FrameSequence owner;
    private final ImageReader reader;
    private final int index;
    private final int width;
    private final int height;
    private final FrameHeader header;

    /**
     * Asks the reader for size and metadata at once, so a reader failure surfaces here as an
     * IOException.
     */
    public Frame(FrameSequence owner, ImageReader reader, int index) throws IOException {
        this.owner = owner;
        this.reader = reader;
        this.index = index;
        this.width = reader.getWidth(index);
        this.height = reader.getHeight(index);
        this.header = FrameHeader.read(reader.getImageMetadata(index));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FrameHeader getHeader() {
        return header;
    }

    /** The frame sequence the frame belongs to. */
    public DocumentNode getOwnerNode() {
        return owner;
    }

    /**
     * The pixels of the area, row by row: 32-bit ARGB, or the samples as stored where the decoder
     * settings of the image say so (color mode -1).
     */
    public int[] readPixels(PixelFormatHolder area) {
        ImageReadParam param = regionParam(area);
        try {
            // The setting is read on every call, so changing it affects later reads of the same
            // frame.
            if (owner.getRoot().getDecoderSettings().getColorMode() == -1) {
                Raster raster = reader.read(index, param).getRaster();
                // At most four bands are packed, the first in the top byte; 8-bit RGB of 10, 20,
                // 30 becomes 0x0A141E00.
                int bands = Math.min(4, raster.getNumBands());
                int[] result = new int[raster.getWidth() * raster.getHeight()];
                int[] pixel = new int[raster.getNumBands()];
                int i = 0;
                for (int y = 0; y < raster.getHeight(); y++) {
                    for (int x = 0; x < raster.getWidth(); x++) {
                        raster.getPixel(raster.getMinX() + x, raster.getMinY() + y, pixel);
                        int value = 0;
                        for (int b = 0; b < bands; b++) {
                            // Wider samples keep their top 8 bits, so a 16-bit 0xABCD gives 0xAB;
                            // narrower ones are only masked, not scaled up.
                            int shift = raster.getSampleModel().getSampleSize(b) - 8;
                            value |= ((shift > 0 ? pixel[b] >> shift : pixel[b]) & 0xFF) << (24 - 8 * b);
                        }
                        result[i++] = value;
                    }
                }
                return result;
            }
            BufferedImage image = reader.read(index, param);
            // getRGB converts any stored layout to ARGB, one int per pixel, with rows packed at
            // the area's width.
            return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        } catch (IOException e) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}), e);
        }
    }

    /**
     * The pixels of the area as 64-bit ARGB, 16 bits a sample (alpha highest; opaque where the frame
     * has no alpha).
     */
    public long[] readWidePixels(PixelFormatHolder area) {
        Raster raster;
        try {
            raster = reader.read(index, regionParam(area)).getRaster();
        } catch (IOException e) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}), e);
        }
        long[] result = new long[raster.getWidth() * raster.getHeight()];
        int[] pixel = new int[raster.getNumBands()];
        int i = 0;
        for (int y = 0; y < raster.getHeight(); y++) {
            for (int x = 0; x < raster.getWidth(); x++) {
                raster.getPixel(raster.getMinX() + x, raster.getMinY() + y, pixel);
                // One- and two-band rasters use band 0 for red, green and blue, so grey is copied
                // into all three.
                int green = pixel.length > 2 ? 1 : 0;
                int blue = pixel.length > 2 ? 2 : 0;
                // With fewer than four bands, alpha is full at 0xFFFF.
                long alpha = pixel.length > 3 ? wideSample(raster, pixel, 3) : 0xFFFF;
                result[i++] = alpha << 48 | wideSample(raster, pixel, 0) << 32 | wideSample(raster, pixel, green) << 16 | wideSample(raster, pixel, blue);
            }
        }
        return result;
    }

    private static long wideSample(Raster raster, int[] pixel, int band) {
        int bits = raster.getSampleModel().getSampleSize(band);
        long max = (1L << bits) - 1;
        long value = pixel[band] & max;
        // An 8-bit 128 becomes 128 × 65535 / 255 = 32896 (0x8080); 16-bit samples stay as they are
        // and wider ones drop their low bits.
        return bits >= 16 ? value >> (bits - 16) : value * 0xFFFF / max;
    }

    private ImageReadParam regionParam(PixelFormatHolder area) {
        ImageReadParam param = reader.getDefaultReadParam();
        // The area's x, y, width and height become the decode region, so only that part is decoded
        // and its pixels come back starting at index 0.
        param.setSourceRegion(new Rectangle(area.getX(), area.getY(), area.getWidth(), area.getHeight()));
        return param;
    }
}
