/*
 * Works out whether a byte array holds an enhanced or a Windows metafile, takes the picture's
 * bounds from its header, and then serves the records one at a time. The constructor fixes the
 * format, the bounds and the offset of the first record. readRecord advances through the data and
 * sets the type, start and end of the current record. getRemaining, seekInRecord and getReader all
 * work inside that record, so they only make sense after a call to readRecord. The MemoryStream
 * and the BinaryReader over it share one position, which readRecord and seekInRecord move.
 */
package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.MemoryStream;

/**
 * The records of a metafile held in memory: a Windows metafile (with or without its placeable
 * header) or an enhanced metafile. The header gives the format and the bounds; readRecord then
 * steps from record to record, leaving the reader at the first parameter of the current one.
 */
public class MetafileStream
{
	/** A Windows metafile (16-bit records). */
	public static final int FORMAT_WMF = 0;

	/** An enhanced metafile (32-bit records). */
	public static final int FORMAT_EMF = 1;

	// The placeable header key and the enhanced header signature (" EMF"), as the formats define them.
	private static final int PLACEABLE_KEY = 0x9AC6CDD7;
	private static final int EMF_SIGNATURE = 0x464D4520;

	private final MemoryStream stream;
	private final BinaryReader reader;
	private final int format;
	private RectangleF bounds = new RectangleF();
	/**
	 * firstRecord is the offset of the first record, and nextRecord is where readRecord looks
	 * next; recordStart and recordEnd bound the current record, its header included.
	 */
	private long firstRecord;
	private long nextRecord;
	private int recordType;
	private long recordStart;
	private long recordEnd;

	public MetafileStream(byte[] data)
	{
		stream = new MemoryStream(data);
		reader = new BinaryReader(stream, true);

		// An enhanced metafile starts with its header record: type 1 at offset 0 and the signature
		// at offset 40. At least 44 bytes are therefore needed before both can be read.
		if (data.length >= 44 && readInt(data, 0) == 1 && readInt(data, 40) == EMF_SIGNATURE)
		{
			format = FORMAT_EMF;
			// rclBounds: the inclusive device rectangle of the picture
			int left = readInt(data, 8);
			int top = readInt(data, 12);
			int right = readInt(data, 16);
			int bottom = readInt(data, 20);
			// These bounds are inclusive, hence the +1: left 0 and right 99 give a width of 100.
			bounds = new RectangleF(left, top, right - left + 1, bottom - top + 1);
			// The header is itself the first record, so readRecord returns it first, with type 1.
			firstRecord = 0;
		}
		else
		{
			format = FORMAT_WMF;
			long start = 0;
			// The placeable header takes 22 bytes. Without it, the plain metafile header sits at
			// offset 0 and the records follow it.
			if (data.length >= 22 && readInt(data, 0) == PLACEABLE_KEY)
			{
				// The placeable header's bounding box, in logical units
				short left = readShort(data, 6);
				short top = readShort(data, 8);
				short right = readShort(data, 10);
				short bottom = readShort(data, 12);
				// Here the width is right minus left with no +1: left 0 and right 100 give a width
				// of 100.
				bounds = new RectangleF(left, top, right - left, bottom - top);
				start = 22;
			}
			// The metafile header's size is given in 16-bit words.
			firstRecord = start + readShort(data, (int) start + 2) * 2L;
			// If the placeable box is missing or has zero size, the bounds come from the window
			// records instead, scanned from the first record on.
			if (bounds.isEmpty())
				bounds = scanWindow(data, firstRecord);
		}

		nextRecord = firstRecord;
	}

	public int getFormat()
	{
		return format;
	}

	/**
	 * The rectangle the picture covers, in the units its records use.
	 */
	public RectangleF getBounds()
	{
		return bounds;
	}

	/**
	 * The size of the picture: the size of its bounds.
	 */
	public SizeF getSize()
	{
		return new SizeF(bounds.getWidth(), bounds.getHeight());
	}

