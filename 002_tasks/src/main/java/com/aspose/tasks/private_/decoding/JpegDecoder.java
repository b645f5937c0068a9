/*
 * The constructor reads the whole stream into memory and opens the JDK reader on it. From the
 * native metadata tree it builds a FrameHeader, a ScanSpec, a DecompressInfo and one
 * UpsamplingFilter per component, then picks the pixel format. The reader must be opened before
 * the metadata is read, and startDecoding reopens it from the held bytes whenever decoding has to
 * start over. prepare and decodeRows then read one source region of the raster and split it into
 * per-component planes for each MCU row, raising the events row by row on the calling thread.
 */
package com.aspose.tasks.private_.decoding;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.codec.EventArgs;
import com.aspose.tasks.private_.graphics.RasterDescriptor;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.utilities.BinaryUtils;
import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.FrameHeader;
import com.aspose.tasks.private_.jpeg.ScanSpec;
import com.aspose.tasks.private_.jpegmodel.DecompressInfo;
import com.aspose.tasks.private_.jpegmodel.HuffmanTables;
import com.aspose.tasks.private_.jpegmodel.JpegReader;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageException;
import com.aspose.tasks.private_.runtime.Event;
import com.aspose.tasks.private_.system.EventHandler;

import java.awt.Rectangle;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Decodes a JPEG stream row by row through the JDK's JPEG reader (javax.imageio) and hands the
 * component samples of each MCU row to the handlers of imageDataEvent, then tells the handlers of
 * rowsReadyEvent that the row is done. The JDK's reader gives the samples as stored (gray, YCbCr,
 * RGB, CMYK or YCCK, no color conversion) and already upsampled to the full image size, so the frame
 * describes that output: the components of the SOF segment, each at sampling 1x1, in MCU rows of 8
 * lines; a row's samples lie in one plane per component, rows of the frame width aligned to whole
 * MCUs.
 */
public class JpegDecoder {
    /**
     * Both events are raised only inside decodeRows. For each row, every imageDataEvent handler
     * runs before any rowsReadyEvent handler.
     */
    public final Event<EventHandler<ImageDataEventArgs>> imageDataEvent = new Event<EventHandler<ImageDataEventArgs>>();
    public final Event<EventHandler<RowsReadyEventArgs>> rowsReadyEvent = new Event<EventHandler<RowsReadyEventArgs>>();
    /**
     * The whole encoded image is kept, so startDecoding can reopen a reader on it any number of
     * times.
     */
    private final byte[] data;
    private final DecompressInfo jpegImage;
    private final RasterDescriptor colorInfo = new RasterDescriptor();
    private final Map<ComponentInfo, UpsamplingFilter> filters = new HashMap<ComponentInfo, UpsamplingFilter>();
    /**
     * True only when the RGB format is chosen; decodeRows then reads the bands in reverse.
     */
    private final boolean bgrOrder;
    /**
     * Set by startDecoding, which disposes the previous reader first; it is null until the
     * constructor calls startDecoding.
     */
    private ImageReader reader;

