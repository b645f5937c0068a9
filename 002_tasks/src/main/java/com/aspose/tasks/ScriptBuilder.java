/*
 * Builds text from a three-argument template: a first argument, the caller's string and an
 * optional header built from a DigestHolder. The header is made only when the holder and its
 * source exist. To build it, the source is saved to a memory stream with format 5, the bytes are
 * encoded by ByteCodec and written as uppercase hex after four computed sizes. formatBare passes
 * an empty first argument, while formatPrefixed and formatLabeled pass a decoded one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.codec.ByteCodec;
import com.aspose.tasks.private_.display.ScreenResolution;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ScriptBuilder {
    private static final String template = StringDecoder.decode(new byte[]{});

    static String formatPrefixed(String str, DigestHolder block) {
        return StringUtil.format(template, new Object[]{StringDecoder.decode(new byte[]{}), str, formatHeader(block)});
    }

    private static String formatHeader(DigestHolder block) {
        // A missing holder or source gives an empty header instead of failing.
        if (block == null || block.getSource() == null) {
            return StringUtil.EMPTY;
        }
        return buildTimestampBlock(block, toBytes(block));
    }

    static byte[] toBytes(DigestHolder block) {
        MemoryStream byteBuffer = new MemoryStream();
        try {
            // The stream is disposed in finally even when save or encode throws.
            block.getSource().save(byteBuffer, 5);
            byte[] encoded = ByteCodec.encode(byteBuffer.toArray());
            return encoded;
        } finally {
            if (byteBuffer != null) {
                byteBuffer.dispose();
            }
        }
    }

    static String formatBare(String str, DigestHolder block) {
        return StringUtil.format(template, new Object[]{StringUtil.EMPTY, str, formatHeader(block)});
    }

    static String formatLabeled(String str, DigestHolder block) {
        return StringUtil.format(template, new Object[]{StringDecoder.decode(new byte[]{}), str, formatHeader(block)});
    }

    private static char toHexDigit(int i) {
        // Maps 0 to 9 to '0' to '9' (i + 48) and 10 to 15 to 'A' to 'F' (i + 55), e.g. 11 gives
        // 66, 'B'; only inputs 0 to 15 give hex digits.
        return (char) (i + (i < 10 ? 48 : 55));
    }

    private static String buildTimestampBlock(DigestHolder block, byte[] bArr) {
        // Each size prefers the holder's key size and falls back to the source's size when the key
        // equals SizeF.EMPTY. The first pair uses factor 2880 and the second 1440, so width 96 at
        // a resolution of 96 gives 2880 and 1440.
        boolean useAttributeWidth = SizeF.notEquals(block.getPrimaryKey(), SizeF.EMPTY);
        int attributeWidth = TypeUtil.toInt(Float.valueOf((useAttributeWidth ? block.getPrimaryKey().getWidth() : block.getSource().getWidth()) * 2880
                / ScreenResolution.horizontalResolution), 13);
        boolean useAttributeHeight = SizeF.notEquals(block.getPrimaryKey(), SizeF.EMPTY);
        int attributeHeight = TypeUtil.toInt(Float.valueOf((useAttributeHeight ? block.getPrimaryKey().getHeight() : block.getSource().getHeight()) * 2880
                / ScreenResolution.verticalResolution), 13);
        boolean useMetaWidth = SizeF.notEquals(block.getSecondaryKey(), SizeF.EMPTY);
        int metaWidth = TypeUtil.toInt(Float.valueOf((useMetaWidth ? block.getSecondaryKey().getWidth() : block.getSource().getWidth()) * 1440
                / ScreenResolution.horizontalResolution), 13);
        boolean useMetaHeight = SizeF.notEquals(block.getSecondaryKey(), SizeF.EMPTY);
        int metaHeight = TypeUtil.toInt(Float.valueOf((useMetaHeight ? block.getSecondaryKey().getHeight() : block.getSource().getHeight()) * 1440
                / ScreenResolution.verticalResolution), 13);
        TextBuilder stringBuilder = new TextBuilder(StringDecoder.decode(new byte[]{}));
        stringBuilder.append(attributeWidth);
        stringBuilder.append(StringDecoder.decode(new byte[]{}));
        stringBuilder.append(attributeHeight);
        stringBuilder.append(StringDecoder.decode(new byte[]{}));
        stringBuilder.append(metaWidth);
        stringBuilder.append(StringDecoder.decode(new byte[]{}));
        stringBuilder.append(metaHeight);
        stringBuilder.append(StringDecoder.decode(new byte[]{}));
        // Each byte is masked to 0 to 255 and written as two hex digits, high nibble first, so -1
        // becomes 255 and then "FF".
        for (byte b : bArr) {
            int value = b & 255;
            stringBuilder.append(toHexDigit(value >> 4)).append(toHexDigit(value & 15));
        }
        stringBuilder.append(StringDecoder.decode(new byte[]{}));
        return stringBuilder.toString();
    }
}
