/*
 * Turns a frame (a Layout with a source) into text by filling one shared template with a label,
 * caller-supplied frame data and a frame descriptor. Each format method calls describeFrame. That
 * method serializes the source through serializeFrame, then builds the descriptor from scaled
 * start and end sizes followed by the serialized bytes in Base64. The three format methods differ
 * only in the label passed as the first template argument.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.codec.ByteCodec;
import com.aspose.tasks.private_.display.ScreenResolution;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ContentFormatter {
    /**
     * Shared template for all three format methods; its arguments are the label, the frame data
     * and the descriptor, in that order.
     */
    private static final String templateFormat = StringDecoder.decode(new byte[]{});

    static String formatTagged(String frameData, Layout frame) {
        return StringUtil.format(ContentFormatter.templateFormat,
                StringDecoder.decode(new byte[]{}),
                frameData, describeFrame(frame));
    }

    private static String describeFrame(Layout frame) {
        // With no frame or no source there is nothing to serialize, so the descriptor is the empty
        // string and the template is still filled.
        if (frame == null || frame.getSource() == null) return StringUtil.EMPTY;
        byte[] streamBytes = ContentFormatter.serializeFrame(frame);
        return buildFrameDescriptor(frame, streamBytes);
    }

    static byte[] serializeFrame(Layout frame) {
        MemoryStream ms = new MemoryStream();
        try {
            // The source writes itself into the in-memory stream, and the stream's bytes then pass
            // through ByteCodec before being returned.
            frame.getSource().save(ms, 5);
            return ByteCodec.encode(ms.toArray());
        } finally {
            // Runs whether saving or encoding succeeded or threw, so the stream is always
            // disposed.
            if (ms != null) ms.dispose();
        }
    }

    static String formatUnlabeled(String frameData, Layout frame) {
        // Passes the empty string as the label.
        return StringUtil.format(ContentFormatter.templateFormat,
                StringUtil.EMPTY,
                frameData, describeFrame(frame));
    }

    static String formatLabeled(String frameData, Layout frame) {
        return StringUtil.format(ContentFormatter.templateFormat,
                StringDecoder.decode(new byte[]{}),
                frameData, describeFrame(frame));
    }

    private static String buildFrameDescriptor(Layout frame, byte[] streamBytes) {
        // When the start size is SizeF.EMPTY the source's own dimensions are used. For example, a
        // source 100 wide at a horizontal resolution of 96 gives 100 * 2880 / 96 = 3000. Start
        // values are scaled by 2880, while the end values below are scaled by 1440.
        int startX = TypeUtil.toInt((SizeF.notEquals(frame.getStart(), SizeF.EMPTY) ? frame.getStart().getWidth() : frame.getSource().getWidth()) * 2880 / ScreenResolution.horizontalResolution, 13);
        int startY = TypeUtil.toInt((SizeF.notEquals(frame.getStart(), SizeF.EMPTY) ? frame.getStart().getHeight() : frame.getSource().getHeight()) * 2880 / ScreenResolution.verticalResolution, 13);
        // End values fall back to the source in the same way: an end width of 50 at resolution 96
        // gives 50 * 1440 / 96 = 750.
        int endX = TypeUtil.toInt((SizeF.notEquals(frame.getEnd(), SizeF.EMPTY) ? frame.getEnd().getWidth() : frame.getSource().getWidth()) * 1440 / ScreenResolution.horizontalResolution, 13);
        int endY = TypeUtil.toInt((SizeF.notEquals(frame.getEnd(), SizeF.EMPTY) ? frame.getEnd().getHeight() : frame.getSource().getHeight()) * 1440 / ScreenResolution.verticalResolution, 13);

        // The descriptor is startX, startY, endX and endY, each followed by a decoded separator,
        // then the Base64 text of the serialized bytes.
        TextBuilder frameData = new TextBuilder(StringDecoder.decode(new byte[]{}));
        frameData.append(startX);
        frameData.append(StringDecoder.decode(new byte[]{}));
        frameData.append(startY);
        frameData.append(StringDecoder.decode(new byte[]{}));
        frameData.append(endX);
        frameData.append(StringDecoder.decode(new byte[]{}));
        frameData.append(endY);
        frameData.append(StringDecoder.decode(new byte[]{}));
        // A decoded substring is stripped from the Base64 text before it is appended.
        frameData.append(StringUtil.replace(NumericParser.toBase64String(streamBytes, 0),
                StringDecoder.decode(new byte[]{}),
                StringUtil.EMPTY));
        frameData.append(StringDecoder.decode(new byte[]{}));
        return frameData.toString();
    }
}
