/*
 * Reads a fixed sequence of little-endian records from a byte array, starting at a given offset,
 * and stores what it finds in a VbaModuleInfo. Most records begin with a 2-byte record number that
 * must match an expected value; otherwise InvalidOperationException is thrown. parse sets the
 * shared sink and offset fields, calls the read methods in a required order, and skips 6-byte
 * records until a terminator test succeeds. It returns the offset just past that terminator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

class ProjectHeaderParser {
    private final byte[] data;
    private VbaModuleInfo sink;
    /**
     * Cursor shared by every read method; each method advances it past exactly what it consumed.
     */
    private int offset;

    ProjectHeaderParser(byte[] data) {
        this.data = data;
    }


    /**
     * The call order matches the record order in the data, because each method reads from wherever
     * the previous one left the offset.
     */
    final int parse(VbaModuleInfo sink, int offset) {
        this.sink = sink;
        this.offset = offset;

        readTitles();
        readLabels();

        readNames();

        readCount();

        readValue();

        readPrefix();

        readEnd();

        // Skips whole 6-byte records until BinaryRecordUtil reports the terminator at the current
        // offset. The terminator itself is then skipped by the next step.
        while (!BinaryRecordUtil.isSubtypeZero43(data, this.offset))
            skipRecord();

        this.offset += 6;

        return this.offset;
    }

    /**
     * Consumes 8 bytes: record 44, a 4-byte field that must equal 2, and 2 further bytes that are
     * not read.
     */
    private void readPrefix() {
        int recordNumber = (int) ByteWriter.readUnsignedLE(data, this.offset, 2);
        if (recordNumber != 44) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        this.offset += 2;

        int recordType = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        if (recordType != 2) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        offset += 4;

        offset += 2;
    }

    /**
     * Consumes two length-prefixed strings, records 28 and 72. For example, a 5-byte name advances
     * the offset by 2 + 4 + 5 = 11.
     */
    private void readNames() {
        int recordNumber = (int) ByteWriter.readUnsignedLE(data, this.offset, 2);
        if (recordNumber != 28) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        this.offset += 2;

        int itemLength = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        this.offset += 4;

        byte[] itemData = BinaryRecordUtil.copyRange(data, this.offset, itemLength);
        // The first string of each pair is decoded with the default encoding and the second with
        // the Unicode encoding; readTitles and readLabels follow the same split.
        sink.setName(Encoding.getDefault().getString(itemData));
        this.offset += itemLength;

        recordNumber = (int) ByteWriter.readUnsignedLE(data, this.offset, 2);
        if (recordNumber != 72) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        this.offset += 2;

        itemLength = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        this.offset += 4;

        itemData = BinaryRecordUtil.copyRange(data, this.offset, itemLength);
        sink.setCode(Encoding.getUnicode().getString(itemData));
        this.offset += itemLength;
    }

    /**
     * Record 30 must carry a 4-byte size equal to 4, and the 4-byte value after it becomes the
     * kind, 10 bytes in all.
     */
    private void readValue() {
        int recordNumber = (int) ByteWriter.readUnsignedLE(data, this.offset, 2);
        if (recordNumber != 30) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        this.offset += 2;

        int value = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        if (value != 4) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        this.offset += 4;

        int pos = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        this.offset += 4;

        sink.setKind(pos);
    }

    /**
     * Unlike the other readers, the first string here has no record number in front of it, only
     * its 4-byte length.
     */
    private void readTitles() {
        int itemLength = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        this.offset += 4;

        byte[] itemData = BinaryRecordUtil.copyRange(data, this.offset, itemLength);
        this.offset += itemLength;
        sink.setSource(Encoding.getDefault().getString(itemData));

        int recordNumber = (int) ByteWriter.readUnsignedLE(data, this.offset, 2);
        if (recordNumber != 71) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        this.offset += 2;

        itemLength = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        this.offset += 4;

        itemData = BinaryRecordUtil.copyRange(data, this.offset, itemLength);
        this.offset += itemLength;
        sink.setHeader(Encoding.getUnicode().getString(itemData));
    }

    /**
     * Same layout as readValue, but for record 49; the value is stored as the size.
     */
    private void readCount() {
        int recordNumber = (int) ByteWriter.readUnsignedLE(data, this.offset, 2);
        if (recordNumber != 49) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        this.offset += 2;

        int value = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        if (value != 4) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        this.offset += 4;

        int count = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        this.offset += 4;

        sink.setSize(count);
    }

    /**
     * Advances past one record without looking at its content.
     */
    private void skipRecord() {
        this.offset += 6;
    }

    /**
     * Record 26 holds the footer text. The signature that follows is read with its own length
     * prefix.
     */
    private void readLabels() {
        int recordNumber = (int) ByteWriter.readUnsignedLE(data, this.offset, 2);
        if (recordNumber != 26) {
            throw new com.aspose.tasks.exceptions.InvalidOperationException();
        }
        this.offset += 2;

        int itemLength = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        this.offset += 4;

        byte[] itemData = BinaryRecordUtil.copyRange(data, this.offset, itemLength);
        this.offset += itemLength;
        sink.setFooter(Encoding.getDefault().getString(itemData));

        // record number of the second item is not checked
        this.offset += 2;

        itemLength = (int) ByteWriter.readUnsignedLE(data, this.offset, 4);
        this.offset += 4;

        itemData = BinaryRecordUtil.copyRange(data, this.offset, itemLength);
        this.offset += itemLength;
        sink.setSignature(Encoding.getUnicode().getString(itemData));
    }

    /**
     * Always advances 6 bytes; it only sets the flag to 1 when the record number is 33, and to 0
     * otherwise.
     */
    private void readEnd() {
        int recordNumber = (int) ByteWriter.readUnsignedLE(data, this.offset, 2);
        sink.setFlags(recordNumber == 33 ? 1 : 0);
        this.offset += 6;
    }
}
