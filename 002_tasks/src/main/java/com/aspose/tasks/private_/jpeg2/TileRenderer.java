/*
 * Decodes a requested rectangle of a JPEG frame by driving the decoder over ranges of MCU rows and
 * collecting its output through two event handlers. process clips the rectangle, allocates
 * per-component planes for a strip of stripHeight MCU rows, and registers onImageData and
 * onRowsReady around each decodeRows call. onImageData copies each decoded MCU row into its slot
 * in the planes and grows outputRect. When a strip is full or the image's last MCU row arrives,
 * onRowsReady runs the component filters and passes the strip to writeTile, which interleaves the
 * components, converts the colours if needed and sends the bytes to the sink. On OutOfMemoryError
 * the decode chunk height is reduced first, then the strip height, and the work is retried.
 */
package com.aspose.tasks.private_.jpeg2;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.jpegconst.JpegConstants;
import com.aspose.tasks.private_.colorconv.CmykProfileConverter;
import com.aspose.tasks.private_.colorconv.PixelConverter;
import com.aspose.tasks.private_.colorconv.PixelConverterFactory;
import com.aspose.tasks.private_.colorconv.YcckToCmykConverter;
import com.aspose.tasks.private_.decoding.JpegDecoder;
import com.aspose.tasks.private_.graphics.RasterDescriptor;
import com.aspose.tasks.private_.drawing.ColorProfile;
import com.aspose.tasks.private_.drawing.DefaultProfiles;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.imagingapi.IBufferProcessor;
import com.aspose.tasks.private_.imagingapi.IRawDataLoader;
import com.aspose.tasks.private_.system.EventHandler;

/**
 * Decodes the requested image area in strips of rows and passes the pixels to the sink.
 */
class TileRenderer implements IBufferProcessor {
    /**
     * True only when a colorInfo was passed in and its colour space differs from the decoder's;
     * set once at construction and checked in writeTile.
     */
    private final boolean needsConversion;
    private final JpegDecoder context;
    private final IRawDataLoader sink;
    /**
     * Supplies the source and destination colour profiles used by the CMYK branches of writeTile.
     */
    private final JpegOptions options;
    /**
     * Target format for the sink; falls back to the decoder's own colour info when the constructor
     * receives null.
     */
    private final RasterDescriptor colorInfo;
    /**
     * One-based position of the latest MCU row within the request, recomputed by both handlers as
     * row index minus firstRow plus one.
     */
    private int currentIndex = 0;
    /**
     * Per-component planes for one strip, each stripHeight * aligned width * MCU height bytes;
     * filters may replace the array, so onRowsReady reads it back.
     */
    private byte[][] planes = new byte[JpegConstants.MAX_COMPONENTS][];
    /**
     * MCU rows buffered before a flush; starts at the full requested row count and is halved after
     * an allocation failure.
     */
    private int stripHeight = 1;
    /**
     * MCU rows in the whole image, used for the last-row index passed to decodeRows and to flush
     * on the final row.
     */
    private int mcuRowCount = 0;
    private int firstRow = 0;
    /**
     * Pixel bounds of the strip now buffered, restarted on a strip's first row and extended
     * downward by later rows.
     */
    private PixelFormatHolder outputRect = new PixelFormatHolder();

    public TileRenderer(JpegDecoder context, IRawDataLoader sink, RasterDescriptor colorInfo, JpegOptions options) {
        this.context = context;
        this.sink = sink;
        this.options = options;
        RasterDescriptor actualInfo = colorInfo;

        if (actualInfo == null)
            actualInfo = this.context.getColorInfo();

        this.colorInfo = actualInfo;
        // Compares against the colorInfo parameter, not the fallback, so passing null never turns
        // on conversion.
        needsConversion = colorInfo != null && this.context.getColorInfo().getPixelFormat().getColorSpace() != colorInfo.getPixelFormat().getColorSpace();
    }