	/**
	 * Moves to the next record; false at the end of the data or after the end-of-file record.
	 */
	boolean readRecord()
	{
		long length = stream.getLength();
		// Each record starts with a fixed header. An enhanced record has 8 bytes: the type, then
		// the size in bytes. A Windows record has 6 bytes: the size in 16-bit words, then the
		// function.
		int headerSize = format == FORMAT_EMF ? 8 : 6;
		if (nextRecord + headerSize > length)
			return false;

		stream.setPosition(nextRecord);
		long size;
		if (format == FORMAT_EMF)
		{
			recordType = reader.readInt32();
			size = reader.readUInt32();
		}
		else
		{
			// Example: a Windows record whose size field is 3 has 6 bytes, which is only its
			// header, with no parameters.
			size = reader.readUInt32() * 2;
			recordType = reader.readUInt16();
		}

		// A size below the header size, zero in particular, would make the next record overlap
		// this one or repeat it forever. A size running past the data would read outside it. Both
		// cases end the reading.
		if (size < headerSize || nextRecord + size > length)
			return false;

		// The reader is left just past the record header, at the first parameter. nextRecord
		// already points past this record, so callers may read any part of it without losing their
		// place.
		recordStart = nextRecord;
		recordEnd = nextRecord + size;
		nextRecord = recordEnd;
		// The end-of-file records: EMR_EOF (14) and the WMF record of function 0
		return format == FORMAT_EMF ? recordType != 14 : recordType != 0;
	}

	int getRecordType()
	{
		return recordType;
	}

	/**
	 * Bytes of the current record left to read.
	 */
	int getRemaining()
	{
		// Example: in a 16-byte enhanced record, right after readRecord the reader is at byte 8,
		// so 8 bytes remain.
		return (int) (recordEnd - stream.getPosition());
	}

	/**
	 * Moves to the given offset from the start of the current record.
	 */
	void seekInRecord(int offset)
	{
		// The offset counts the record header, so offset 8 in an enhanced record, or 6 in a
		// Windows record, is the first parameter.
		stream.setPosition(recordStart + offset);
	}

	BinaryReader getReader()
	{
		return reader;
	}

	/**
	 * The window origin and extent records of a Windows metafile without a placeable header.
	 */
	private static RectangleF scanWindow(byte[] data, long offset)
	{
		// If no extent record is found, the width and height stay 0, so the bounds remain empty.
		int x = 0;
		int y = 0;
		int width = 0;
		int height = 0;
		int pos = (int) offset;
		while (pos + 6 <= data.length)
		{
			// Sizes are in words, as in readRecord. A size under 6 bytes or the end-of-file
			// function stops the walk, so a zero size can't loop forever.
			long size = (readInt(data, pos) & 0xFFFFFFFFL) * 2;
			int function = readShort(data, pos + 4) & 0xFFFF;
			if (size < 6 || function == 0)
				break;
			// META_SETWINDOWORG (0x020B) and META_SETWINDOWEXT (0x020C) hold y before x
			if (function == 0x020B && pos + 10 <= data.length)
			{
				y = readShort(data, pos + 6);
				x = readShort(data, pos + 8);
			}
			else if (function == 0x020C && pos + 10 <= data.length)
			{
				// Later records overwrite earlier ones. Example: an extent record whose parameters
				// are 600 then 800 gives width 800 and height 600.
				height = readShort(data, pos + 6);
				width = readShort(data, pos + 8);
			}
			pos += (int) size;
		}
		return new RectangleF(x, y, width, height);
	}

	private static int readInt(byte[] data, int offset)
	{
		// Little-endian: the bytes 01 00 00 00 give 1.
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
				| (data[offset + 3] & 0xFF) << 24;
	}

	private static short readShort(byte[] data, int offset)
	{
		// Little-endian and signed: FF FF gives -1. Callers that need the unsigned value mask with
		// 0xFFFF, as scanWindow does for the function.
		return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
	}
}
