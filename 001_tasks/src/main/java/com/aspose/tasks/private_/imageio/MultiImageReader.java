/*
 * ImageIO reader for a multi-frame document. setInput stores an InputStream2 or a wrapped
 * ImageInputStream, and the first query parses it once into a FrameSequence whose frames serve as
 * the images. Every query calls ensureOpened before checkImageIndex, so parsing always comes
 * before the index test against the cached frame count. read builds a destination from
 * getImageTypes, fills it through one of three pixel paths, then attaches resolution and
 * pixel-format properties; dispose releases the parsed stream and the source.
 */
package com.aspose.tasks.private_.imageio;

import com.aspose.tasks.private_.color.WideColorModel;
import com.aspose.tasks.private_.convert.PixelCopier;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.header.FrameHeader;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.model.DocumentNode;
import com.aspose.tasks.private_.metadata.FrameMetadata;
import com.aspose.tasks.private_.streams.StreamContainer;
import com.aspose.tasks.private_.imaging.Frame;
import com.aspose.tasks.private_.imaging.FrameOwner;
import com.aspose.tasks.private_.imaging.FrameSequence;
import com.aspose.tasks.private_.reading.NodeReader;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferShort;
import java.awt.image.DataBufferUShort;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class MultiImageReader extends ImageReader {
    private InputStream2 source = null;
    /**
     * Set only after a parse finishes; if reading throws, it stays false and the next query parses
     * again.
     */
    private boolean initialized = false;
    private FrameSequence document = null;
    private int pageCount = 0;
    private boolean decodeSkipped = false;
    private StreamContainer stream;
    /**
     * Holds one list per image index, each containing the single type built from that frame's
     * header; getImageTypes fills it lazily.
     */
    private final Map<Integer, List<ImageTypeSpecifier>> imageTypeCache = new HashMap<>();

    /**
     * Creates a reader for the given service provider.
     */
    public MultiImageReader(final ImageReaderSpi imageReaderSpi) {
        super(imageReaderSpi);
    }

    /**
     * Sets the input source to use to decode images.
     *
     * @param input InputStream2 or ImageInputStream to read from.
     */
    @Override
    public void setInput(final Object input) {
        if (input instanceof InputStream2) {
            source = (InputStream2) input;
        } else if (input instanceof ImageInputStream) {
            // If wrapping throws, source becomes null and the check below rejects the input.
            try {
                source = com.aspose.tasks.private_.platform.PlatformSupport.wrap((ImageInputStream) input);
            } catch (IOException e) {
                source = null;
            }
        }
        if (source == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    /**
     * Returns the number of available images.
     */
    @Override
    public int getNumImages(final boolean allowSearch) throws IOException {
        ensureOpened();
        return document.getFrames().length;
    }

    private void ensureOpened() throws IOException {
        if (!initialized) {
            if (source == null) {
                throw new IllegalArgumentException("input object was not set");
            }
            stream = new StreamContainer(source);
            // The root node is read and loaded from the container, then cast; a root that is not a
            // FrameSequence fails here with a ClassCastException.
            DocumentNode prebox = new NodeReader().read(stream, null);
            prebox.load(stream);
            document = (FrameSequence) prebox;
            pageCount = document.getFrames().length;
            initialized = true;
        }
    }

    @Override
    public void dispose() {
        if (stream != null) {
            com.aspose.tasks.private_.util.Disposables.dispose(stream);
        }
        if (source != null) {
            source.dispose();
            source = null;
        }
    }

    /**
     * Returns the width of the given image.
     */
    @Override
    public int getWidth(final int imageIndex) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, false);
        return document.getFrames()[imageIndex].getWidth();
    }

    private void checkImageIndex(final int imageIndex, final boolean allowEnd) {
        // Without allowEnd the index must lie in 0..pageCount-1; with it any non-negative index
        // passes, such as index 3 of a three-frame document, which read answers with null.
        if (imageIndex >= 0 && (imageIndex <= pageCount - 1 || allowEnd)) {
            return;
        }
        throw new IndexOutOfBoundsException("imageIndex < 0");
    }

    /**
     * Returns the height of the given image.
     */
    @Override
    public int getHeight(final int imageIndex) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, false);
        return document.getFrames()[imageIndex].getHeight();
    }

    /**
     * Returns an Iterator of ImageTypeSpecifiers indicating the
     * legal image layouts for the given image.
     */
    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(final int imageIndex) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, false);
        List<ImageTypeSpecifier> list;
        // The type list is built once per index and reused, so repeated calls, including the one
        // made inside read, return the same specifier.
        if (imageTypeCache.containsKey(imageIndex)) {
            list = imageTypeCache.get(imageIndex);
        } else {
            list = new ArrayList<ImageTypeSpecifier>(1);
            FrameHeader cs = document.getFrames()[imageIndex].getHeader();
            list.add(new ImageTypeFactory(cs).create());
            imageTypeCache.put(imageIndex, list);
        }
        return list.iterator();
    }

    /**
     * No stream metadata is provided; always returns null.
     */
    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    /**
     * Returns an IIOMetadata object containing metadata associated with the given image.
     */
    @Override
    public IIOMetadata getImageMetadata(final int imageIndex) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, false);
        // A fresh metadata object over the whole document and the index is built on each call.
        return new FrameMetadata(document, imageIndex);
    }

    /**
     * Reads the image indexed by imageIndex and returns it
     * as a complete BufferedImage.
     */
    @Override
    public BufferedImage read(final int imageIndex, final ImageReadParam param) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, true);
        if (imageIndex >= pageCount) {
            return null;
        }
        Frame page = document.getFrames()[imageIndex];
        int width = getWidth(imageIndex), height = getHeight(imageIndex);
        // ImageReader.getDestination uses the param's destination or destination type when one is
        // set, otherwise the first specifier, which here is the only one.
        BufferedImage result = getDestination(param, getImageTypes(imageIndex), width, height);
        // decode
        if (!decodeSkipped) {
            // Frames in color mode 5 under AWT emulation take the ARGB byte path, wide color
            // models take the 64-bit path, and everything else goes through PixelCopier.
            if (needsPixelFormat(page)) {
                copyArgbPixels(page, width, height, result);
            } else if (result.getColorModel() instanceof WideColorModel) {
                copyLongPixels(page, width, height, result);
            } else {
                PixelCopier.copy(page.readPixels(new PixelFormatHolder(0, 0, width, height)), result);
            }
        }
        return withMetadata(result, page);
    }

    private void copyArgbPixels(final Frame page, int width, int height, final BufferedImage result) {
        // The try/finally restores mode 5 on the root's shared decoder settings even if reading
        // throws, so later reads are not left in mode -1.
        try {
            // read with color mode -1; mode 5 is restored afterwards
            ((FrameOwner) page.getOwnerNode().getRoot()).getDecoderSettings().setColorMode(-1);
            int[] data = page.readPixels(new PixelFormatHolder(0, 0, width, height));
            int offset = 0;
            // The destination must be byte-backed with four bytes per pixel; each int is written
            // high byte first, so 0xAABBCCDD becomes AA, BB, CC, DD.
            byte[] dataTarget = ((DataBufferByte) result.getRaster().getDataBuffer()).getData();
            int targetOffset = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int component = data[offset++];
                    dataTarget[targetOffset++] = (byte) (component >> 24 & 0xff);
                    dataTarget[targetOffset++] = (byte) (component >> 16 & 0xff);
                    dataTarget[targetOffset++] = (byte) (component >> 8 & 0xff);
                    dataTarget[targetOffset++] = (byte) (component >> 0 & 0xff);
                }
            }
        } finally {
            ((FrameOwner) page.getOwnerNode().getRoot()).getDecoderSettings().setColorMode(5);
        }
    }

    private void copyLongPixels(final Frame page, int width, int height, final BufferedImage result) {
        // Each long carries one pixel in its low 48 bits; the destination buffer type selects
        // three 16-bit or six 8-bit channels per pixel, and any other type throws.
        long[] data = page.readWidePixels(new PixelFormatHolder(0, 0, width, height));
        DataBuffer buffer = result.getRaster().getDataBuffer();
        if (buffer.getDataType() == DataBuffer.TYPE_USHORT) {
            unpackShorts(data, ((DataBufferUShort) buffer).getData());
        } else if (buffer.getDataType() == DataBuffer.TYPE_SHORT) {
            unpackShorts(data, ((DataBufferShort) buffer).getData());
        } else if (buffer.getDataType() == DataBuffer.TYPE_BYTE) {
            unpackBytes(data, ((DataBufferByte) buffer).getData());
        } else {
            throw new IllegalArgumentException("Unsupported image datatype: " + buffer.getDataType());
        }
    }

    private void unpackShorts(final long[] source, short[] target) {
        for (int i = 0; i < source.length; i++) {
            long data = source[i];
            // Bits 47..32, 31..16 and 15..0 go to three consecutive slots, so 0x111122223333 gives
            // 0x1111, 0x2222 and 0x3333; the target needs three entries per pixel.
            short x1 = (short) ((data >> 32) & 0xffff);
            short x2 = (short) ((data >> 16) & 0xffff);
            short x3 = (short) ((data >> 0) & 0xffff);
            target[i * 3] = x1;
            target[i * 3 + 1] = x2;
            target[i * 3 + 2] = x3;
        }
    }

    private void unpackBytes(final long[] source, byte[] target) {
        for (int i = 0; i < source.length; i++) {
            long data = source[i];
            // Takes six bytes from bit 47 downward, high byte first; the target needs six entries
            // per pixel.
            byte x1 = (byte) ((data >> 40) & 0xff);
            byte x2 = (byte) ((data >> 32) & 0xff);
            byte x3 = (byte) ((data >> 24) & 0xff);
            byte x4 = (byte) ((data >> 16) & 0xff);
            byte x5 = (byte) ((data >> 8) & 0xff);
            byte x6 = (byte) ((data >> 0) & 0xff);
            target[i * 6] = x1;
            target[i * 6 + 1] = x2;
            target[i * 6 + 2] = x3;
            target[i * 6 + 3] = x4;
            target[i * 6 + 4] = x5;
            target[i * 6 + 5] = x6;
        }
    }

    private boolean needsPixelFormat(final Frame page) {
        // True only when AWT emulation is on and the frame header reports color mode 5; read and
        // withMetadata both rely on this test.
        if (com.aspose.tasks.private_.platform.PlatformSupport.isAwtEmulationEnabled()) {
            FrameHeader cs = page.getHeader();
            return cs.getColorMode() == 5;
        } else {
            return false;
        }
    }

    private BufferedImage withMetadata(final BufferedImage image, final Frame page) {
        float hdpi = getHorizontalDpi(page.getHeader());
        float vdpi = getVerticalDpi(page.getHeader());
        // A missing resolution on one axis borrows the other, so 0 and 96 become 96 and 96; if
        // both are missing, no dpi keys are added.
        if (hdpi == 0f && vdpi != 0f) {
            hdpi = vdpi;
        }
        if (vdpi == 0f && hdpi != 0f) {
            vdpi = hdpi;
        }
        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        if (hdpi * vdpi != 0f) {
            properties.put("dpiX", hdpi);
            properties.put("dpiY", vdpi);
        }
        if (needsPixelFormat(page)) {
            properties.put("pixelFormat", 8207);
        }
        // Existing image properties are copied last, so they override any dpiX, dpiY or
        // pixelFormat of the same name.
        if (image.getPropertyNames() != null) {
            for (String name : image.getPropertyNames()) {
                properties.put(name, image.getProperty(name));
            }
        }
        // With no properties the image is returned as it is; otherwise a new BufferedImage is
        // built on the same color model and raster, carrying the property table.
        if (properties.isEmpty()) {
            return image;
        }
        return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), properties);
    }

    private float getHorizontalDpi(final FrameHeader colorSpace) {
        // A null resolution or one with a zero numerator reads as 0, which withMetadata treats as
        // missing.
        if (colorSpace.getHorizontalResolution() != null && colorSpace.getHorizontalResolution().getNumerator() != 0) {
            return colorSpace.getHorizontalResolution().floatValue();
        }
        return 0f;
    }

    private float getVerticalDpi(final FrameHeader colorSpace) {
        if (colorSpace.getVerticalResolution() != null && colorSpace.getVerticalResolution().getNumerator() != 0) {
            return colorSpace.getVerticalResolution().floatValue();
        }
        return 0f;
    }
}