    @Override
    public void process(PixelFormatHolder pixelFormatHolder) {
        this.context.getJpegImage().getReader().reset();
        try {
            PixelFormatHolder requiredImageBounds = new PixelFormatHolder(pixelFormatHolder.getX(), pixelFormatHolder.getY(), pixelFormatHolder.getWidth(), pixelFormatHolder.getHeight());
            this.context.prepare(this.context.getJpegImage().getReader(), requiredImageBounds.copy(), -1, -1, -1, false);
            context.startDecoding();
            // Height in pixels of one MCU row: a maximum vertical sampling of 2 gives 16.
            int mcuHeight = (context.getJpegImage().getFrameHeader().getMaxVerticalSampling() * 8);
            // clip actual rectangle on image bounds (full image)
            int imageWidth = this.context.getJpegImage().getFrameHeader().getWidth() & 0xFFFF;
            // Masking with 0xFFFF reads each dimension as an unsigned 16-bit value.
            int imageHeight = this.context.getJpegImage().getFrameHeader().getHeight() & 0xFFFF;

            // The clipped rectangle is written back into the caller's holder, so every later step
            // works on the clipped bounds.
            PixelFormatHolder.intersect(new PixelFormatHolder(0, 0, imageWidth, imageHeight), pixelFormatHolder.copy()).copyTo(pixelFormatHolder);
            // First MCU row touching the clipped rectangle: a top of 40 with 16-pixel MCU rows
            // gives row 2.
            int first = pixelFormatHolder.getLocation().getY() / mcuHeight;

            mcuRowCount = MathHelper.ceilDiv(this.context.getJpegImage().getFrameHeader().getHeight() & 0xFFFF,
                    mcuHeight);
            // MCU rows to decode, rounded up: a clipped height of 40 with 16-pixel rows gives 3.
            int height = MathHelper.ceilDiv(pixelFormatHolder.getHeight(), mcuHeight);
            boolean done = false;
            stripHeight = height;
            // Plane stride is the width rounded up to whole MCUs, e.g. 100 pixels with horizontal
            // sampling 2 gives 112.
            int width = MathHelper.alignUp(this.context.getJpegImage().getFrameHeader().getWidth() & 0xFFFF, (8 * this.context.getJpegImage().getFrameHeader().getMaxHorizontalSampling()));
            while (!done) {
                this.currentIndex = 0;
                try {
                    for (int i = 0; i < this.context.getJpegImage().getFrameHeader().getComponents().length; i++) {
                        // This allocation is what the outer OutOfMemoryError handler guards.
                        planes[i] = new byte[stripHeight * width * mcuHeight];
                    }
                    int remainingRows = height;
                    // targetHeight ends as the largest value not above the row count that divides
                    // stripHeight, so chunks never straddle a strip: 6 rows with stripHeight 3
                    // give 3, and with stripHeight 4 give 4.
                    int targetHeight = remainingRows;
                    // calculate is exists proper processing piece.
                    while (stripHeight % targetHeight != 0) {
                        targetHeight--;
                    }
                    this.firstRow = first;
                    int startRow = first;
                    // Inclusive end of the first chunk, capped by the rows left: first 2 with
                    // chunk 2 covers rows 2 to 3.
                    int endRow = remainingRows > targetHeight ? startRow + targetHeight - 1 : startRow + remainingRows - 1;

                    boolean finish = false;
                    EventHandler imageDataHandler =
                            new EventHandler<JpegDecoder.ImageDataEventArgs>() {
                                @Override
                                public void invoke(Object sender, JpegDecoder.ImageDataEventArgs e) {
                                    onImageData(sender, e);
                                }
                            };

                    EventHandler rowsReadyHandler = new EventHandler<JpegDecoder.RowsReadyEventArgs>() {
                        @Override
                        public void invoke(Object sender, JpegDecoder.RowsReadyEventArgs e) {
                            onRowsReady(sender, e);
                        }
                    };
                    while (!finish) {
                        try {
                            try {
                                // Handlers are added on each attempt and removed in the finally
                                // block, so a retry never leaves duplicate registrations.
                                context.imageDataEvent.addHandler(imageDataHandler);
                                context.rowsReadyEvent.addHandler(rowsReadyHandler);
                                do {
                                    context.decodeRows(startRow, endRow, mcuRowCount - 1, pixelFormatHolder.copy());

                                    // With five rows from row 2 in chunks of 2, the calls cover
                                    // rows 2-3, 4-5 and finally 6-6.
                                    remainingRows -= remainingRows > targetHeight ? targetHeight : remainingRows;
                                    startRow = endRow + 1;
                                    endRow = remainingRows > targetHeight ? startRow + targetHeight - 1 : startRow + remainingRows - 1;
                                } while (remainingRows != 0);
                                finish = true;
                            } catch (OutOfMemoryError ex) {
                                // A one-row chunk cannot shrink further, so the error reaches the
                                // outer handler, which halves the strip.
                                if (targetHeight == 1) {
                                    throw ex;
                                }
                                // retry the strip with a smaller chunk height
                                remainingRows = height;
                                targetHeight--;
                                // Takes the next smaller divisor of stripHeight, at least 1, and
                                // restarts the whole range from first: stripHeight 4 with chunk 4
                                // drops to 2.
                                for (targetHeight = MathHelper.max(1, targetHeight); stripHeight % targetHeight != 0; targetHeight--) {
                                }
                                startRow = first;
                                endRow = remainingRows > targetHeight ? startRow + targetHeight - 1 : startRow + remainingRows - 1;
                            }
                        } finally {
                            context.imageDataEvent.removeHandler(imageDataHandler);
                            context.rowsReadyEvent.removeHandler(rowsReadyHandler);
                        }
                    }

                    done = true;
                } catch (OutOfMemoryError ex) {
                    if (stripHeight == 1) {// cannot decrease size, throw exception
                        throw ex;
                    }
                    // decrease image strip size
                    stripHeight >>= 1;
                    // go to reallocate memory
                    for (int i = 0; i < context.getJpegImage().getFrameHeader().getComponents().length; i++) {
                        // Clearing the old planes lets them be collected before the outer loop
                        // reallocates; halving 5 gives 2 because the shift rounds down.
                        planes[i] = null;
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // An error that escapes both retry levels is reported as an ImageException that
            // carries the original error.
            throw new ImageException("Cannot allocate image in memory. Image size exceeds memory size", e);
        }
    }

    private void onImageData(Object sender, JpegDecoder.ImageDataEventArgs e) {

        // With firstRow 2, decoder row 4 gives position 3.
        currentIndex = e.getRowIndex() - firstRow + 1;
        if (e.getImageData() == null) {
            throw new ArgumentNullException("e.ImageData");
        }

        // An empty component array has nothing to copy and leaves outputRect unchanged.
        if (e.getImageData().length == 0)
            return;

        int colorComponents = 0;
        // Only non-null entries are counted, and the copy loop then uses that many leading
        // component slots.
        for (byte[] ia : e.getImageData()) {
            if (ia != null) {
                colorComponents++;
            }
        }

        // Row length comes from the first component, which must be present; subsampled components
        // are scaled from it below.
        int rowLength = e.getImageData()[0].length;

        // Equals 1 exactly on a strip's first MCU row when stripHeight is above 1; with
        // stripHeight 1 it is always 0, hence the extra check below.
        int rowInTile = currentIndex % stripHeight;

        for (int i = 0; i < colorComponents; i++) {
            ComponentInfo descr = context.getJpegImage().getFrameHeader().getComponents()[i];

            // skip n rows and copy row length / colorComponents for color
            int startIndex =
                    (stripHeight == 1 ? 0 : (currentIndex - 1) % stripHeight) * rowLength * (descr.getVerticalSampling() & 0xFF) /
                            context.getJpegImage().getFrameHeader().getMaxVerticalSampling();
            // Each slice is scaled by the component's vertical sampling over the maximum: strip
            // slot 1, row length 1024 and sampling 1 of 2 give offset 512 and 512 bytes.
            int count = rowLength * (descr.getVerticalSampling() & 0xFF) / context.getJpegImage().getFrameHeader().getMaxVerticalSampling();

            ArrayHelper.copy(e.getImageData()[i], 0, planes[i], startIndex, count);
        }
        // A strip's first row starts a new output rectangle; later rows extend its height only
        // when they reach further down.
        if (rowInTile == 1 || stripHeight == 1) {
            outputRect = new PixelFormatHolder(e.getBounds().getX(), e.getBounds().getY(), e.getBounds().getWidth(), e.getBounds().getHeight());
        } else {
            if ((outputRect.getBottom()) < e.getBounds().getBottom())
                outputRect.setHeight(outputRect.getHeight() + e.getBounds().getHeight());
        }

    }

    private void onRowsReady(Object sender, JpegDecoder.RowsReadyEventArgs e) {
        // filter and write the buffered strip
        currentIndex = e.getRowIndex() - firstRow + 1;
        // Flushes a full strip, e.g. position 4 with stripHeight 4, or on the image's last MCU
        // row, which covers a shorter final strip.
        if (currentIndex % stripHeight == 0 || e.getRowIndex() + 1 == mcuRowCount) {

            // The one-element holder lets a filter replace the planes array; the field is read
            // back after filtering and after writing.
            byte[][][] planesBuff = new byte[1][][];
            planesBuff[0] = planes;

            applyToPlanes(planesBuff);
            planes = planesBuff[0];
            planesBuff[0] = planes;
            writeTile(planesBuff, outputRect.copy());
            planes = planesBuff[0];
        }
    }

    // Applies the filter of each component to the planes.
    private void applyToPlanes(byte[][][] p) {
        for (ComponentInfo pd : context.getJpegImage().getFrameHeader().getComponents()) {
            // Filters run in component order, and each receives the whole holder with all planes.
            this.context.getFilters().get(pd).apply(p);
        }
    }

    private void writeTile(byte[][][] p, PixelFormatHolder outputRect) {
        int width = this.context.getJpegImage().getFrameHeader().getWidth() & 0xFFFF;
        // Row stride of each plane, matching the aligned width used when process allocated the
        // planes.
        int lineLength = MathHelper.alignUp(this.context.getJpegImage().getFrameHeader().getWidth() & 0xFFFF, (8 * this.context.getJpegImage().getFrameHeader().getMaxHorizontalSampling()));
        int colorLength = this.context.getJpegImage().getFrameHeader().getComponents().length;
        byte[] buff = new byte[outputRect.getHeight() * outputRect.getWidth() * colorLength];
        int position = 0;
        // Rows count from the strip's top while columns stay absolute: with three components and
        // left 16, the buffer starts p[0][0][16], p[0][1][16], p[0][2][16], then column 17.
        for (int i = 0, n = outputRect.getBottom() - outputRect.getTop(); i < n; i++) {
            for (int j = outputRect.getLeft(); j < outputRect.getRight(); j++) {
                for (int k = 0; k < colorLength; k++) {
                    buff[position++] = p[0][k][i * lineLength + j];
                }
            }
        }

        // Runs only when the constructor received a target with a different colour space.
        if (this.needsConversion) {
            PixelFormat colorInfoPixelFormat = this.context.getColorInfo().getPixelFormat();
            // This branch inverts the bytes, runs the YCCK-to-CMYK converter into a same-sized
            // buffer, then maps CMYK to RGB through the colour profiles.
            if (this.context.getColorInfo().getPixelFormat().getColorSpace() == 5) {
                // invert the component values
                for (int i = 0; i < buff.length; i++) {
                    buff[i] = (byte) (255 - (buff[i] & 0xFF));
                }

                byte[] tmpBuff = new byte[buff.length];
                YcckToCmykConverter ycckCmykConverter = new YcckToCmykConverter(outputRect.getWidth(),
                        outputRect.getHeight(),
                        (outputRect.getWidth() * PixelFormat.getYcck().getBytesPerPixel()),
                        this.context.getColorInfo().getPixelFormat(),
                        outputRect.copy(),
                        PixelFormat.getCmyk(),
                        outputRect.getWidth() * PixelFormat.getCmyk().getBytesPerPixel());

                ycckCmykConverter.convert(outputRect.copy(), buff, 0, tmpBuff, 0);

                // Four-byte pixels become three-byte RGB, so 400 bytes shrink to 300.
                byte[] cmykBuff = new byte[(buff.length / 4) * 3];
                // The option profiles apply only when set and when default profiles are not
                // forced; otherwise the built-in default profiles are used.
                InputStream2 sourceProfile = (options.getSourceProfile() != null &&
                        !options.isUseDefaultProfiles())
                        ? options.getSourceProfile().getOwner() : DefaultProfiles.getSource().getOwner();
                InputStream2 destinationProfile = (options.getDestinationProfile() != null &&
                        !options.isUseDefaultProfiles())
                        ? options.getDestinationProfile().getOwner() : DefaultProfiles.getDestination().getOwner();

                CmykProfileConverter cmykCmykConv =
                        new CmykProfileConverter(outputRect.getWidth(), outputRect.getHeight(), (outputRect.getWidth() * PixelFormat.getCmyk().getBytesPerPixel()), this.context.getColorInfo().getPixelFormat(), outputRect.copy(),
                                PixelFormat.getRgb(), (outputRect.getWidth() * PixelFormat.getRgb().getBytesPerPixel()), new ColorProfile(sourceProfile), new ColorProfile(destinationProfile));
                cmykCmykConv.convert(outputRect.copy(), tmpBuff, 0, cmykBuff, 0);

                buff = cmykBuff;

                colorInfoPixelFormat = PixelFormat.getRgb();
            } else if (this.context.getColorInfo().getPixelFormat().getColorSpace() == 4) {
                // invert the component values
                for (int i = 0; i < buff.length; i++) {
                    buff[i] = (byte) (255 - (buff[i] & 0xFF));
                }
                // This branch skips the YCCK step and maps the inverted four-byte data straight to
                // RGB, choosing profiles the same way.
                InputStream2 sourceProfile = (options.getSourceProfile() != null &&
                        !options.isUseDefaultProfiles())
                        ? options.getSourceProfile().getOwner() : DefaultProfiles.getSource().getOwner();
                InputStream2 destinationProfile = (options.getDestinationProfile() != null &&
                        !options.isUseDefaultProfiles())
                        ? options.getDestinationProfile().getOwner() : DefaultProfiles.getDestination().getOwner();
                byte[] tmpBuff = new byte[(buff.length / 4) * 3];
                CmykProfileConverter cmykCmykConv =
                        new CmykProfileConverter(outputRect.getWidth(), outputRect.getHeight(), (outputRect.getWidth() * PixelFormat.getCmyk().getBytesPerPixel()), this.context.getColorInfo().getPixelFormat(), outputRect.copy(),
                                PixelFormat.getRgb(), (outputRect.getWidth() * PixelFormat.getRgb().getBytesPerPixel()), new ColorProfile(sourceProfile), new ColorProfile(destinationProfile));
                cmykCmykConv.convert(outputRect.copy(), buff, 0, tmpBuff, 0);

                buff = tmpBuff;
                colorInfoPixelFormat = PixelFormat.getRgb();
            }
            PixelConverter converter;
            // The source format is RGB after either branch and the decoder's own otherwise;
            // precision / 8 is integer division, so precision 8 gives one byte per sample.
            converter = PixelConverterFactory.create(outputRect.getWidth(),
                    outputRect.getHeight(),
                    (this.context.getJpegImage().getFrameHeader().getPrecision() & 0xFF) / 8 * colorInfoPixelFormat.getBytesPerPixel() * outputRect.getWidth(),
                    null,
                    colorInfoPixelFormat,
                    outputRect.copy(),
                    this.colorInfo.getPalette(),
                    this.colorInfo.getPixelFormat(),
                    (this.colorInfo.getPixelFormat().getBytesPerPixel() * outputRect.getWidth()),
                    0, null, null, 0);
            // Size scales by the bytes-per-pixel ratio: 300 RGB bytes at 3 per pixel become 400
            // for a 4-byte target.
            byte[] destBuff = new byte[buff.length * this.colorInfo.getPixelFormat().getBytesPerPixel() / colorInfoPixelFormat.getBytesPerPixel()];
            converter.convert(outputRect.copy(), buff, 0, destBuff, 0);

            // The sink receives the rectangle, the data, and the corners (left, top) and (right,
            // bottom).
            this.sink.processRawData(outputRect.copy(), destBuff, outputRect.getLocation(), new IntPoint(outputRect.getRight(),
                    outputRect.getBottom()));
        } else {
            // Without conversion, the interleaved decoder bytes go to the sink unchanged.
            this.sink.processRawData(outputRect.copy(), buff, outputRect.getLocation(), new IntPoint(outputRect.getRight(),
                    outputRect.getBottom()));
        }
    }
}
