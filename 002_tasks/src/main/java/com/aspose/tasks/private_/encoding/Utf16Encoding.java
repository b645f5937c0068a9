/*
 * UTF-16 encoding in either byte order, chosen once at construction. Byte counts are plain
 * arithmetic done here after argument checks. The actual conversion goes to a Utf16EncodingEngine
 * or Utf16DecodingEngine, built new for each call with the fallback current at that moment. The
 * byte-order flag steers the engines, the name properties and the preamble. The byte-order-mark
 * flag only changes what getPreamble returns.
 */
package com.aspose.tasks.private_.encoding;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.decoders.DecoderBase;
import com.aspose.tasks.private_.decoders.Utf16DecodingEngine;
import com.aspose.tasks.private_.encoders.EncoderBase;
import com.aspose.tasks.private_.encoders.Utf16EncodingEngine;
import com.aspose.tasks.private_.ms.System.Text.Decoder;
import com.aspose.tasks.private_.ms.System.Text.DecoderExceptionFallback;
import com.aspose.tasks.private_.ms.System.Text.DecoderFallback;
import com.aspose.tasks.private_.ms.System.Text.DecoderReplacementFallback;
import com.aspose.tasks.private_.ms.System.Text.Encoder;
import com.aspose.tasks.private_.ms.System.Text.EncoderFallback;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

public class Utf16Encoding extends Encoding {

    private boolean bigEndian;
    private boolean emitBom;

    /**
     * Defaults to little-endian with a byte order mark, and replaces invalid bytes with U+FFFD.
     */
    public Utf16Encoding() {
        this(false, true);
        bigEndian = false;
        emitBom = true;
    }

    public Utf16Encoding(boolean bigEndian, boolean byteOrderMark) {
        this(bigEndian, byteOrderMark, false);
    }

    public Utf16Encoding(boolean bigEndian, boolean byteOrderMark,
        boolean throwOnInvalidBytes) {

        // The value passed up differs by byte order, but windowsCodePage below is set to 1200 for
        // both.
        super(bigEndian ? 1201 : 1200);

        // Setup the encoder/decoder fallbacks
        if (throwOnInvalidBytes) {
            setFallbacks(null, new DecoderExceptionFallback());
        }
        else {
            setFallbacks(null, new DecoderReplacementFallback("\ufffd"));
        }

        this.bigEndian = bigEndian;
        emitBom = byteOrderMark;

        if (bigEndian) {
            this.bodyName = "unicodeFFFE";
            this.encodingName = "Unicode (Big-Endian)";
            this.headerName = "unicodeFFFE";
            this.isBrowserSave = false;
            this.webName = "unicodeFFFE";
        }
        else {
            this.bodyName = "utf-16";
            this.encodingName = "Unicode";
            this.headerName = "utf-16";
            this.isBrowserSave = true;
            this.webName = "utf-16";
        }
        this.windowsCodePage = 1200;
    }

    @Override
    public int getByteCount(final char[] chars, final int index,
        final int count) {

        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if ((index < 0) || (index > chars.length)) {
            throw new ArgumentOutOfRangeException("index", getResourceString("ArgRange_Array"));
        }
        if ((count < 0) || (count > chars.length - index)) {
            throw new ArgumentOutOfRangeException("count", getResourceString("ArgRange_Array"));
        }

        // Only the count is used, not the content: 3 chars give 6 bytes. A surrogate pair counts
        // as two chars and so gives 4 bytes.
        return charsToBytes(count);
    }

    @Override
    public int getByteCount(final String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        return charsToBytes(s.length());
    }

    private int charsToBytes(int n) {
        return n * 2;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException(
                "charCount", "Non-negative number required.");
        }

