package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ByteConverter;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.TextBuilder;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.drawing.Size;
import com.aspose.tasks.private_.encoding.ByteTransforms;
import com.aspose.tasks.private_.graphics.Scale;
import com.aspose.tasks.private_.imaging.SaveOptions;
import com.aspose.tasks.private_.io.ByteStream;
import com.aspose.tasks.private_.runtime.BitOps;

class ContentFormatter {
    private static final String templateFormat = StringDecoder.decode(new byte[]{});

    static String formatTagged(String frameData, Layout frame) {
        return StringHelper.format(ContentFormatter.templateFormat,
                StringDecoder.decode(new byte[]{}),
                frameData, describeFrame(frame));
    }

    private static String describeFrame(Layout frame) {
        if (frame == null || frame.getSource() == null) return StringHelper.EMPTY;
        byte[] streamBytes = ContentFormatter.serializeFrame(frame);
        return buildFrameDescriptor(frame, streamBytes);
    }

    static byte[] serializeFrame(Layout frame) {
        ByteStream ms = new ByteStream();
        try {
            frame.getSource().save(ms, SaveOptions.getDefault());
            return ByteTransforms.encode(ms.toByteArray());
        } finally {
            if (ms != null) ms.dispose();
        }
    }

    static String formatUnlabeled(String frameData, Layout frame) {
        return StringHelper.format(ContentFormatter.templateFormat,
                StringHelper.EMPTY,
                frameData, describeFrame(frame));
    }

    static String formatLabeled(String frameData, Layout frame) {
        return StringHelper.format(ContentFormatter.templateFormat,
                StringDecoder.decode(new byte[]{}),
                frameData, describeFrame(frame));
    }

    private static String buildFrameDescriptor(Layout frame, byte[] streamBytes) {
        int startX = BitOps.roundToInt((Size.matches(IntSize.toSize(frame.getStart()), Size.EMPTY) ? frame.getStart().getWidth() : frame.getSource().getWidth()) * 2880 / Scale.horizontal, 13);
        int startY = BitOps.roundToInt((Size.matches(IntSize.toSize(frame.getStart()), Size.EMPTY) ? frame.getStart().getHeight() : frame.getSource().getHeight()) * 2880 / Scale.vertical, 13);
        int endX = BitOps.roundToInt((Size.matches(IntSize.toSize(frame.getEnd()), Size.EMPTY) ? frame.getEnd().getWidth() : frame.getSource().getWidth()) * 1440 / Scale.horizontal, 13);
        int endY = BitOps.roundToInt((Size.matches(IntSize.toSize(frame.getEnd()), Size.EMPTY) ? frame.getEnd().getHeight() : frame.getSource().getHeight()) * 1440 / Scale.vertical, 13);

        TextBuilder frameData = new TextBuilder(StringDecoder.decode(new byte[]{}));
        frameData.appendInt(startX);
        frameData.append(StringDecoder.decode(new byte[]{}));
        frameData.appendInt(startY);
        frameData.append(StringDecoder.decode(new byte[]{}));
        frameData.appendInt(endX);
        frameData.append(StringDecoder.decode(new byte[]{}));
        frameData.appendInt(endY);
        frameData.append(StringDecoder.decode(new byte[]{}));
        frameData.append(StringHelper.replace(ByteConverter.toBase64(streamBytes, 0),
                StringDecoder.decode(new byte[]{}),
                StringHelper.EMPTY));
        frameData.append(StringDecoder.decode(new byte[]{}));
        return frameData.toString();
    }
}
