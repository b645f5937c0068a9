/*
 * Decodes one JPEG frame by rebuilding a complete stream in memory and handing it to ImageIO. The
 * SOI comes from the source stream, then any tables the TIFF reader or the load options supply,
 * then the rest of the source. Subclasses report the coding process, and decode refuses anything
 * past progressive. The decoded image is clipped to the requested region and reaches the sink in a
 * single process call.
 */
package com.aspose.tasks.private_.codec;

import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.graphics.ColorProfileSource;
import com.aspose.tasks.private_.graphics.RasterDescriptor;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.QuantizationTable;
import com.aspose.tasks.private_.jpegconst.JpegConstants;
import com.aspose.tasks.private_.jpegformat.SegmentWriter;
import com.aspose.tasks.private_.jpegoptions.JpegLoadOptions;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageException;
import com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader;
import com.aspose.tasks.private_.tiff.StripImageReader;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * A frame of a JPEG stream and its decoder. The stream is read into the frame's buffer; JPEG tables a
 * TIFF reader holds, or the load options give, are put in front of its segments, as TIFF JPEG strips
 * and tiles leave them out.
 * Decoded pixels go to the sink as 32-bit ARGB values, row by row.
 */
public abstract class JpegFrame {
    private SegmentWriter writer;
    private int colorType;
    private RasterDescriptor rasterDescriptor;
    private ColorProfileSource profileSource;
    private StripImageReader tiffReader;
    /**
     * Holds the stream assembled by the last decode call; it is null until decode runs and is
     * replaced on each call.
     */
    private MemoryStream buffer;

    /** The coding process: 0 sequential, 1 progressive, 2 lossless, 3 JPEG-LS. */
    public abstract int getCodingProcess();

    public SegmentWriter getWriter() {
        return writer;
    }

    public void setWriter(SegmentWriter value) {
        writer = value;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public RasterDescriptor getRasterDescriptor() {
        return rasterDescriptor;
    }

    public void setRasterDescriptor(RasterDescriptor value) {
        rasterDescriptor = value;
    }

    public void setProfileSource(ColorProfileSource value) {
        profileSource = value;
    }

    public void setTiffReader(StripImageReader value) {
        tiffReader = value;
    }

    public MemoryStream getBuffer() {
        return buffer;
    }

    public void decode(PixelFormatHolder region, IPartialArgb32PixelLoader sink) {
        // Only sequential (0) and progressive (1) frames go on, so lossless and JPEG-LS frames
        // always throw here.
        if (getCodingProcess() > 1) {
            throw new NotSupportedException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        InputStream2 stream = writer.getReader().getStream();
        buffer = new MemoryStream();
        byte[] tables = tiffReader != null ? tiffReader.getData() : null;
        // Decoding always starts from the first byte, whatever position the stream was left at.
        stream.seek(0L, 0);
        // TIFF tables take priority over load options. More than 4 bytes means the tables hold
        // something between their own SOI and EOI. For example, 70 bytes of tables put bytes 2 to
        // 67, 66 bytes, after the stream's SOI.
        if (tables != null && tables.length > 4) {
            // SOI of the stream, the tables between the SOI and EOI of the JPEGTables, the rest
            byte[] soi = new byte[2];
            stream.read(soi, 0, 2);
            buffer.write(soi, 0, 2);
            buffer.write(tables, 2, tables.length - 4);
        } else if (writer.getMetadata() instanceof JpegLoadOptions) {
            JpegLoadOptions options = (JpegLoadOptions) writer.getMetadata();
            byte[] soi = new byte[2];
            stream.read(soi, 0, 2);
            buffer.write(soi, 0, 2);
            writeTables(buffer, options.getQuantizationTables(), options.getHuffmanTables());
        }
        // Copies from the current position: after the SOI in the two branches above, or from byte
        // 0 when no tables were inserted.
        stream.copyTo(buffer);
        BufferedImage image;
        try {
            // ImageIO.read returns null rather than throwing when no installed reader accepts the
            // data; that case is thrown just below.
            image = ImageIO.read(new ByteArrayInputStream(buffer.toArray()));
        } catch (IOException e) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}), e);
        }
        if (image == null) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        // Clips the requested region to the image bounds; the region is passed as a copy. An empty
        // overlap returns without calling the sink.
        PixelFormatHolder area = PixelFormatHolder.intersect(new PixelFormatHolder(0, 0, image.getWidth(), image.getHeight()), region.copy());
        if (area.isEmpty()) {
            return;
        }
        int[] pixels;
        if (image.getType() == BufferedImage.TYPE_BYTE_GRAY) {
            // gray samples as they are: getRGB would convert them from linear gray
            pixels = image.getRaster().getSamples(area.getX(), area.getY(), area.getWidth(), area.getHeight(), 0, (int[]) null);
            for (int i = 0; i < pixels.length; i++) {
                // Copies the 8-bit sample into red, green and blue with full alpha. For example, a
                // sample of 0x80 becomes 0xFF808080.
                pixels[i] = 0xFF000000 | (pixels[i] << 16) | (pixels[i] << 8) | pixels[i];
            }
        } else {
            // Row-major with a scan size equal to the area width, so pixel (x, y) of the area sits
            // at index y * width + x, the same layout as the gray branch.
            pixels = image.getRGB(area.getX(), area.getY(), area.getWidth(), area.getHeight(), null, 0, area.getWidth());
        }
        // The area is passed together with its left-top and right-bottom corner points.
        sink.process(area.copy(), pixels, new IntPoint(area.getLeft(), area.getTop()), new IntPoint(area.getRight(), area.getBottom()));
    }

    /** Writes the tables as DQT (ITU T.81 B.2.4.1, values in zigzag order) and DHT segments. */
    private static void writeTables(MemoryStream stream, QuantizationTable[] quantizationTables, HuffmanTable[] huffmanTables) {
        BinaryWriter writer = new BinaryWriter(stream, true);
        if (quantizationTables != null) {
            for (QuantizationTable table : quantizationTables) {
                int[] values = table.getValues();
                boolean sixteenBit = false;
                for (int value : values) {
                    // A single value above 255 makes the whole table 16-bit.
                    sixteenBit |= value > 255;
                }
                // The length counts its own two bytes, the precision/id byte, and 64 one-byte or
                // 128 two-byte values: 67 or 131.
                int length = 3 + (sixteenBit ? 128 : 64);
                writer.write((byte) 0xFF);
                writer.write((byte) 0xDB);
                writer.write((byte) (length >> 8));
                writer.write((byte) length);
                // Precision goes in the high nibble (1 for 16-bit) and the table id in the low
                // nibble; ids above 15 are masked.
                writer.write((byte) ((sixteenBit ? 0x10 : 0) | (table.getTableId() & 0x0F)));
                for (int i = 0; i < 64; i++) {
                    // Output position i takes values[zigzag[i]], so the values array needs at
                    // least 64 entries.
                    int value = values[JpegConstants.getZigzagOrder()[i]];
                    if (sixteenBit) {
                        // 16-bit values are written high byte first.
                        writer.write((byte) (value >> 8));
                    }
                    writer.write((byte) value);
                }
            }
        }
        // Null or empty Huffman tables write no DHT segment.
        if (huffmanTables != null && huffmanTables.length > 0) {
            HuffmanTable.write(writer, huffmanTables);
        }
    }
}
