package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;

/**
 Reads and writes the header of a compound file.
*/
class FileHeader {
	private static final byte[] EMPTY_BYTES = {};

	private int byteOrder = 65534;
	private int majorVersion;
	private long fatSectorCount;
	private long firstMiniFatSector;
	private SectorSize sectorSize;
	private long transactionSignature;
	private long firstDirectorySector;
	private InputStream2 stream;
	private long numMiniFatSectors;
	private SectorSize miniSectorSize;
	private long miniStreamCutoff;

	/**
	* A sector size given both as a shift and as a size in bytes.
	*/
	private static class SectorSize {
		private static final SectorSize SIZE_64 = new SectorSize(6, (short) 64);
		private static final SectorSize SIZE_512 = new SectorSize(9, (short) 512);
		private static final SectorSize SIZE_4096 = new SectorSize(12, (short) 4096);
		private int shift;
		private short size;

		SectorSize(int shift, short sze) {
			setShift(shift);
			setSize(sze);
		}

		final int getShift() {
			return shift;
		}

		private void setShift(int value) {
			this.shift = value;
		}

		final short getSize() {
			return size;
		}

		private void setSize(short value) {
			this.size = value;
		}

		/**
		* Gets the sector size instance identified by the specified sector shift value.
		*/
		static FileHeader.SectorSize fromSectorShift(int shift)
		{
			if (SIZE_512.getShift() == shift || SIZE_4096.getShift() == shift) {
				return SIZE_512.getShift() == shift ? SIZE_512 : SIZE_4096;
			} else if (SIZE_64.getShift() == shift) {
				return SIZE_64;
			} else {
				throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { shift }));
			}
		}

		/**
		* Gets the sector size instance identified by the specified sector size value.
		*/
		static FileHeader.SectorSize fromSectorSizeCode(int sizeValue) { // UInt16
			if (SIZE_512.getSize() == (sizeValue & (int) 0xFFFF) || SIZE_4096.getSize() == (sizeValue & (int) 0xFFFF)) {
				return SIZE_512.getSize() == (sizeValue & (int) 0xFFFF) ? SIZE_512 : SIZE_4096;
			} else if (SIZE_64.getSize() == (sizeValue & (int) 0xFFFF)) {
				return SIZE_64;
			} else {
				throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { sizeValue }));
			}
		}
	}

	// Sets the byte order.
	public final void setByteOrder(int value) {
		byteOrder = value;
	}

	public final long getMajorVersion() {
		return majorVersion;
	}

	public final void readMajorVersion(FatTable2 sectorMap) {
		majorVersion = sectorMap.getBlockCount(getSectorSize());
	}

	// Gets the number of FAT sectors in the compound file.
	public final long getFatSectorCount() {
		return fatSectorCount & 0xFFFFFFFFL;
	}

	public final void setFatSectorCount(long value) {
		fatSectorCount = value;
	}

	public final long getNumMiniFatSectors() {
		return numMiniFatSectors & 0xFFFFFFFFL;
	}

	public final void setNumMiniFatSectors(int value) { // UInt32
		numMiniFatSectors = value & 0xFFFFFFFFL;
	}

	// Gets the size in bytes of a sector in the main data stream.
	public final short getSectorSize() { // UInt16
		return (short) sectorSize.getSize();
	}

	// Sets the size in bytes of a sector in the main data stream.
	public final void setSectorSize(int value) {
		FileHeader.SectorSize s = FileHeader.SectorSize.fromSectorSizeCode(value);
		sectorSize = new FileHeader.SectorSize(s.getShift(), (short) value);
	}

	// Sets the size in bytes of a sector in the mini stream.
	public final void setMiniSectorSize(int value) {
		miniSectorSize = FileHeader.SectorSize.fromSectorSizeCode(value);
	}

	// Sets the minimum size of a stream in a compound file.
	public final void setMiniStreamCutoff(long value) {
		miniStreamCutoff = value;
	}

	public final long getMiniStreamCutoff() {
		return miniStreamCutoff & 0xFFFFFFFFL;
	}

	public final void readTransactionSignature(ItemIndex itemIndex) {
		transactionSignature = itemIndex.getItemCount(
			getSectorSize()) & 0xFFFFFFFFL;
	}

	public final int getFirstDirectorySector() {
		return (int) firstDirectorySector;
	}

	public final void setFirstDirectorySector(long value) {
		firstDirectorySector = value;
	}

	public final long getFirstMiniFatSector() {
		return firstMiniFatSector & 0xFFFFFFFFL;
	}

	public final void readFirstMiniFatSector(ItemIndex itemIndex) {
		firstMiniFatSector = itemIndex.getItemCount(getSectorSize()) & 0xFFFFFFFFL;
	}

	public final int getMiniSectorSize() { // UInt16
		return (int) miniSectorSize.getSize();
	}

	public FileHeader(InputStream2 stream)
	{
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		this.stream = stream;
		readHeader();
	}

	public FileHeader()
	{
	}

	private void readHeader()
	{
		// [0x0000]: 64-bit signature.
		validateSignature(stream);

		// [0x0008]: 128-bit class ID, skipped.
		skipBytes(stream, 16, StringDecoder.decode(new byte[]{}));

		// [0x0018]: 16-bit minor version, skipped.
		skipBytes(stream, 2, StringDecoder.decode(new byte[]{}));

		// [0x001A]: 16-bit version, must be 0x0003 or 0x0004.
		int version = readVersion(stream);

		// [0x001C]: 16-bit byte order mark, must be 0xFFFE.
		byteOrder = readByteOrder(stream);

		// [0x001E]: 16-bit sector shift.
		sectorSize = SectorSize.fromSectorShift(readUInt16(stream, StringDecoder.decode(new byte[]{})));

		// [0x0020]: 16-bit mini sector shift.
		miniSectorSize = SectorSize.fromSectorShift(readUInt16(stream, StringDecoder.decode(new byte[]{})));

		// [0x0022]: 6 reserved bytes, skipped.
		skipBytes(stream, 6, StringDecoder.decode(new byte[]{}));

		// [0x0028]: 32-bit field that must be zero in version 3 files.
		readReservedField(stream, version
			 );

		// [0x002C]
		majorVersion = readInt(stream, StringDecoder.decode(new byte[]{}));

		// [0x0030]
		fatSectorCount = readUInt32(stream, StringDecoder.decode(new byte[]{}));

		// [0x0034]: 4 bytes, skipped.
		skipBytes(stream, 4, StringDecoder.decode(new byte[]{}));

		// [0x0038]: mini stream cutoff size, must be 4096.
		miniStreamCutoff = readMiniStreamCutoff(stream);

		// [0x003C]
		firstDirectorySector = readUInt32(stream, StringDecoder.decode(new byte[]{}));

		// [0x0040]
		transactionSignature = readUInt32(stream, StringDecoder.decode(new byte[]{}));

		// [0x0044]
		numMiniFatSectors = readUInt32(stream, StringDecoder.decode(new byte[]{}));

		// [0x0048]
		firstMiniFatSector = readUInt32(stream, StringDecoder.decode(new byte[]{}));

		// The remaining header fields are not read.
	}

	/**
	* Reads the byte order mark; any value other than 0xFFFE fails.
	*/
	private int readByteOrder(InputStream2 stream) {
		int byteOrder = readUInt16(stream, StringDecoder.decode(new byte[]{}));
		if ((byteOrder & 0xFFFF) != 0xFFFE) {
			throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {byteOrder}));
		}

		return byteOrder;
	}

	private void readReservedField(InputStream2 stream, int version
		) {
		long reserved = readUInt32(stream, StringDecoder.decode(new byte[]{}));

		if (version == 3 && (reserved & 0xFFFFFFFFL) != 0) {
			throw new CompoundDocumentHeaderException(StringDecoder.decode(new byte[]{}));
		}
	}

	private int readVersion(InputStream2 stream) {
		int version = readUInt16(stream, StringDecoder.decode(new byte[]{}));

		if ((version & 0xFFFF) != 0x0003 && (version & 0xFFFF) != 0x0004) {
			throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { version }));
		}

		return version & 0xFFFF;
	}

	private long readMiniStreamCutoff(InputStream2 stream) {
		long cutoff = readUInt32(stream, StringDecoder.decode(new byte[]{}));
		if (4096L != (cutoff & 0xFFFFFFFFL)) {
			throw new CompoundDocumentHeaderException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {Integer.valueOf(4096)}));
		}
		return cutoff;
	}
	private void validateSignature(InputStream2 stream) {
		long signature = readUInt64(stream);
		if (ByteConverter.toInt64(EMPTY_BYTES, 0) != signature) {
			throw new CompoundDocumentHeaderException(StringDecoder.decode(new byte[]{}));
		}
	}

	// Reads a 32-bit signed integer.
	private int readInt(InputStream2 stream, String message) { // Int32
		if (stream.getPosition() + 4L > stream.getLength()) {
			throw new CompoundDocumentHeaderException(StringUtil.concat(new String[]{}));
		}

		byte[] buffer = new byte[4];
		stream.read(buffer, 0, buffer.length);
		return BinaryConverter.readInt32FromBytes(buffer, 0);
	}

	// Reads a 64-bit integer.
	private long readUInt64(InputStream2 stream) { // UInt64
		byte[] buffer = new byte[8];
		stream.read(buffer, 0, buffer.length);
		return BinaryConverter.readInt64FromBytes(buffer, 0);
	}

	// Reads a 32-bit unsigned integer.
	private long readUInt32(InputStream2 stream, String
		message) { // UInt32
		if (stream.getPosition() + 4L > stream.getLength()) {
			throw new CompoundDocumentHeaderException(StringUtil.concat(new String[]{}));
		}

		byte[] buffer = new byte[4];
		stream.read(buffer, 0, buffer.length);
		return BinaryConverter.readUnsignedLE(buffer, 0, 4);
	}

	// Reads a 16-bit unsigned integer.
	private int readUInt16(InputStream2 stream, String
		message) { // UInt16
		if (stream.getPosition() + 2L > stream.getLength()) {
			throw new CompoundDocumentHeaderException(StringUtil.concat(new String[]{}));
		}

		byte[] buffer = new byte[2];
		stream.read(buffer, 0, buffer.length);
		return BinaryConverter.readInt16FromBytes(buffer, 0);
	}

	// Skips the specified number of bytes.
	private static void skipBytes(InputStream2 stream, int countOfBytes, String
		message) {
		if (stream.getPosition() + countOfBytes > stream.getLength()) {
			throw new CompoundDocumentHeaderException(StringUtil.concat(new String[]{}));
		}

		stream.setPosition(stream.getPosition() + countOfBytes);
	}
	/**
	  Writes the header to the specified stream.
	 
	  @param stream The Stream to write to.
 	*/
	public final void writeTo(InputStream2 stream) {
		MemoryStream ms = new MemoryStream();
		try {
			BinaryWriter writer = new BinaryWriter(ms);
			try {
				writer.write(new byte[]{});

				writer.write(new byte[]{});

				// 16-bit minor version 0x003E.
				writer.write((byte)0x3e);
				writer.write((byte)0x0);

				// 16-bit version 0x0003.
				writer.write((byte)0x03);
				writer.write((byte)0x0);

				// 16-bit byte order mark.
				writer.write((byte)(byteOrder & 0xFFFF & (int) 0xFF));
				writer.write((byte)((byteOrder & 0xFFFF) >> 8 & (int) 0xFF));

				// 16-bit sector shift 0x0009.
				writer.write((byte)0x09);
				writer.write((byte)0x0);

				// 16-bit mini sector shift 0x0006.
				writer.write((byte)0x06);
				writer.write((byte)0x0);

				writer.write(new byte[]{});

				writer.writeInt32(majorVersion);

				writer.writeInt32((int)fatSectorCount);

				writer.write(new byte[]{});

				writer.writeInt32((int)miniStreamCutoff);

				writer.write(firstDirectorySector);

				writer.writeInt32((int)transactionSignature);

				writer.writeInt32((int)numMiniFatSectors);

				writer.writeInt32((int)firstMiniFatSector);

				writer.flush();
				stream.write(ms.getBuffer(), 0, (int) ms.getLength());
			} finally {
				writer.dispose();
			}
		} finally {
			ms.dispose();
		}
	}
}