    public JpegDecoder(InputStream2 stream) {
        data = BinaryUtils.readAllBytes(stream);
        startDecoding();
        IIOMetadata metadata;
        try {
            metadata = reader.getImageMetadata(0);
        } catch (IOException e) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}), e);
        }
        // The native tree keeps the JPEG segments; find searches it depth-first, so each name
        // returns its first occurrence.
        Node root = metadata.getAsTree(metadata.getNativeMetadataFormatName());
        Node sof = find(root, "sof");
        Node jfif = find(root, "app0JFIF");
        Node adobe = find(root, "app14Adobe");
        Node dri = find(root, "dri");
        // Without an SOF node there is no size or component list, so construction stops here.
        if (sof == null) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        // Each child of the sof node is one component spec, in frame order.
        int count = sof.getChildNodes().getLength();
        ComponentInfo[] components = new ComponentInfo[count];
        int[] componentIds = new int[count];
        for (int i = 0; i < count; i++) {
            Node spec = sof.getChildNodes().item(i);
            // A missing componentId falls back to the position plus one: 1, 2, 3 and so on.
            componentIds[i] = attribute(spec, "componentId", i + 1);
            // Sampling is set to 1x1 because the JDK reader already delivers samples at full size;
            // the Huffman table selectors stay 0.
            components[i] = new ComponentInfo((byte) componentIds[i], (byte) 1, (byte) 1,
                    (byte) attribute(spec, "QtableSelector", 0), (byte) 0, (byte) 0);
        }
        // The marker is rebuilt as 0xC0 plus the process attribute, so process 2 gives 0xC2.
        FrameHeader frame = new FrameHeader((byte) (0xC0 + attribute(sof, "process", 0)), components);
        frame.setPrecision(attribute(sof, "samplePrecision", 8));
        frame.setHeight(attribute(sof, "numLines", 0));
        frame.setWidth(attribute(sof, "samplesPerLine", 0));
        frame.setMaxHorizontalSampling(1);
        frame.setMaxVerticalSampling(1);
        // With 8-line, 8-column MCUs, a width of 100 gives ceilDiv(100, 8) = 13 MCUs per line.
        frame.setMcusPerLine(MathHelper.ceilDiv(frame.getWidth(), 8));
        // The scan covers spectral positions 0 to 63 and all component ids; without a DRI node the
        // restart interval is 0.
        jpegImage = new DecompressInfo(new JpegReader(stream), frame, new ScanSpec((byte) 0, (byte) 63, 0, 0, componentIds),
                new HuffmanTables(), dri == null ? 0 : attribute(dri, "interval", 0));
        for (ComponentInfo component : components) {
            // filters.size() before each put numbers the components 0, 1, 2 in SOF order. That
            // number is the plane index used by apply. The stride is the width rounded up to 8, so
            // a width of 100 gives 104.
            filters.put(component, new UpsamplingFilter(filters.size(), 1, 1,
                    MathHelper.alignUp(frame.getWidth(), 8 * frame.getMaxHorizontalSampling())));
        }

        // The color of the samples (ITU T.81 with JFIF and the Adobe APP14 transform flag).
        int transform = adobe == null ? -1 : attribute(adobe, "transform", 0);
        // Three components count as RGB when Adobe transform is 0, or when there is neither an
        // Adobe nor a JFIF segment and the ids are the letters R, G, B.
        boolean rgb = count == 3 && (transform == 0
                || (adobe == null && jfif == null && componentIds[0] == 'R' && componentIds[1] == 'G' && componentIds[2] == 'B'));
        PixelFormat format;
        if (count == 1) {
            format = PixelFormat.gray(8);
        } else if (count == 3) {
            format = rgb ? PixelFormat.rgb(8) : PixelFormat.yCbCr(8);
        } else if (count == 4) {
            // Four components are YCCK only for Adobe transform 2; transform 0 and a missing Adobe
            // segment (-1) both give CMYK.
            format = transform == 2 ? PixelFormat.ycck(8) : PixelFormat.cmyk(8);
        } else {
            // Component counts of 2, or more than 4, have no format and are rejected.
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        // RGB samples go out in the byte order of the library's 24-bit RGB (blue, green, red).
        bgrOrder = rgb;
        colorInfo.setPixelFormat(format);
        // One row of interleaved pixels over MCU-aligned columns: a width of 100 in RGB gives 104
        // * 3 = 312 bytes.
        colorInfo.setStride(MathHelper.alignUp(frame.getWidth(), 8) * format.getBytesPerPixel());
    }

    /** The format of the samples the decoder hands out. */
    public RasterDescriptor getColorInfo() {
        return colorInfo;
    }

    /** The frame, the scan and the reader of the data. */
    public DecompressInfo getJpegImage() {
        return jpegImage;
    }

    /** The filter that brings each component's samples to the full size of the rows. */
    public Map<ComponentInfo, UpsamplingFilter> getFilters() {
        return filters;
    }

    /**
     * Makes the decoder ready for the scan and the area; when decodeNow is set it decodes the MCU rows
     * firstRow to lastRow at once (-1: the rows of the area, up to lastFrameRow, -1: the last row of the
     * frame).
     */
    public void prepare(JpegReader scan, PixelFormatHolder area, int firstRow, int lastRow, int lastFrameRow, boolean decodeNow) {
        // The scan reader is reset even when nothing is decoded now.
        scan.reset();
        if (decodeNow) {
            // For a height of 100, rowHeight is 8 and frameRows is 13, so the default last frame
            // row is 12.
            int rowHeight = 8 * jpegImage.getFrameHeader().getMaxVerticalSampling();
            int frameRows = MathHelper.ceilDiv(jpegImage.getFrameHeader().getHeight(), rowHeight);
            // Reopens the reader so the read starts from the beginning of the data.
            startDecoding();
            // Default rows come from the area's pixel bounds: top 20 and bottom 50 give MCU rows 2
            // to 6.
            decodeRows(firstRow < 0 ? area.getTop() / rowHeight : firstRow,
                    lastRow < 0 ? (area.getBottom() - 1) / rowHeight : lastRow,
                    lastFrameRow < 0 ? frameRows - 1 : lastFrameRow, area);
        }
    }

    /** Opens the JDK's JPEG reader on the data, so that decoding starts from its beginning. */
    public void startDecoding() {
        // The first JPEG reader the JDK offers is used. None at all means the image cannot be
        // decoded.
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("jpeg");
        if (!readers.hasNext()) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
        }
        // The previous reader is disposed before it is replaced.
        if (reader != null) {
            reader.dispose();
        }
        reader = readers.next();
        try {
            // A fresh stream over the held bytes lets every reopen start at byte 0.
            reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}), e);
        }
    }

    /**
     * Decodes the MCU rows startRow to endRow (not past lastRow) in the columns of the area and raises
     * imageDataEvent, then rowsReadyEvent, for each of them in turn.
     */
    public void decodeRows(int startRow, int endRow, int lastRow, PixelFormatHolder area) {
        FrameHeader frame = jpegImage.getFrameHeader();
        int rowHeight = 8 * frame.getMaxVerticalSampling();
        // Every plane row is this many bytes wide, the frame width rounded up to whole MCUs.
        int stride = MathHelper.alignUp(frame.getWidth(), 8 * frame.getMaxHorizontalSampling());
        // Clipping to the frame keeps the source region inside the image, so the reader is never
        // asked for pixels it does not have.
        PixelFormatHolder columns = PixelFormatHolder.intersect(new PixelFormatHolder(0, 0, frame.getWidth(), frame.getHeight()), area.copy());
        // For a height of 100 with startRow 12, endRow 20 and lastRow 12: last is 12, top 96,
        // bottom min(104, 100) = 100, so 4 lines are read.
        int last = Math.min(endRow, lastRow);
        int top = startRow * rowHeight;
        int bottom = Math.min((last + 1) * rowHeight, frame.getHeight());
        // Nothing is read or raised when the columns miss the frame, when startRow is negative, or
        // when the rows start at or past the bottom.
        if (columns.isEmpty() || startRow < 0 || top >= bottom) {
            return;
        }
        Raster raster;
        try {
            ImageReadParam param = reader.getDefaultReadParam();
            // One read covers every requested row; the loop below then cuts it into MCU rows.
            param.setSourceRegion(new Rectangle(columns.getX(), top, columns.getWidth(), bottom - top));
            raster = reader.readRaster(0, param);
        } catch (IOException e) {
            throw new ImageException(com.aspose.tasks.StringDecoder.decode(new byte[] {}), e);
        }
        int components = frame.getComponents().length;
        // Reused for every line and band; it holds exactly the clipped columns.
        int[] samples = new int[columns.getWidth()];
        for (int row = startRow; row <= last; row++) {
            int rowTop = row * rowHeight;
            // The last MCU row can be short: at height 100, row 12 has 4 lines.
            int height = Math.min(rowHeight, frame.getHeight() - rowTop);
            // Fresh arrays for each row, so handlers may keep them. Lines past the image bottom
            // and columns outside the area stay 0.
            byte[][] imageData = new byte[components][stride * rowHeight];
            for (int c = 0; c < components; c++) {
                // With bgrOrder, plane 0 takes band 2 and plane 2 takes band 0, so an RGB raster
                // comes out as blue, green, red.
                int band = bgrOrder ? components - 1 - c : c;
                for (int y = 0; y < height; y++) {
                    // Lines are addressed relative to the read region, which starts at frame line
                    // top.
                    raster.getSamples(raster.getMinX(), raster.getMinY() + rowTop - top + y, columns.getWidth(), 1, band, samples);
                    // Shifting by columns.getX() keeps each sample at its frame column within the
                    // full-width plane row.
                    int offset = y * stride + columns.getX();
                    for (int x = 0; x < samples.length; x++) {
                        imageData[c][offset + x] = (byte) samples[x];
                    }
                }
            }
            // The bounds give the clipped columns and the lines this row really has in the image.
            ImageDataEventArgs imageArgs = new ImageDataEventArgs(row, imageData, new PixelFormatHolder(columns.getX(), rowTop, columns.getWidth(), height));
            for (EventHandler<ImageDataEventArgs> handler : imageDataEvent) {
                handler.invoke(this, imageArgs);
            }
            RowsReadyEventArgs readyArgs = new RowsReadyEventArgs(row);
            for (EventHandler<RowsReadyEventArgs> handler : rowsReadyEvent) {
                handler.invoke(this, readyArgs);
            }
        }
    }

    /**
     * Depth-first, pre-order search; returns the first node with the name, or null when none has
     * it.
     */
    private static Node find(Node node, String name) {
        if (name.equals(node.getNodeName())) {
            return node;
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            Node found = find(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int attribute(Node node, String name, int defaultValue) {
        NamedNodeMap attributes = node.getAttributes();
        Node value = attributes == null ? null : attributes.getNamedItem(name);
        // A missing attribute, or a node without attributes, gives the default; a value that is
        // not a number makes parseInt throw NumberFormatException.
        return value == null ? defaultValue : Integer.parseInt(value.getNodeValue());
    }

    /** The samples of one MCU row: one array per component, and the area they cover. */
    public static class ImageDataEventArgs extends EventArgs {
        private final int rowIndex;
        private final byte[][] imageData;
        private final PixelFormatHolder bounds;

        public ImageDataEventArgs(int rowIndex, byte[][] imageData, PixelFormatHolder bounds) {
            this.rowIndex = rowIndex;
            // The arrays are stored as given, without a copy.
            this.imageData = imageData;
            this.bounds = bounds;
        }

        public int getRowIndex() {
            return rowIndex;
        }

        public byte[][] getImageData() {
            return imageData;
        }

        public PixelFormatHolder getBounds() {
            return bounds;
        }
    }

    /** An MCU row that has been handed out in full. */
    public static class RowsReadyEventArgs extends EventArgs {
        private final int rowIndex;

        public RowsReadyEventArgs(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        public int getRowIndex() {
            return rowIndex;
        }
    }

    /**
     * Brings the samples of one component, stored in the first rows of its plane at its own sampling,
     * to the full size of the plane by repeating each sample horizontalFactor times across and each row
     * verticalFactor times down.
     */
    public static final class UpsamplingFilter {
        /**
         * Index of this component's plane in planes[0].
         */
        private final int component;
        private final int horizontalFactor;
        private final int verticalFactor;
        /**
         * Bytes per plane row, used both to count rows and to address them.
         */
        private final int stride;

        public UpsamplingFilter(int component, int horizontalFactor, int verticalFactor, int stride) {
            this.component = component;
            this.horizontalFactor = horizontalFactor;
            this.verticalFactor = verticalFactor;
            this.stride = stride;
        }

        /** planes[0] holds one plane per component. */
        public void apply(byte[][][] planes) {
            byte[] plane = planes[0][component];
            // The filters this decoder builds all use factors 1, so for them apply returns at
            // once.
            if (plane == null || (horizontalFactor == 1 && verticalFactor == 1)) {
                return;
            }
            // From the last sample back, so that no sample is overwritten before it is read.
            for (int y = plane.length / stride - 1; y >= 0; y--) {
                // With verticalFactor 2, target row 5 takes source row 2; with horizontalFactor 2,
                // column 5 takes column 2. Sources are never ahead of targets, so going backwards
                // reads each source before it is overwritten.
                int source = (y / verticalFactor) * stride;
                int target = y * stride;
                for (int x = stride - 1; x >= 0; x--) {
                    plane[target + x] = plane[source + x / horizontalFactor];
                }
            }
        }
    }
}
