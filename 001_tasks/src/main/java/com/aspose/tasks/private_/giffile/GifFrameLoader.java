/*
 * Decodes a GIF frame's pixels on request. While holding the stream's sync lock it seeks to the
 * frame's data, joins the sub-blocks into one buffer and LZW-decodes width × height palette
 * indices. A row map then links each display row to its row in the decoded order. Every row of the
 * requested area, clipped to the frame, is handed to the loader as a strip one row high. setFrame
 * must be called before loadRawData, which reads the frame's size and interlace flag.
 */
package com.aspose.tasks.private_.giffile;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.gif.GifImageFrame;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.imagingapi.IRawDataLoader;
import com.aspose.tasks.private_.imagingapi.IRawDataSource;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.lzw.LzwDecoder;

/**
 * Loads the palette indices of a GIF frame from the stream it was read from: the LZW minimum code
 * size byte at dataOffset and the data sub-blocks after it. Rows of an interlaced frame are put back
 * in order.
 */
public class GifFrameLoader implements IRawDataSource {
    private final InputStream2 stream;
    private final long dataOffset;
    private GifImageFrame frame;

    public GifFrameLoader(InputStream2 stream, long dataOffset) {
        this.stream = stream;
        this.dataOffset = dataOffset;
    }

    public void setFrame(GifImageFrame value) {
        frame = value;
    }

    @Override
    public void loadRawData(PixelFormatHolder rectangle, IRawDataLoader loader) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        byte[] indices;
        // The lock covers the seek and every read, so another reader of the shared stream cannot
        // move the position in between.
        synchronized (stream.getSyncRoot()) {
            stream.setPosition(dataOffset);
            int codeSize = stream.readByte();
            MemoryStream data = new MemoryStream();
            byte[] block = new byte[255];
            int size;
            // A size byte of zero ends the sub-blocks, and a negative result from readByte ends
            // them too.
            while ((size = stream.readByte()) > 0) {
                int done = 0;
                while (done < size) {
                    int n = stream.read(block, done, size - done);
                    // A short read stops this block and keeps the bytes already read.
                    if (n <= 0) {
                        break;
                    }
                    done += n;
                }
                data.write(block, 0, done);
            }
            indices = LzwDecoder.decode(data.toArray(), codeSize, width * height);
        }
        int[] rows = new int[height];
        if (frame.isInterlaced()) {
            // Interlaced rows are stored in four passes: every 8th row from row 0, every 8th from
            // row 4, every 4th from row 2, then every 2nd from row 1. For a height of 5 the stored
            // order is 0, 4, 2, 1, 3, so rows maps 0→0, 4→1, 2→2, 1→3 and 3→4.
            int[] start = {0, 4, 2, 1};
            int[] step = {8, 8, 4, 2};
            int row = 0;
            for (int pass = 0; pass < 4; pass++) {
                for (int y = start[pass]; y < height; y += step[pass]) {
                    rows[y] = row++;
                }
            }
        } else {
            for (int y = 0; y < height; y++) {
                rows[y] = y;
            }
        }
        // The requested rectangle is clipped to the frame's bounds, so each copy below reads
        // inside the decoded indices.
        PixelFormatHolder area = PixelFormatHolder.intersect(rectangle.copy(), new PixelFormatHolder(0, 0, width, height));
        for (int y = area.getTop(); y < area.getBottom(); y++) {
            byte[] line = new byte[area.getWidth()];
            // rows[y] picks the stored row, and area.getLeft() picks the request's first column
            // within that row.
            System.arraycopy(indices, rows[y] * width + area.getLeft(), line, 0, line.length);
            loader.processRawData(new PixelFormatHolder(area.getX(), y, area.getWidth(), 1), line, new IntPoint(area.getLeft(), y), new IntPoint(area.getRight(), y + 1));
        }
    }
}
