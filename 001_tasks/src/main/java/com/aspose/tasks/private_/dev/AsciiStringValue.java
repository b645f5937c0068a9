/*
 * Holds a tag value as a text string encoded in Latin1 with a terminating zero byte. The count
 * includes that terminator, so strings of up to four bytes go inline in the entry and longer ones
 * go to a separate data block. writeValue puts either the inline bytes or the block offset into
 * the entry, writeData writes the block itself, and readValue reverses both cases. All three make
 * the inline or external choice with the same count-over-four test.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;

public final class AsciiStringValue extends com.aspose.tasks.private_.tifftags.TagEntry {
    public AsciiStringValue(int tag) {
        super(tag);
    }

    private String text;

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    // Byte count of the Latin1 text plus the terminating zero.
    @Override
    public long getCount() {
        // Starts at 1 for the terminator, so a null text counts as one byte; "abc" gives 4 and
        // stays inline, while "abcd" gives 5 and goes external.
        long length = 1;
        if (text != null) {
            length += Encoding.getEncoding("Latin1").getByteCount(text);
        }
        return length;
    }

    @Override
    public int getType() {
        // Type code 2 is the TIFF ASCII field type.
        return 2;
    }

    @Override
    public long getDataSize() {
        long size = this.getCount();
        if (size <= 4) {
            size = 0;
        }

        return size;
    }

    @Override
    public Object getValue() {
        return text;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.isInstance(value, String.class))
            throw new ArgumentException("Only string is supported.");

        // A null value is accepted and clears the text.
        this.text = TypeUtil.cast(value, String.class);
    }

    @Override
    public long writeData(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long size = 0;
        // Inline strings were already written by writeValue, so nothing goes to the data block and
        // 0 is returned.
        if (this.getCount() > 4) {
            size = writeInline(dataStream);
        }

        return size;
    }

    @Override
    protected void readValue(com.aspose.tasks.private_.io.TiffStreamReader reader, long offset, long count) {
        byte[] bytes = null;
        // Longer strings hold a 32-bit offset in the entry; the bytes are read only if offset plus
        // count stays inside the stream, otherwise the text is left unchanged.
        if (count > 4) {
            long pos = reader.readUInt(offset);
            if (pos + count <= reader.getLength()) {
                bytes = reader.readBytes(pos, count);
            }
        } else {
            bytes = reader.readBytes(offset, 4);
        }

        if (bytes != null) {
            // Drops the terminator, so "abc" stored with count 4 decodes three bytes; a count of 0
            // gives -1 and leaves the text unchanged.
            int length = (int) count - 1;
            if (length >= 0) {
                this.text = Encoding.getEncoding("Latin1").getString(bytes, 0, length);
            }
        }
    }

    @Override
    protected void writeValue(com.aspose.tasks.private_.io.TiffStreamWriter dataStream, long offset) {
        if (this.getCount() > 4) {
            dataStream.writeUInt(offset);
        } else {
            writeInline(dataStream);
        }
    }

    @Override
    protected com.aspose.tasks.private_.tifftags.TagEntry createInstance() {
        return new AsciiStringValue(getTagId());
    }

    @Override
    protected void copyDataTo(com.aspose.tasks.private_.tifftags.TagEntry other) {
        ((AsciiStringValue) other).text = text;
        super.copyDataTo(other);
    }

    private long writeInline(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        long size;
        if (text != null) {
            byte[] bytes = Encoding.getEncoding("Latin1").getBytes(text);
            dataStream.writeBytes(bytes);
            // Pads to 4 bytes and always writes at least the terminating zero.
            int pad = com.aspose.tasks.private_.Exceptions.MathHelper.max(1, 4 - bytes.length);
            dataStream.writeBytes(new byte[pad]);
            size = bytes.length + pad;
        } else {
            dataStream.writeBytes(new byte[4]);
            size = 4;
        }
        return size;
    }
}
