/*
 * Parses and writes the fixed header of a compound document. The stream constructor reads the
 * header at once and checks the signature, version, byte order, sector sizes and mini stream
 * cutoff. It keeps the sector counts and start sectors it finds. Every reader advances the same
 * stream position, so the call order in readHeader fixes each field's offset. On the write side,
 * the setters fill the same fields from allocator block counts, and writeHeader then emits them in
 * the order readHeader reads them.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.runtime.StringUtil;

final class CompoundDocumentHeader
{
  /**
   * Expected signature, compared as a 64-bit value against the first eight bytes of the stream.
   */
  private static final byte[] SIGNATURE = {};
  /**
   * Defaults to the only value readByteOrder accepts, so a header built with the no-argument
   * constructor writes an accepted byte-order mark.
   */
  private int byteOrder =
      0xfffe;
  private int directorySectorCount;
  private long firstDirectorySector;
  private InputStream2 stream;
  private long difatSectorCount;
  private long firstDifatSector;
  /**
   * Must be set by readHeader or setSectorShift before getSectorShift or any block-count setter
   * runs, since those dereference it.
   */
  private SectorSize sectorShift;
  private long miniFatSectorCount;
  private long firstMiniFatSector;
  private SectorSize miniSectorShift;
  private long miniStreamCutoff;

  /**
   * Reads nothing and leaves sectorShift null, so setSectorShift must be called before the
   * block-count setters.
   */
  public CompoundDocumentHeader() {
  }

  public CompoundDocumentHeader(InputStream2 stream) {
    if (stream == null) {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    this.stream = stream;
    // The stream must sit at the header's first byte; any validation failure surfaces from this
    // constructor as CompoundDocumentHeaderException.
    readHeader();
  }

  public final void setByteOrder(int value) {
    this.byteOrder = value;
  }

  public final long getDirectorySectorCount() {
    return this.directorySectorCount;
  }

  public final void setDirectorySectorCount(ClusterAllocator stream) {
    // Stores the block count the allocator reports for the current sector size in bytes, for
    // example 512.
    this.directorySectorCount = stream.getBlockCount(getSectorShift());
  }

  public final long getFirstDirectorySector() {
    // Masks to the low 32 bits for an unsigned view; a stored 0x100000005 comes back as 5.
    return firstDirectorySector & 0xFFFFFFFFL;
  }

  public final void setFirstDirectorySector(long value) {
    this.firstDirectorySector = value;
  }

  public final long getDifatSectorCount() {
    return (long) (this.difatSectorCount & 0xFFFFFFFFL);
  }

  public final void setDifatSectorCount(FatTable allocator) {
    this.difatSectorCount = (long) (allocator.getBlockCount(getSectorShift()) & 0xFFFFFFFFL);
  }

  public final long getFirstDifatSector() {
    return (firstDifatSector & 0xFFFFFFFFL);
  }

  public final void setFirstDifatSector(int value) {
    // Widening an int sign-extends, so the mask keeps only its 32 bits: -2 becomes 4294967294.
    this.firstDifatSector = (value & 0xFFFFFFFFL);
  }

  /**
   * Returns the byte size held by SectorSize, for example 512, not the shift exponent 9.
   */
  public final short getSectorShift() {
    return this.sectorShift.getSize();
  }

  public final void setSectorShift(int value) {
    // Takes a byte size, not a shift: 512 resolves to shift 9, 4096 to 12 and 64 to 6, and any
    // other size throws.
    SectorSize sectorSize = SectorSize.ofShortShift(value);
    this.sectorShift = new SectorSize(sectorSize.getShift(), (short) value);
  }

  public final void setMiniFatSectorCount(IndexChain input) {
    this.miniFatSectorCount = (long) (input.getBlockCount(getSectorShift()) & 0xFFFFFFFFL);
  }

  public final int getFirstMiniFatSector() {
    // Truncates to int, so an unsigned value such as 4294967294 returns -2.
    return (int)this.firstMiniFatSector;
  }

  public final void setFirstMiniFatSector(long value) {
    this.firstMiniFatSector = value;
  }

  /**
   * Returns the mini sector size in bytes, such as 64 for shift 6.
   */
  public final int getMiniSectorShift() {
   return this.miniSectorShift.getSize();
  }

  public final void setMiniSectorShift(int value) {
    this.miniSectorShift = SectorSize.ofShortShift(value);
  }

  public final long getMiniStreamCutoff() {
    return this.miniStreamCutoff & 0xFFFFFFFFL;
  }

  public final void setMiniStreamCutoff(long value) {
    this.miniStreamCutoff = value;
  }

  /**
   * Relative to the header start, the fields fall at these offsets. The eight-byte signature is
   * followed by 16 and 2 skipped bytes. Then come dllVersion at 26, byte order at 28, the two
   * shifts at 30 and 32, and 6 skipped bytes. A value checked against zero sits at 40,
   * directorySectorCount at 44 and firstDirectorySector at 48. After 4 skipped bytes, the cutoff
   * is at 56 and the mini FAT and DIFAT fields fill 60 to 75.
   */
  private void readHeader() {
    checkSignature(this.stream);
    CompoundDocumentHeader.skip(this.stream, 16, StringDecoder.decode(new byte[]{}));
    CompoundDocumentHeader.skip(this.stream, 2, StringDecoder.decode(new byte[]{}));
    int dllVersion = readDllVersion(this.stream);
    this.byteOrder = readByteOrder(this.stream);
    // Here the value is a shift exponent, unlike setSectorShift: 9 gives 512-byte sectors, 12
    // gives 4096, 6 gives 64, and anything else throws.
    this.sectorShift = SectorSize.ofShift(readUInt16(this.stream, StringDecoder.decode(new byte[]{})));
    this.miniSectorShift = SectorSize.ofShift(readUInt16(this.stream, StringDecoder.decode(new byte[]{})));
    CompoundDocumentHeader.skip(this.stream, 6, StringDecoder.decode(new byte[]{}));
    // Needs dllVersion from the earlier read, because the zero check depends on it.
    skipAndCheckZero(this.stream, dllVersion);
    this.directorySectorCount = readInt(this.stream, StringDecoder.decode(new byte[]{}));
    this.firstDirectorySector = readUInt32(this.stream, StringDecoder.decode(new byte[]{}));
    CompoundDocumentHeader.skip(this.stream, 4, StringDecoder.decode(new byte[]{}));
    this.miniStreamCutoff = ((readMiniStreamCutoff(this.stream)));
    this.firstMiniFatSector = readUInt32(this.stream, StringDecoder.decode(new byte[]{}));
    this.miniFatSectorCount = readUInt32(this.stream, StringDecoder.decode(new byte[]{}));
    this.firstDifatSector = readUInt32(this.stream, StringDecoder.decode(new byte[]{}));
    this.difatSectorCount = readUInt32(this.stream, StringDecoder.decode(new byte[]{}));
  }

  private int readByteOrder(InputStream2 stream) {
    int value =  (readUInt16(stream, StringDecoder.decode(new byte[]{})));
    // Only the low 16 bits are compared against 0xFFFE; the raw value is returned unchanged.
    if ((value & (int)0xFFFF) != 0xFFFE) {
      throw new CompoundDocumentHeaderException(
          StringUtil.format(
              StringDecoder.decode(new byte[]{}),
              new Object[] {(int) value}));
    }
    return value;
  }

  // Version 3 requires the value read here to be zero.
  private void skipAndCheckZero(InputStream2 stream, int dllVersion) {
    // The four bytes are consumed for every version, but with dllVersion 4 any value passes.
    long value = (readUInt32(stream, StringDecoder.decode(new byte[]{})));
    if (dllVersion == 3 && (value & 0xFFFFFFFFL) != 0) {
      throw new CompoundDocumentHeaderException(
          StringDecoder.decode(new byte[]{}));
    }
  }

  private int readDllVersion(InputStream2 stream) {
    int value = (readUInt16(stream, StringDecoder.decode(new byte[]{})));
    // Accepts only 3 or 4; the masked result is what skipAndCheckZero later tests.
    if ((value & (int)0xFFFF) != 3 && (value & (int)0xFFFF) != 4) {
      throw new CompoundDocumentHeaderException(StringUtil.format(
          StringDecoder.decode(new byte[]{}), new Object[] {(int) value}));
    }
    return (int) (value & (int)0xFFFF);
  }

  private long readMiniStreamCutoff(InputStream2 stream) {
    long cutoff = (readUInt32(stream, StringDecoder.decode(new byte[]{})));
    // Any cutoff other than exactly 4096 throws, so the returned value is 4096 in its low 32 bits.
    if (4096 != (cutoff & 0xFFFFFFFFL)) {
      throw new CompoundDocumentHeaderException(StringUtil.format(
          StringDecoder.decode(new byte[]{}), new Object[] {(int) (4096)}));
    }
    return cutoff;
  }

  private void checkSignature(InputStream2 stream) {
    long signature = readSignature(stream);
    if (ByteConverter.toInt64(SIGNATURE, 0) != signature) {
      throw new CompoundDocumentHeaderException(
          StringDecoder.decode(new byte[]{}));
    }
  }

  private int readInt(InputStream2 stream, String expectation) {
    // Checks the remaining length before reading, so a truncated header throws instead of giving a
    // short read; at position 74 of a 76-byte stream, 74 + 4 exceeds 76 and the read is refused.
    if (stream.getPosition() + 4 > stream.getLength()) {
      throw new CompoundDocumentHeaderException(StringUtil.concat(new String[] {}));
    }
    byte[] buffer = new byte[4];
    stream.read(buffer, 0, buffer.length);
    return ByteWriter.readInt32FromBytes(buffer,0);
  }

  private long readSignature (InputStream2 stream) {
    byte[] buffer = new byte[8];
    stream.read(buffer, 0, buffer.length);
    long value = ByteWriter.readLongFromBytes(buffer, 0);
    return TypeUtil.toLong(value,11);
  }

  private long readUInt32(InputStream2 stream, String expectation) {
    if (stream.getPosition() + 4 > stream.getLength()) {
      throw new CompoundDocumentHeaderException(StringUtil.concat(new String[] {}));
    }
    byte[] buffer = new byte[4];
    stream.read(buffer, 0, buffer.length);
    return ByteArrayUtils.readLong(buffer);
  }

  private int readUInt16(InputStream2 stream, String expectation) {
    if (stream.getPosition() + 2 > stream.getLength()) {
      throw new CompoundDocumentHeaderException(StringUtil.concat(new String[] {}));
    }
    byte[] buffer = new byte[2];
    stream.read(buffer, 0, buffer.length);
    int num = ByteWriter.readUInt16FromBytes(buffer, 0);
    return num;
  }

  private static void skip(InputStream2 stream, int n, String expectation) {
    // Same bounds rule as the readers: skipping past the end throws instead of moving the position
    // beyond the stream.
    if (stream.getPosition() + n > stream.getLength()) {
      throw new CompoundDocumentHeaderException(StringUtil.concat(new String[] {}));
    }
    // Moves the position without reading, so the stream must support setPosition.
    stream.setPosition(stream.getPosition() + n);

  }

  /**
   * Flushes the BinaryWriter wrapping output but never closes it.
   */
  public final void writeHeader(InputStream2 output) {
    BinaryWriter binaryWriter = new BinaryWriter(output);
      final int Minor_Version = 0x3e;
      final int Dll_Version = 3;
      final int Mini_Sector_Shift = 6;
      binaryWriter.write(new byte[]{});
      binaryWriter.write(new byte[]{});
      // Two-byte constants go out low byte first: 0x3E as 3E 00, version 3 as 03 00, and byte
      // order 0xFFFE as FE FF.
      binaryWriter.write((byte)Minor_Version);
      binaryWriter.write((byte)(Minor_Version >> 8));
      binaryWriter.write((byte) Dll_Version);
      binaryWriter.write((byte) (Dll_Version >> 8));
      binaryWriter.write((byte) (this.byteOrder & (int)0xFFFF));
      binaryWriter.write((byte) ((this.byteOrder & (int)0xFFFF) >> 8));
      // sector shift is always written as 9
      binaryWriter.write((byte) 9);
      binaryWriter.write((byte) 0);
      binaryWriter.write((byte) Mini_Sector_Shift);
      binaryWriter.write((byte) (Mini_Sector_Shift >> 8));
      binaryWriter.write(new byte[]{});
      // Long fields are narrowed to int and keep their low 32 bits, so 4294967294 is written as
      // -2, which is the same four bytes.
      binaryWriter.writeInt32((int) directorySectorCount);
      binaryWriter.writeInt32((int) firstDirectorySector);
      binaryWriter.write(new byte[]{});
      binaryWriter.writeInt32((int) miniStreamCutoff);
      binaryWriter.writeUInt32(firstMiniFatSector);
      binaryWriter.writeInt32((int) miniFatSectorCount);
      binaryWriter.writeInt32((int) this.firstDifatSector);
      binaryWriter.writeInt32((int) this.difatSectorCount);

    binaryWriter.flush();
  }


  /**
   * Pairs a shift exponent with its byte size, with the three constants covering 64, 512 and 4096
   * bytes; both lookups return one of these shared constants.
   */
  private static final class SectorSize {
    private static final SectorSize MINI_SECTOR = new SectorSize(6, (short) 0x0040);
    private static final SectorSize SECTOR_512 = new SectorSize(9, (short) 0x0200);
    private static final SectorSize SECTOR_4096 = new SectorSize(12, (short) 0x1000);

    SectorSize(int shift, short size) {
      setShift(shift);
      setSize(size);
    }

    private int shift;

    final int getShift() {
      return shift;
    }

    private void setShift(int value) {
      shift = value;
    }

    private short size;

    final short getSize() {
      return size;
    }

    private void setSize(short value) {
      size = value;
    }

    static SectorSize ofShift(int shift) {
      // Tests the full-size shifts before the mini shift; for example, 12 fails the 512 test and
      // returns SECTOR_4096.
      if (SECTOR_512.getShift() == shift || SECTOR_4096.getShift() == shift) {
        return SECTOR_512.getShift() == shift ? SECTOR_512 : SECTOR_4096;
      }
      if (MINI_SECTOR.getShift() == shift) {
        return MINI_SECTOR;
      }

      throw new CompoundDocumentHeaderException(
          StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {shift}));
    }

    static SectorSize ofShortShift(int shift) {
      // Matches the argument's low 16 bits as a byte size, so 0x10200 masks to 512 and returns
      // SECTOR_512.
      if (SECTOR_512.getSize() == (shift & (int)0xFFFF) || SECTOR_4096.getSize() == (shift & (int)0xFFFF)) {
        return SECTOR_512.getSize() == (shift & (int)0xFFFF) ? SECTOR_512 : SECTOR_4096;
      }
      if (MINI_SECTOR.getSize() == (shift & (int)0xFFFF)) {
        return MINI_SECTOR;
      }

      throw new CompoundDocumentHeaderException(
          StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {shift}));
    }
  }
}
