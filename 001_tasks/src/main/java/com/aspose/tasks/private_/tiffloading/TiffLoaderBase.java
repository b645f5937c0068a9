/*
 * Holds the shared state of TIFF pixel readers and the helpers they call while decoding.
 * Subclasses fill in the size and tiling fields, and the frame holds an empty directory until it
 * is replaced. The helpers size strips and tiles from the tags, invert WhiteIsZero data, guard
 * memory, build decompressors and convert YCbCr to RGB. One constructor serves readers over a
 * container with a known image size, the other loaders of fixed-size tiles over a stream source;
 * each leaves the other source null. Subclasses decode an area in loadRegion.
 */
package com.aspose.tasks.private_.tiffloading;

import com.aspose.tasks.exceptions.OutOfMemoryException;
import com.aspose.tasks.private_.compression.Decompressor;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.imaging.StripLoadOptions;
import com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader;
import com.aspose.tasks.private_.sources.StreamSource;
import com.aspose.tasks.private_.streams.StreamContainer;
import com.aspose.tasks.private_.tifftags.TiffElement;

/**
 * The base of the readers of TIFF pixel data: the image size, the frame read, the offsets and byte
 * counts of its strips or tiles, and the tile size of a tiled image. A subclass sets the frame and
 * the offsets as it reads the directory.
 */
public abstract class TiffLoaderBase implements TiffElement {
    protected final StreamContainer container;
    protected final StreamSource stream;
    protected int width;
    protected int height;
    protected int tileWidth;
    protected int tileHeight;
    protected boolean tiled;
    protected long[] tileOffsets;
    protected long[] tileByteCounts;
    /**
     * Starts as a frame with no tags, so getters called before the directory is read return the
     * FrameOptions defaults.
     */
    protected FrameInfo frame = new FrameInfo(new FrameOptions(null));

    /** A reader of an image of the given size in the file that container holds. */
    protected TiffLoaderBase(StreamContainer container, int width, int height) {
        this.container = container;
        this.stream = null;
        this.width = width;
        this.height = height;
    }

    /** A loader of tiles of the given size from stream. */
    protected TiffLoaderBase(StreamSource stream, int tileWidth, int tileHeight) {
        this.container = null;
        this.stream = stream;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public FrameInfo getFrame() {
        return frame;
    }

    public FrameOptions getFrameOptions() {
        return frame.getOptions();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Tiles across the image; the last one may reach past its right edge. */
    public int getTilesPerRow() {
        // Ceiling division: width 100 with tiles of 16 gives 7. The container constructor leaves
        // tileWidth at 0, and division by 0 throws ArithmeticException.
        return (width + tileWidth - 1) / tileWidth;
    }

    /** The rows of a strip, at most the image height. */
    public int getRowsPerStrip() {
        // A missing tag gives 4294967295, so the minimum is the height; the comparison is done in
        // long before narrowing to int.
        return (int) Math.min(getFrameOptions().getRowsPerStrip(), height);
    }

    public int getPhotometric() {
        return getFrameOptions().getPhotometric();
    }

    /** WhiteIsZero images are stored inverted. */
    public boolean isInverted() {
        return getPhotometric() == 0;
    }

    /** Inverts the color of count ARGB pixels from offset, keeping alpha. */
    public void invert(int[] data, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            // XOR with 0x00FFFFFF flips the 24 colour bits: 0xFF000000 (opaque black) becomes
            // 0xFFFFFFFF.
            data[i] ^= 0x00FFFFFF;
        }
    }

    /** Inverts the color of count 64-bit ARGB pixels from offset, keeping alpha. */
    public void invert(long[] data, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            // Here the low 48 bits are colour and the top 16 are alpha.
            data[i] ^= 0x0000FFFFFFFFFFFFL;
        }
    }

    /** Throws where the bytes can never be had in this process. */
    public void checkMemory(long requiredBytes) {
        // Compares against the JVM's maximum heap, not free memory, so passing this check does not
        // guarantee that the allocation succeeds.
        if (requiredBytes > Runtime.getRuntime().maxMemory()) {
            throw new OutOfMemoryException();
        }
    }

    /** The converter of the uncompressed samples of a strip (rows of the image width) or tile to pixels. */
    public Decompressor createDecompressor(FrameOptions options, int[][] sampleLayout, PixelFormatHolder area, boolean sixteenBit) {
        // The tiled flag, which subclasses set, decides the row width passed, so it must be set
        // before this call.
        return new Decompressor(options, sampleLayout, area, tiled ? tileWidth : width, sixteenBit);
    }

    /** Decodes the area region of the image from source and passes its pixels to sink. */
    public abstract void loadRegion(StreamSource source, PixelFormatHolder region, IPartialArgb32PixelLoader sink);

    protected static int[][] getSampleLayout(FrameOptions options) {
        return SampleLayouts.create(options);
    }

    /**
     * Converts YCbCr pixels (photometric 6: Y, Cb, Cr in the red, green and blue bytes) to RGB with
     * the TIFF default coefficients (ITU-R BT.601), unless the options turn conversion off.
     */
    protected static void applyColorConversion(FrameOptions options, int[] data, PixelFormatHolder area, StripLoadOptions info) {
        // Only photometric 6 is converted; a null info counts as conversion enabled.
        if (options.getPhotometric() != 6 || (info != null && !info.isColorConversionEnabled())) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            int p = data[i];
            int y = (p >> 16) & 0xFF;
            // Cb and Cr are centred on 128: Y 128 with Cb 128 and Cr 128 gives grey 128,128,128.
            int cb = ((p >> 8) & 0xFF) - 128;
            int cr = (p & 0xFF) - 128;
            int r = clamp(y + 1.402 * cr);
            int g = clamp(y - 0.344136 * cb - 0.714136 * cr);
            int b = clamp(y + 1.772 * cb);
            // Alpha (the top byte) is kept. The rounded channels are clamped to 0..255 first, so Y
            // 255 with Cr 255 gives red 255 rather than 433.
            data[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
