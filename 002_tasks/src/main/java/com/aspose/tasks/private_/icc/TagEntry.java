/*
 * Pairs a private copy of a directory entry with its tag, which stays null until ProfileReader
 * reads it on first request.
 */
package com.aspose.tasks.private_.icc;

class TagEntry {
	public TagEntry(TagDirectoryEntry entry) {
		entry.copyTo(directoryEntry);
		tag = null;
	}

	private TagDirectoryEntry directoryEntry = new TagDirectoryEntry();
	private ProfileTag tag;

	public TagDirectoryEntry getDirectoryEntry() {
		return directoryEntry;
	}

	public ProfileTag getTag() {
		return tag;
	}

	public void setTag(ProfileTag value) {
		tag = value;
	}
}
