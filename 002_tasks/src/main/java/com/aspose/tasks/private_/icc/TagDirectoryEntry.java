/*
 * Mutable record of one tag table entry; copy builds a new entry through copyTo, and since every
 * field is primitive the two share nothing.
 */
package com.aspose.tasks.private_.icc;

/**
 * An entry of a profile's tag table: the tag signature, and the offset and size of its data.
 */
class TagDirectoryEntry {
	public int signature;
	public long offset;
	public long size;

	public TagDirectoryEntry copy() {
		TagDirectoryEntry result = new TagDirectoryEntry();
		copyTo(result);
		return result;
	}

	public void copyTo(TagDirectoryEntry target) {
		target.signature = signature;
		target.offset = offset;
		target.size = size;
	}
}
