/*
 * Parses a profile's header and tag directory from a stream, then reads individual tags on demand.
 * load builds a ProfileDataReader, which rewinds to offset 0. readHeader consumes the 128-byte
 * header, then the tag count and the 12-byte directory entries. getTag finds an entry by
 * signature, then reads and caches its tag on first access through ProfileTag.create and the tag's
 * own read, so later calls return the same object.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

public class ProfileReader {
	private ProfileDataReader reader;
	private ProfileHeader header = new ProfileHeader();
	private ItemList tags;

	public ProfileReader() {
		reader = null;
		header = new ProfileHeader();
		tags = new ItemList();
	}

	public ProfileReader(InputStream2 stream) {
		this();
		load(stream);
	}

	public void load(InputStream2 stream) {
		reader = new ProfileDataReader(stream);
		readHeader();
	}

	/**
	 * After close, tags not yet cached can no longer be read; tags already cached stay available
	 * through getTag.
	 */
	public void close() {
		reader = null;
	}

	private void readHeader() {
		header.size = reader.readUInt32();
		header.cmmId = reader.readUInt32();
		header.version = reader.readUInt32();
		header.deviceClass = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		header.colorSpace = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		header.pcs = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		header.date.year = reader.readUInt16();
		header.date.month = reader.readUInt16();
		header.date.day = reader.readUInt16();
		header.date.hours = reader.readUInt16();
		header.date.minutes = reader.readUInt16();
		header.date.seconds = reader.readUInt16();
		header.magic = reader.readUInt32();
		header.platform = TypeUtil.toLong(reader.readUInt32(), 10);
		header.flags = TypeUtil.toLong(reader.readUInt32(), 10);
		header.manufacturer = reader.readUInt32();
		header.model = reader.readUInt32();
		header.attributes = reader.readUInt64();
		header.renderingIntent = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
		header.illuminant.x = TypeUtil.toLong(reader.readUInt32(), 10) / 65536F;
		header.illuminant.y = TypeUtil.toLong(reader.readUInt32(), 10) / 65536F;
		header.illuminant.z = TypeUtil.toLong(reader.readUInt32(), 10) / 65536F;
		header.creator = reader.readUInt32();
		header.profileId = reader.readBytes(16);
		// The fields add up to 128 bytes: 36 after the sizes, signatures and date, 80 after the
		// illuminant, 100 after profileId and 128 after reserved.
		header.reserved = reader.readBytes(28);

		// 1633907568 is the signature 'acsp'
		boolean b = (TypeUtil.toLong(Long.valueOf(header.magic), 10) == TypeUtil.toLong(Long.valueOf(1633907568L), 10));
		if (!b) {
			throw new InvalidProfileFormatException();
		}

		tags.clear();
		TagDirectoryEntry entry = new TagDirectoryEntry();
		// One TagDirectoryEntry is reused, so each list item gets its own copy. The list is
		// cleared first so that loading a new stream does not keep old entries.
		for (long totalIters = TypeUtil.toLong(reader.readUInt32(), 10), i = 0; i < totalIters; i++) {
			entry.signature = TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10);
			entry.offset = reader.readUInt32();
			entry.size = reader.readUInt32();
			tags.addItem(new TagEntry(entry.copy()));
		}
	}

	public ProfileTag getTag(int signature) {
		TagEntry entry = null;
		// If signatures repeat, the first directory entry wins.
		for (TagEntry c : (Iterable<TagEntry>) tags) {
			if (c.getDirectoryEntry().signature == signature) {
				entry = c;
				break;
			}
		}

		if (entry == null) // not found
		{
			return null;
		}

		if (entry.getTag() == null) {
			readTag(entry);
		}

		return entry.getTag();
	}

	private void readTag(TagEntry entry) {
		reader.setPosition(TypeUtil.toLong(Long.valueOf(entry.getDirectoryEntry().offset), 10));
		// The type signature is peeked to choose the tag class. The position is then reset so the
		// tag's read sees the signature again and validates it.
		ProfileTag tag = ProfileTag.create(TypeUtil.toInt(Long.valueOf(reader.readUInt32()), 10));
		reader.setPosition(TypeUtil.toLong(Long.valueOf(entry.getDirectoryEntry().offset), 10));
		tag.read(reader);

		// Transform tags get their range in the order of their direction: color space to PCS for
		// A2B, PCS to color space for B2A.
		switch (entry.getDirectoryEntry().signature) {
			case 1093812784 : // 'A2B0'
			case 1093812785 : // 'A2B1'
			case 1093812786 : { // 'A2B2'
				if (TypeUtil.isInstance(tag, ColorTransformTag.class))
					((ColorTransformTag) tag).setRange(getHeader().colorSpace, getHeader().pcs);
				break;
			}
			case 1110589744 : // 'B2A0'
			case 1110589745 : // 'B2A1'
			case 1110589746 : { // 'B2A2'
				if (TypeUtil.isInstance(tag, ColorTransformTag.class))
					((ColorTransformTag) tag).setRange(getHeader().pcs, getHeader().colorSpace);
				break;
			}
		}

		entry.setTag(tag);
	}

	public ProfileHeader getHeader() {
		return header;
	}
}