        // reserves room for one extra character
        return (int) ((charCount + 1L) << 1);
    }

    @Override
    public int getBytes(final char[] chars, final int charIndex,
        final int charCount, final byte[] bytes, final int byteIndex) {

        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if ((charIndex < 0) || (charIndex > chars.length)) {
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        }
        if ((charCount < 0) || (charCount > chars.length - charIndex)) {
            throw new ArgumentOutOfRangeException("charCount", "ArgRange_Array");
        }
        if ((byteIndex < 0) || (byteIndex > bytes.length)) {
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        }

        // This is the room from byteIndex to the end of the array, which encodeChars checks
        // against 2 bytes per char.
        final int byteCount = bytes.length - byteIndex;
        byte[] bb = bytes;
        // An empty target is replaced by a one-byte scratch array. Since byteIndex must then be 0,
        // byteCount is 0 and encodeChars throws unless charCount is 0 too. In that case 0 is
        // returned.
        if (bytes.length == 0) {
            bb = new byte[1];
        }
        return encodeChars(chars, charIndex, charCount, bb, byteIndex, byteCount);
    }

    @Override
    public int getBytes(final String s, final int charIndex,
        final int charCount, final byte[] bytes,
        final int byteIndex) {

        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // The string is turned into a char array so that every range check of the array overload
        // also applies here.
        return getBytes(StringUtil.toCharArray(s), charIndex, charCount, bytes, byteIndex);
    }

    private int encodeChars(final char[] chars, final int charIndex,
        final int charCount, final byte[] bytes, final int byteIndex, final int byteCount) {

        // Space is checked before the engine writes anything, so a target that is too small is
        // left untouched. The result is always 2 * charCount, not a figure from the engine.
        final int requiredBytes = charsToBytes(charCount);

        if (byteCount < requiredBytes) {
            throw new ArgumentException(getResourceString("Arg_InsufficientSpace"));
        }

        // A fresh engine is built on each call, so nothing from one call carries into the next
        // through this method.
        final Utf16EncodingEngine engine = new Utf16EncodingEngine(bigEndian, getEncoderFallback());
        engine.getBytes(chars, charIndex, charCount, bytes, byteIndex);

        return requiredBytes;
    }

    @Override
    public Encoder getEncoder() {
        // Each call returns a new wrapper with its own engine, using the byte order and the
        // fallback in force right then.
        return new Utf16Encoder(bigEndian, getEncoderFallback());
    }

    @Override
    public Decoder getDecoder() {
        return new Utf16Decoder(bigEndian, getDecoderFallback());
    }

    @Override
    public int getCharCount(final byte[] bytes, final int index,
        final int count) {

        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if ((index < 0) || (index > bytes.length)) {
            throw new ArgumentOutOfRangeException("index", getResourceString("ArgRange_Array"));
        }
        if ((count < 0) || (count > bytes.length - index)) {
            throw new ArgumentOutOfRangeException("count", getResourceString("ArgRange_Array"));
        }

        // Unlike getByteCount, the count comes from the decoding engine with the current decoder
        // fallback. This keeps it in line with what decodeBytes produces through the same engine
        // type.
        Utf16DecodingEngine engine = new Utf16DecodingEngine(bigEndian, getDecoderFallback());
        return engine.getCharCount(bytes, index, count);
    }

    @Override
    public int getMaxCharCount(int bytesCount) {
        if (bytesCount < 0) {
            throw new ArgumentOutOfRangeException(
                "byteCount", "Non-negative number required.");
        }

        // Half the bytes rounded up, plus one: 5 bytes give 2 + 1 + 1 = 4 chars.
        return (int) ((bytesCount >> 1) + (bytesCount & 1) + 1L);
    }

    @Override
    public int getChars(final byte[] bytes, final int byteIndex,
        final int byteCount, final char[] chars, final int charIndex) {

        // No argument checks run here before the engine is called, unlike in getCharCount.
        return decodeBytes(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public String getString(final byte[] bytes, final int index,
        final int count) {

        // This returns before any check, so a count of 0 yields an empty string even when bytes is
        // null.
        if (count == 0) {
            return StringUtil.EMPTY;
        }


        // getCharCount validates the arguments and sizes the array exactly. The decode then fills
        // it from position 0.
        final char[] chars =
            new char[getCharCount(bytes, index, count)];
        decodeBytes(bytes, index, count, chars, 0);

        return StringUtil.fromChars(chars);
    }

    private int decodeBytes(final byte[] bytes, final int index,
        final int count, final char[] chars, final int charIndex) {

        Utf16DecodingEngine engine = new Utf16DecodingEngine(bigEndian, getDecoderFallback());
        return engine.getChars(bytes, index, count, chars, charIndex);
    }

    @Override
    public byte[] getPreamble() {
        // The mark is FE FF for big-endian and FF FE for little-endian. A new array is made on
        // every call, so callers may change it.
        if (emitBom) {
            if (bigEndian) {
                return new byte[]{(byte) 0xfe, (byte) 0xff};
            }
            else {
                return new byte[]{(byte) 0xff, (byte) 0xfe};
            }
        }
        else {
            return new byte[0];
        }
    }

    /**
     * Streaming wrappers: the base classes drive the engine passed in, with the byte order and
     * fallback fixed when created.
     */
    private static final class Utf16Decoder extends DecoderBase {
        public Utf16Decoder(boolean bigEndian, DecoderFallback state) {
            super(new Utf16DecodingEngine(bigEndian, state));
        }
    }

    private static class Utf16Encoder extends EncoderBase {
        private Utf16Encoder(final boolean bigEndian, final EncoderFallback state) {
            super(new Utf16EncodingEngine(bigEndian, state));
        }
    }
}
