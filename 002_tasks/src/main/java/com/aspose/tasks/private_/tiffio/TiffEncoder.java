/*
 * Writes BufferedImages as the pages of one TIFF file through the first TIFF ImageWriter that
 * ImageIO offers. encodeFirst opens the writer on the target stream, writes the first page and
 * returns a TiffFrame carrying the writer, this encoder and a one-slot TagList with the
 * compression. appendFrame takes that frame back and writes the next page with the same
 * compression, ending the write sequence when the frame's EXTRA setting is 19. close comes last:
 * it ends any open sequence, flushes and closes the ImageOutputStream and disposes the writer.
 */
package com.aspose.tasks.private_.tiffio;

import com.aspose.tasks.TiffCompression;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.tiff.TagList;
import com.aspose.tasks.private_.tiff.TiffTag;
import com.aspose.tasks.private_.tiff.TiffTagKind;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes images as the frames (pages) of a TIFF file, on the JDK's TIFF image writer. The first
 * frame starts the file (encodeFirst); further frames are added to it (appendFrame), and the frame
 * whose settings hold the EXTRA value 19 ends a multi-page file. An instance is a file being
 * written: closing it ends the file and flushes it to the target stream, which stays open.
 */
public final class TiffEncoder {
    /** The EXTRA setting of the last frame of a multi-page file. */
    private static final long LAST_FRAME = 19L;

    private final ImageWriter writer;
    private final ImageOutputStream output;
    /**
     * True between prepareWriteSequence and endWriteSequence; endSequence reads it so that a
     * sequence is ended at most once.
     */
    private boolean sequence;
    /**
     * Makes close do its work only once; later calls return at once.
     */
    private boolean closed;

    private TiffEncoder(ImageWriter writer, ImageOutputStream output) {
        this.writer = writer;
        this.output = output;
    }

    /**
     * Starts a TIFF file on stream with image as its first frame, written with the given
     * TiffCompression; multiFrame leaves the file open for appendFrame.
     */
    public static TiffFrame encodeFirst(BufferedImage image, InputStream2 stream, int compression, boolean multiFrame) {
        // Throws when the running JDK has no TIFF writer registered; otherwise the first writer
        // found serves the whole file.
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("tiff");
        if (!writers.hasNext()) {
            throw new IllegalStateException("No TIFF writer");
        }
        ImageWriter writer = writers.next();
        try {
            // The ImageOutputStream sits between the writer and the target stream; what the writer
            // produces is only sure to reach the target once endSequence flushes it.
            ImageOutputStream output = ImageIO.createImageOutputStream(stream.toOutputStream());
            writer.setOutput(output);
            TiffEncoder file = new TiffEncoder(writer, output);

            // Only the compression slot is filled, so appendFrame reads EXTRA as 0 unless the
            // caller puts an EXTRA tag into the frame's settings.
            TagList tags = new TagList(1);
            tags.getItems()[0] = new TiffTag(TiffTagKind.COMPRESSION, compression);

            if (multiFrame) {
                // A sequence lets later pages be added with writeToSequence; a single-page file is
                // written in one write call and its sequence flag stays false.
                writer.prepareWriteSequence(null);
                file.sequence = true;
                writer.writeToSequence(toFrame(image, compression), createParam(writer, compression));
            } else {
                writer.write(null, toFrame(image, compression), createParam(writer, compression));
            }

            TiffFrame result = new TiffFrame();
            result.setHeader(writer);
            result.setStream(file);
            result.setTags(tags);
            return result;
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Adds image as the next frame of the file that frame was started on, with frame's settings.
     */
    public static void appendFrame(BufferedImage image, TiffFrame frame) {
        TiffEncoder file = frame.getStream();
        // A frame with no COMPRESSION setting falls back to no compression.
        int compression = (int) frame.getTags().getValue(TiffTagKind.COMPRESSION, TiffCompression.None);
        try {
            // The writer must be in a sequence, which only encodeFirst with multiFrame starts;
            // ImageWriter throws IllegalStateException otherwise.
            frame.getHeader().writeToSequence(toFrame(image, compression), createParam(frame.getHeader(), compression));
            // An EXTRA value of 19 ends the sequence right after this page, so the file takes no
            // further pages; close still has to run to close the output and release the writer.
            if (frame.getTags().getValue(TiffTagKind.EXTRA, 0L) == LAST_FRAME) {
                file.endSequence();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Ends the file, writes what is left of it to the target stream and releases the writer.
     */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            // The sequence is ended before the output is closed, since ending it may still write
            // to the output.
            endSequence();
            output.close();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            // Runs even when ending or closing fails, so the writer is always disposed; closed is
            // already true by then, so a failed close is not tried again.
            writer.dispose();
        }
    }

    private void endSequence() throws IOException {
        if (sequence) {
            // The flag is cleared before ending, so for a file already ended by appendFrame, close
            // only flushes again.
            sequence = false;
            writer.endWriteSequence();
        }
        output.flush();
    }

    private static ImageWriteParam createParam(ImageWriter writer, int compression) {
        // Each call starts from the writer's default parameters, so settings of an earlier page
        // never carry over.
        ImageWriteParam param = writer.getDefaultWriteParam();
        String type;
        switch (compression) {
            case TiffCompression.None:
                // No compression needs MODE_DISABLED and no compression type, so it returns early.
                param.setCompressionMode(ImageWriteParam.MODE_DISABLED);
                return param;
            case TiffCompression.Rle:
                type = "CCITT RLE";
                break;
            case TiffCompression.Ccitt3:
                type = "CCITT T.4";
                break;
            case TiffCompression.Ccitt4:
                type = "CCITT T.6";
                break;
            case TiffCompression.Lzw:
                type = "LZW";
                break;
            // An unknown TiffCompression value throws IllegalArgumentException, which the
            // IOException handlers of the callers do not catch.
            default:
                throw new IllegalArgumentException("Unknown TIFF compression " + compression);
        }
        // MODE_EXPLICIT has to be set before ImageWriteParam allows setCompressionType.
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionType(type);
        return param;
    }

    /**
     * The CCITT compressions take black and white images only: other images are drawn on white
     * in one bit per pixel for them.
     */
    private static IIOImage toFrame(BufferedImage image, int compression) {
        BufferedImage frame = image;
        boolean bilevel = compression == TiffCompression.Rle || compression == TiffCompression.Ccitt3
                || compression == TiffCompression.Ccitt4;
        // An image already of TYPE_BYTE_BINARY is passed as it is, and LZW or no compression
        // always take the image unchanged.
        if (bilevel && image.getType() != BufferedImage.TYPE_BYTE_BINARY) {
            // For example a 100 by 50 ARGB image under Ccitt4 becomes a 100 by 50 image of one bit
            // per pixel.
            frame = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            Graphics2D g = frame.createGraphics();
            try {
                g.setColor(Color.WHITE);
                // A new binary image starts all black, so filling it white first makes transparent
                // areas of the source come out white.
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.drawImage(image, 0, 0, null);
            } finally {
                g.dispose();
            }
        }
        // No metadata or thumbnails are passed, so the writer builds its default TIFF metadata for
        // the page.
        return new IIOImage(frame, null, null);
    }
}
