/*
 * Reads, validates and writes the fixed header of a compound document. The stream constructor
 * reads the fields in order from the current position and throws CompoundDocumentHeaderException
 * on a bad signature, major version, byte-order mark, sector shift, reserved field or mini-stream
 * cutoff, or when too few bytes remain. Callers can recompute the counts from allocation tables;
 * each count uses the current sector size, so a sector size must be in place before they are
 * called. writeHeader serializes the fields in the same order, and the nested SectorSize pairs a
 * shift with its byte size.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class CompoundFileHeader {
    /**
     * checkSignature reads these bytes as one 64-bit value and compares it with the first eight
     * bytes of the stream.
     */
    private static final byte[] signature = new byte[] {};
    /**
     * 65534 is 0xFFFE, the only value readByteOrder accepts; as the default, it is also what a
     * header built without a stream writes.
     */
    private int byteOrder = 65534;
    private int fatSectorCount;
    private long directorySectorStart;
    /**
     * Only the stream constructor sets this and sectorShift, so a header made with the no-argument
     * constructor needs setSectorShift before any count setter or getSectorSize.
     */
    private InputStream2 stream;
    private long difatSectorCount;
    private long difatSectorStart;
    private SectorSize sectorShift;
    private long miniFatSectorCount;
    private long miniFatSectorStart;
    private SectorSize miniSectorShift;
    private long miniStreamCutoff;

    public CompoundFileHeader() {
    }

    public CompoundFileHeader(InputStream2 stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        this.stream = stream;
        readHeader();
    }

    public final void setByteOrder(int value) {
        byteOrder = value;
    }

    public final long getFatSectorCount() {
        return fatSectorCount;
    }

    public final void setFatSectorCount(LinkedSlotTable table) {
        // The count comes from the table's blockCount at the current sector size, e.g. 512 when
        // the shift read was 9.
        fatSectorCount = table.blockCount(getSectorSize());
    }

    public final long getDirectorySectorStart() {
        // Masking keeps the low 32 bits as an unsigned value, so a stored -2 reads back as
        // 4294967294.
        return directorySectorStart & 4294967295L;
    }

    public final void setDirectorySectorStart(long value) {
        directorySectorStart = value;
    }

    public final long getDifatSectorCount() {
        return difatSectorCount & 4294967295L;
    }

    public final void setDifatSectorCount(FatSectorTable fatTable) {
        difatSectorCount = fatTable.blockCount(getSectorSize()) & 4294967295L;
    }

    public final long getDifatSectorStart() {
        return difatSectorStart & 4294967295L;
    }

    public final void setDifatSectorStart(int value) {
        // The int argument is widened and masked, so -2 is stored as 4294967294 rather than
        // sign-extended.
        difatSectorStart = value & 4294967295L;
    }

    public final short getSectorSize() {
        return sectorShift.getSize();
    }

    public final void setSectorShift(int value) {
        // fromSize only validates: 64, 512 or 4096 in the low 16 bits pass and anything else
        // throws. The new instance takes its shift and stores the caller's value as the size, so
        // 512 gives shift 9 and size 512.
        SectorSize candidate = SectorSize.fromSize(value);
        sectorShift = new SectorSize(candidate.getShift(), (short) value);
    }

    public final void setMiniFatSectorCount(IndexAllocator chain) {
        miniFatSectorCount = chain.blockCount(getSectorSize()) & 4294967295L;
    }

    public final int getMiniFatSectorStart() {
        // The cast keeps the low 32 bits, so a stored 4294967294 comes back as -2.
        return (int) miniFatSectorStart;
    }

    public final void setMiniFatSectorStart(long value) {
        miniFatSectorStart = value;
    }

    public final int getMiniSectorSize() {
        return miniSectorShift.getSize();
    }

    public final void setMiniSectorShift(int value) {
        miniSectorShift = SectorSize.fromSize(value);
    }

    public final long getMiniStreamCutoff() {
        return miniStreamCutoff & 4294967295L;
    }

    public final void setMiniStreamCutoff(long value) {
        miniStreamCutoff = value;
    }

    /**
     * Each helper advances the stream, so the order of these calls is the field layout; moving one
     * would shift every later field. In all, 76 bytes are consumed.
     */
    private void readHeader() {
        checkSignature(stream);
        skipBytes(stream, 16, StringDecoder.decode(new byte[] {}));
        skipBytes(stream, 2, StringDecoder.decode(new byte[] {}));

        int majorVersion = readMajorVersion(stream);

        byteOrder = readByteOrder(stream);

        // Shifts are stored as exponents: 9 maps to 512 bytes, 12 to 4096 and 6 to 64, and any
        // other value throws.
        sectorShift = SectorSize.fromShift(readUInt16(stream, StringDecoder.decode(new byte[] {})));
        miniSectorShift = SectorSize.fromShift(readUInt16(stream, StringDecoder.decode(new byte[] {})));
        skipBytes(stream, 6, StringDecoder.decode(new byte[] {}));
        checkReserved(stream, majorVersion);

        this.fatSectorCount = readInt32(stream, StringDecoder.decode(new byte[] {}));
        directorySectorStart = readUInt32(stream, StringDecoder.decode(new byte[] {}));
        skipBytes(stream, 4, StringDecoder.decode(new byte[] {}));
        miniStreamCutoff = readMiniCutoff(stream);
        miniFatSectorStart = readUInt32(stream, StringDecoder.decode(new byte[] {}));
        miniFatSectorCount = readUInt32(stream, StringDecoder.decode(new byte[] {}));
        difatSectorStart = readUInt32(stream, StringDecoder.decode(new byte[] {}));
        difatSectorCount = readUInt32(stream, StringDecoder.decode(new byte[] {}));
    }

    private int readByteOrder(InputStream2 stream) {
        int value = readUInt16(stream, StringDecoder.decode(new byte[] {}));

        // Only the low 16 bits are compared, so the stored bytes must be 0xFE then 0xFF.
        if ((value & 0xFFFF) != 65534) {
            throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[] {}), value));
        }

        return value;
    }

    private void checkReserved(InputStream2 stream, int majorVersion) {
        // Four bytes are consumed for every version, so a version 4 header passes whatever they
        // hold.
        long reservedByte = readUInt32(stream, StringDecoder.decode(new byte[] {}));

        // version 3 files must leave this field zero
        if (majorVersion == 3 && (reservedByte & 4294967295L) != 0) {
            throw new CompoundDocumentHeaderException(StringDecoder.decode(new byte[] {}));
        }
    }

    private int readMajorVersion(InputStream2 stream) {
        int majorVersion = readUInt16(stream, StringDecoder.decode(new byte[] {}));

        // Only 3 and 4 pass; the masked value is returned so that checkReserved can compare it
        // with 3 directly.
        if (((majorVersion & 65535) != 3 && (majorVersion & 65535) != 4)) {
            throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[] {}), majorVersion));
        }

        return majorVersion & 65535;
    }

    private long readMiniCutoff(InputStream2 stream) {
        long miniStreamCutoff = readUInt32(stream, StringDecoder.decode(new byte[] {}));

        // The cutoff must be exactly 4096; the unmasked value read is returned.
        if (4096 != (miniStreamCutoff & 4294967295L)) {
            throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[] {}), 4096));
        }

        return miniStreamCutoff;
    }

    private void checkSignature(InputStream2 stream) {
        long signature1 = readSignatureBits(stream);

        if (ByteConverter.toInt64(signature, 0) != signature1) {
            throw new CompoundDocumentHeaderException(StringDecoder.decode(new byte[] {}));
        }
    }

    private int readInt32(InputStream2 stream, String itemName) {
        long position = stream.getPosition();
        long length = stream.getLength();

        // Checking the remaining length first turns a truncated header into a header exception
        // instead of a partly filled buffer.
        if (position + 4 > length) {
            throw new CompoundDocumentHeaderException(StringUtil.concat(new String[] {}));
        }

        byte[] intBuffer = new byte[4];
        stream.read(intBuffer, 0, intBuffer.length);

        return ByteWriter.readInt32FromBytes(intBuffer, 0);
    }

    private long readSignatureBits(InputStream2 stream) {
        byte[] buffer = new byte[8];
        stream.read(buffer, 0, buffer.length);

        return TypeUtil.toLong(ByteWriter.readLongFromBytes(buffer, 0), 11);
    }

    private long readUInt32(InputStream2 stream, String itemName) {
        long position = stream.getPosition();
        long length = stream.getLength();

        if (position + 4 > length) {
            throw new CompoundDocumentHeaderException(StringUtil.concat(new String[] {}));
        }

        byte[] buffer = new byte[4];
        stream.read(buffer, 0, buffer.length);

        return ByteArrayUtils.readLong(buffer);
    }

    private int readUInt16(InputStream2 stream, String itemName) {
        long position = stream.getPosition();
        long length = stream.getLength();

        if (position + 2 > length) {
            throw new CompoundDocumentHeaderException(StringUtil.concat(new String[] {}));
        }

        byte[] buffer = new byte[2];
        stream.read(buffer, 0, buffer.length);

        return ByteWriter.readUInt16FromBytes(buffer, 0);
    }

    private static void skipBytes(InputStream2 stream, int count, String itemName) {
        long position = stream.getPosition();
        long length = stream.getLength();

        // The position is moved without reading; at position 70 of a 74-byte stream, skipping 6
        // throws.
        if (position + count > length) {
            throw new CompoundDocumentHeaderException(StringUtil.concat(new String[] {}));
        }

        stream.setPosition(stream.getPosition() + count);
    }

    /**
     * Fields are written in the order readHeader reads them. The byte pairs 0x3E,0 and 3,0 are the
     * little-endian 16-bit values 62 and 3, and the pairs 9,0 and 6,0 write shifts for 512-byte
     * sectors and 64-byte mini sectors.
     */
    public final void writeHeader(InputStream2 responseStream) {
        BinaryWriter writer = new BinaryWriter(responseStream);
        writer.write(new byte[] {});

        writer.write(new byte[] {});

        writer.write((byte) 0x3e);
        writer.write((byte) 0);
        writer.write((byte) 0x3);
        writer.write((byte) 0);
        // The byte-order mark goes low byte first: 65534 & 0xff is 0xFE, then (65534 >> 8) & 0xff
        // is 0xFF.
        writer.write((byte) (byteOrder & 0xFFFF & 0xff));
        writer.write((byte) (((byteOrder & 0xFFFF) >> 8) & 0xff));
        writer.write((byte) 0x9);
        writer.write((byte) 0);
        writer.write((byte) 0x6);
        writer.write((byte) 0);
        writer.write(new byte[] {});
        // The int casts keep the low 32 bits, so a value above 2^31 - 1 still writes the same four
        // bytes it was read from.
        writer.writeInt32((int) fatSectorCount);
        writer.writeInt32((int) directorySectorStart);
        writer.write(new byte[] {});
        writer.writeInt32((int) miniStreamCutoff);
        // The start is written with writeUInt32 from the long field, while the neighbouring fields
        // are cast to int first.
        writer.writeUInt32(miniFatSectorStart);

        writer.writeInt32((int) miniFatSectorCount);
        writer.writeInt32((int) difatSectorStart);
        writer.writeInt32((int) difatSectorCount);
        // Flushing pushes any buffered bytes into the stream before returning.
        writer.flush();
    }

    /**
     * Holds a sector shift with its byte size, where size is 2 to the power of shift for the three
     * shared constants; the setters are private, so instances do not change after construction.
     */
    private static final class SectorSize {
        private static final SectorSize SIZE_64 = new SectorSize(6, (short) 64);
        private static final SectorSize SIZE_512 = new SectorSize(9, (short) 512);
        private static final SectorSize SIZE_4096 = new SectorSize(12, (short) 4096);

        private int shift;
        private short size;

        SectorSize(int shift, short size) {
            setShift(shift);
            setSize(size);
        }

        static SectorSize fromShift(int value) {
            // The shared constants are returned, so 12 yields SIZE_4096 and 6 yields SIZE_64.
            if (SIZE_512.getShift() == value || SIZE_4096.getShift() == value) {
                return SIZE_512.getShift() == value ? SIZE_512 : SIZE_4096;
            }

            if ((SIZE_64.getShift() == value)) {
                return SIZE_64;
            }

            throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[] {}), value));
        }

        static SectorSize fromSize(int value) {
            // Only the low 16 bits are compared, so 66048 (65536 + 512) maps to SIZE_512.
            if (SIZE_512.getSize() == (value & 65535) || SIZE_4096.getSize() == (value & 65535)) {
                return SIZE_512.getSize() == (value & 65535) ? SIZE_512 : SIZE_4096;
            }

            if ((SIZE_64.getSize() == (value & 65535))) {
                return SIZE_64;
            }

            throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[] {}), value));
        }

        final int getShift() {
            return shift;
        }

        private void setShift(int value) {
            shift = value;
        }

        final short getSize() {
            return size;
        }

        private void setSize(short value) {
            size = value;
        }
    }
}
